/*
 * Runs one of many unrelated one-argument actions, chosen by a type byte fixed at construction.
 * Some actions run SQL on an open receiver: they clear a table, or read every grid_user_table row
 * into GridUserEntity objects, which another case turns into GridUser objects. Others prune
 * date-stamped preference sets, turn a placeholder drawable into a bitmap, build or format JSON
 * descriptors and strings, and update or notify a NodeCoordinator from a ChildNodeSlot. Many cases
 * only cast the argument and return Unit. Every throwable escapes invoke unchanged through
 * sneakyThrow.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.compose.runtime.snapshots.GlobalSnapshot;

import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.GPHContentType;
import com.giphy.sdk.ui.views.GPHTouchInterceptor;
import com.giphy.sdk.ui.views.GiphyGridView;
import com.giphy.sdk.ui.views.GiphySearchBar;
import com.obratia.xtudrandroid.GridActivity;
import com.obratia.xtudrandroid.R;
import com.obratia.xtudrandroid.model.GridUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class TaskSwitchFunction
implements Function1 {
    /**
     * Picks the branch in invoke. Values 0 to 28 have their own cases; any other value runs the
     * default delete.
     */
    public final byte type;

    /**
     * The object argument is not stored; only the selector byte is kept.
     */
    public TaskSwitchFunction(Object object, byte b) {
        this.type = b;
    }

    public TaskSwitchFunction(byte b) {
        this.type = b;
    }

    @Override
    public final Object invoke(Object object) {
        try {
            switch (this.type) {
                // The default case deletes every row of mepones. The finally block closes the
                // statement even when step throws.
                default: {
                    Receiver receiver = (Receiver)object;
                    receiver.getClass();
                    SqlStatement statement = receiver.compileStatement("DELETE FROM mepones");
                    try {
                        statement.step();
                    }
                    finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }
                // Cases 0 to 6 only cast the argument and return Unit. An argument of the wrong
                // type still fails here with ClassCastException.
                case 0: {
                    Media it = (Media)object;
                    return Unit.INSTANCE;
                }
                case 1: {
                    String it = (String)object;
                    return Unit.INSTANCE;
                }
                case 2: {
                    String it = (String)object;
                    return Unit.INSTANCE;
                }
                case 3: {
                    String it = (String)object;
                    return Unit.INSTANCE;
                }
                case 4: {
                    String it = (String)object;
                    return Unit.INSTANCE;
                }
                case 5: {
                    Media it = (Media)object;
                    return Unit.INSTANCE;
                }
                case 6: {
                    GPHContentType it = (GPHContentType)object;
                    return Unit.INSTANCE;
                }
                case 7: {
                    ((Float)object).floatValue();
                    // Case 7 reads a static field and then logs through the shared tree with an
                    // empty argument array.
                    int ignored = GPHTouchInterceptor.n;
                    ArgsHelper argsHelper = LogTreeRegistry.forestTree;
                    Object[] objectArray = new Object[0];
                    argsHelper.getClass();
                    ArgsHelper.log(objectArray);
                    return Unit.INSTANCE;
                }
                case 8: {
                    Integer value = (Integer)object;
                    // Cases 8 to 12 and 16 only cast the argument and read a static field; they
                    // change no state.
                    int ignored = GiphyGridView.v;
                    return Unit.INSTANCE;
                }
                case 9: {
                    String it = (String)object;
                    int ignored = GiphySearchBar.J;
                    return Unit.INSTANCE;
                }
                case 10: {
                    String it = (String)object;
                    int ignored = GiphySearchBar.J;
                    return Unit.INSTANCE;
                }
                case 11: {
                    String it = (String)object;
                    int ignored = GiphySearchBar.J;
                    return Unit.INSTANCE;
                }
                case 12: {
                    String it = (String)object;
                    int ignored = GiphySearchBar.J;
                    return Unit.INSTANCE;
                }
                case 13: {
                    return GlobalSnapshot.a(object);
                }
                case 14: {
                    // Case 14 only casts its argument and returns Unit.
                    FloatPairHolder floatPairHolder = (FloatPairHolder)object;
                    return Unit.INSTANCE;
                }
                case 15: {
                    FloatPairHolder pos = (FloatPairHolder)object;
                    long packed = pos.getPacked();
                    // Upper 32 bits hold the first float, lower 32 bits the second.
                    float first = Float.intBitsToFloat((int)(packed >> 32)) - 0.0f;
                    // Subtracting 0.0f from each half leaves the value as it is, so the pair is
                    // written back with the same floats.
                    float second = Float.intBitsToFloat((int)(packed & 0xFFFFFFFFL)) - 0.0f;
                    long high = (long)Float.floatToRawIntBits(first) << 32;
                    long low = Float.floatToRawIntBits(second);
                    // The & binds tighter than |, so only the low word is masked. Example: a
                    // second float of -1.0f has bits 0xBF800000, which widen to
                    // 0xFFFFFFFFBF800000; the mask leaves 0x00000000BF800000, and the high half
                    // keeps the first float.
                    pos.setPacked(high | low & 0xFFFFFFFFL);
                    return Unit.INSTANCE;
                }
                case 16: {
                    Intent intent = (Intent)object;
                    int ignored = GridActivity.classMarker;
                    return Unit.INSTANCE;
                }
                case 17: {
                    Receiver receiver = (Receiver)object;
                    receiver.getClass();
                    // Case 17 clears all of grid_user_table; the statement is closed in finally.
                    SqlStatement statement = receiver.compileStatement("DELETE FROM grid_user_table");
                    try {
                        statement.step();
                    }
                    finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }
                case 18: {
                    Receiver receiver = (Receiver)object;
                    receiver.getClass();
                    // Case 18 reads every row. Column indices are looked up by name once, before
                    // the loop, so the column order of SELECT * does not matter.
                    SqlStatement stmt = receiver.compileStatement("SELECT * FROM grid_user_table");
                    try {
                        int profileIdIndex = CursorUtils.columnIndex(stmt, "profile_id");
                        int nicknameIndex = CursorUtils.columnIndex(stmt, "user_nickname");
                        int thumbIndex = CursorUtils.columnIndex(stmt, "user_image_thumb");
                        int largeIndex = CursorUtils.columnIndex(stmt, "user_image_large");
                        int statusIndex = CursorUtils.columnIndex(stmt, "user_status");
                        int distanceIndex = CursorUtils.columnIndex(stmt, "user_distance");
                        int lastSeenIndex = CursorUtils.columnIndex(stmt, "user_last_seen");
                        int conditionIndex = CursorUtils.columnIndex(stmt, "user_condition");
                        int bodyIndex = CursorUtils.columnIndex(stmt, "user_body");
                        int ageIndex = CursorUtils.columnIndex(stmt, "user_age");
                        int weightIndex = CursorUtils.columnIndex(stmt, "user_weight");
                        int heightIndex = CursorUtils.columnIndex(stmt, "user_height");
                        int ethnicyIndex = CursorUtils.columnIndex(stmt, "user_ethnicy");
                        int roleIndex = CursorUtils.columnIndex(stmt, "user_role");
                        int safeIndex = CursorUtils.columnIndex(stmt, "user_safe");
                        int ocultaIndex = CursorUtils.columnIndex(stmt, "oculta_distancia");
                        int validadoIndex = CursorUtils.columnIndex(stmt, "validado");
                        int profileproIndex = CursorUtils.columnIndex(stmt, "profilepro");
                        int incidentalIndex = CursorUtils.columnIndex(stmt, "incidental");
                        int positionIndex = CursorUtils.columnIndex(stmt, "position");
                        ArrayList<GridUserEntity> users = new ArrayList<GridUserEntity>();
                        while (stmt.step()) {
                            String profileId = stmt.getText(profileIdIndex);
                            String nickname = stmt.getText(nicknameIndex);
                            String thumb = stmt.getText(thumbIndex);
                            String large = stmt.getText(largeIndex);
                            String status = stmt.getText(statusIndex);
                            // Columns that can be null are checked with isNull first and become
                            // null. The others are read directly.
                            String distance = stmt.isNull(distanceIndex) ? null : stmt.getText(distanceIndex);
                            String lastSeen = stmt.getText(lastSeenIndex);
                            String condition = stmt.isNull(conditionIndex) ? null : stmt.getText(conditionIndex);
                            String body = stmt.isNull(bodyIndex) ? null : stmt.getText(bodyIndex);
                            // The age is stored as a long and cast to int, which keeps only the
                            // low 32 bits.
                            int age = (int)stmt.getLong(ageIndex);
                            String weight = stmt.isNull(weightIndex) ? null : stmt.getText(weightIndex);
                            String height = stmt.isNull(heightIndex) ? null : stmt.getText(heightIndex);
                            String ethnicy = stmt.isNull(ethnicyIndex) ? null : stmt.getText(ethnicyIndex);
                            String role = stmt.isNull(roleIndex) ? null : stmt.getText(roleIndex);
                            String safe = stmt.isNull(safeIndex) ? null : stmt.getText(safeIndex);
                            String ocultaDistancia = stmt.getText(ocultaIndex);
                            // The flags are stored as integers, and any nonzero value reads as
                            // true.
                            boolean validado = (int)stmt.getLong(validadoIndex) != 0;
                            boolean profilepro = (int)stmt.getLong(profileproIndex) != 0;
                            boolean incidental = (int)stmt.getLong(incidentalIndex) != 0;
                            Integer position;
                            // Position is the one numeric column that can be null, so it is boxed
                            // as an Integer.
                            if (stmt.isNull(positionIndex)) {
                                position = null;
                            } else {
                                position = (int)stmt.getLong(positionIndex);
                            }
                            users.add(new GridUserEntity(profileId, nickname, thumb, large, status, distance, lastSeen, condition, body, age, weight, height, ethnicy, role, safe, ocultaDistancia, validado, profilepro, incidental, position));
                        }
                        // Returns a new list, which is empty when the table has no rows. The
                        // finally block still closes the statement.
                        return users;
                    }
                    finally {
                        stmt.close();
                    }
                }
                case 19: {
                    Receiver receiver = (Receiver)object;
                    receiver.getClass();
                    // Case 19 runs the same query and row mapping as case 18 and returns the same
                    // kind of list.
                    SqlStatement stmt = receiver.compileStatement("SELECT * FROM grid_user_table");
                    try {
                        int profileIdIndex = CursorUtils.columnIndex(stmt, "profile_id");
                        int nicknameIndex = CursorUtils.columnIndex(stmt, "user_nickname");
                        int thumbIndex = CursorUtils.columnIndex(stmt, "user_image_thumb");
                        int largeIndex = CursorUtils.columnIndex(stmt, "user_image_large");
                        int statusIndex = CursorUtils.columnIndex(stmt, "user_status");
                        int distanceIndex = CursorUtils.columnIndex(stmt, "user_distance");
                        int lastSeenIndex = CursorUtils.columnIndex(stmt, "user_last_seen");
                        int conditionIndex = CursorUtils.columnIndex(stmt, "user_condition");
                        int bodyIndex = CursorUtils.columnIndex(stmt, "user_body");
                        int ageIndex = CursorUtils.columnIndex(stmt, "user_age");
                        int weightIndex = CursorUtils.columnIndex(stmt, "user_weight");
                        int heightIndex = CursorUtils.columnIndex(stmt, "user_height");
                        int ethnicyIndex = CursorUtils.columnIndex(stmt, "user_ethnicy");
                        int roleIndex = CursorUtils.columnIndex(stmt, "user_role");
                        int safeIndex = CursorUtils.columnIndex(stmt, "user_safe");
                        int ocultaIndex = CursorUtils.columnIndex(stmt, "oculta_distancia");
                        int validadoIndex = CursorUtils.columnIndex(stmt, "validado");
                        int profileproIndex = CursorUtils.columnIndex(stmt, "profilepro");
                        int incidentalIndex = CursorUtils.columnIndex(stmt, "incidental");
                        int positionIndex = CursorUtils.columnIndex(stmt, "position");
                        ArrayList<GridUserEntity> users = new ArrayList<GridUserEntity>();
                        while (stmt.step()) {
                            String profileId = stmt.getText(profileIdIndex);
                            String nickname = stmt.getText(nicknameIndex);
                            String thumb = stmt.getText(thumbIndex);
                            String large = stmt.getText(largeIndex);
                            String status = stmt.getText(statusIndex);
                            String distance = stmt.isNull(distanceIndex) ? null : stmt.getText(distanceIndex);
                            String lastSeen = stmt.getText(lastSeenIndex);
                            String condition = stmt.isNull(conditionIndex) ? null : stmt.getText(conditionIndex);
                            String body = stmt.isNull(bodyIndex) ? null : stmt.getText(bodyIndex);
                            int age = (int)stmt.getLong(ageIndex);
                            String weight = stmt.isNull(weightIndex) ? null : stmt.getText(weightIndex);
                            String height = stmt.isNull(heightIndex) ? null : stmt.getText(heightIndex);
                            String ethnicy = stmt.isNull(ethnicyIndex) ? null : stmt.getText(ethnicyIndex);
                            String role = stmt.isNull(roleIndex) ? null : stmt.getText(roleIndex);
                            String safe = stmt.isNull(safeIndex) ? null : stmt.getText(safeIndex);
                            String ocultaDistancia = stmt.getText(ocultaIndex);
                            boolean validado = (int)stmt.getLong(validadoIndex) != 0;
                            boolean profilepro = (int)stmt.getLong(profileproIndex) != 0;
                            boolean incidental = (int)stmt.getLong(incidentalIndex) != 0;
                            Integer position;
                            if (stmt.isNull(positionIndex)) {
                                position = null;
                            } else {
                                position = (int)stmt.getLong(positionIndex);
                            }
                            users.add(new GridUserEntity(profileId, nickname, thumb, large, status, distance, lastSeen, condition, body, age, weight, height, ethnicy, role, safe, ocultaDistancia, validado, profilepro, incidental, position));
                        }
                        return users;
                    }
                    finally {
                        stmt.close();
                    }
                }
                case 20: {
                    List users = (List)object;
                    // Case 20 maps each GridUserEntity to a GridUser. The initial capacity comes
                    // from CollectionUtils.sizeOrDefault with a default of 10.
                    ArrayList gridUsers = new ArrayList<>(CollectionUtils.sizeOrDefault(users, 10));
                    for (GridUserEntity item : (Iterable<GridUserEntity>)users) {
                        String profileId = item.profileId;
                        String nickname = item.userNickname;
                        String thumb = item.userImageThumb;
                        String large = item.userImageLarge;
                        String status = item.userStatus;
                        String distance = item.userDistance;
                        // Each text field that can be null is replaced with "" rather than passed
                        // on as null. For example, a user with no distance gets distance "".
                        if (distance == null) {
                            distance = "";
                        }
                        String lastSeen = item.userLastSeen;
                        String condition = item.userCondition;
                        if (condition == null) {
                            condition = "";
                        }
                        String body = item.userBody;
                        if (body == null) {
                            body = "";
                        }
                        int age = item.userAge;
                        String weight = item.userWeight;
                        if (weight == null) {
                            weight = "";
                        }
                        String height = item.userHeight;
                        if (height == null) {
                            height = "";
                        }
                        String ethnicy = item.userEthnicy;
                        if (ethnicy == null) {
                            ethnicy = "";
                        }
                        String role = item.userRole;
                        if (role == null) {
                            role = "";
                        }
                        String safe = item.userSafe;
                        if (safe == null) {
                            safe = "";
                        }
                        String ocultaDistancia = item.ocultaDistancia;
                        boolean validado = item.validado;
                        boolean profilepro = item.profilepro;
                        boolean incidental = item.incidental;
                        // GridUser takes profileId after the text fields, not first, and the
                        // entity's position is dropped.
                        gridUsers.add(new GridUser(nickname, thumb, large, status, distance, lastSeen, condition, body, age, weight, height, ethnicy, role, safe, profileId, ocultaDistancia, validado, profilepro, incidental));
                    }
                    return gridUsers;
                }
                case 21: {
                    // Case 21 prunes Set-valued preferences. An entry whose set lacks today's
                    // formatted date is removed from storage after a commit. An entry whose set
                    // has it is replaced by an unmodifiable set holding only today, and counted.
                    Preferences preferences = (Preferences)object;
                    Map map = preferences.getMap();
                    Map storage = preferences.storage;
                    long count = 0L;
                    for (Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
                        // Entries that are not Sets are skipped and not counted.
                        if (!(entry.getValue() instanceof Set)) continue;
                        Participant participant = (Participant)entry.getKey();
                        Set set = (Set)entry.getValue();
                        // Today's date is formatted again for each entry, not once for the whole
                        // loop.
                        String today = TimeUtils.format(System.currentTimeMillis());
                        if (!set.contains(today)) {
                            preferences.commit();
                            storage.remove(participant);
                            continue;
                        }
                        Object[] elements = {today};
                        HashSet todaySet = new HashSet<>(1);
                        Object element = elements[0];
                        Objects.requireNonNull(element);
                        // The set was just created with one element, so the add succeeds and the
                        // early null return is never reached.
                        if (!todaySet.add(element)) {
                            ExceptionUtils.illegalArgument(element, "duplicate element: ");
                            return null;
                        }
                        preferences.put(participant, Collections.unmodifiableSet(todaySet));
                        count += 1L;
                    }
                    // The number of kept entries is stored under the default key. For example,
                    // three Set entries with two containing today store 2; with none kept, the
                    // default key is removed instead.
                    Participant participant = TimeUtils.defaultKey;
                    if (count == 0L) {
                        preferences.commit();
                        storage.remove(participant);
                        return null;
                    }
                    preferences.put(participant, count);
                    return null;
                }
                case 22: {
                    // Case 22 loads the placeholder drawable from the target's context and returns
                    // it as a bitmap.
                    Drawable drawable = CoroutineHelpers.loadDrawable(((ImageTarget)object).context, R.drawable.placeholder);
                    if (drawable != null) {
                        return StructureEncoder.toBitmap(drawable);
                    }
                    // When the drawable cannot be loaded, the failure is reported and null is
                    // returned instead of a bitmap.
                    ViewErrors.report("Invalid resource ID: 2131165716");
                    return null;
                }
                case 23: {
                    // Case 23 adds five elements in a fixed order, JsonPrimitive, JsonNull,
                    // JsonLiteral, JsonObject and JsonArray. This order sets their element
                    // indices. Each element's descriptor is deferred and built by
                    // ElementDescriptorFunction with selectors 4 to 8.
                    ClassDescriptorBuilder builder = (ClassDescriptorBuilder)object;
                    ElementDescriptorFunction primitiveDescriptor = new ElementDescriptorFunction((byte)4);
                    ClassDescriptorBuilder.addElement(builder, "JsonPrimitive", new DeferredDescriptor(primitiveDescriptor));
                    ElementDescriptorFunction nullDescriptor = new ElementDescriptorFunction((byte)5);
                    ClassDescriptorBuilder.addElement(builder, "JsonNull", new DeferredDescriptor(nullDescriptor));
                    ElementDescriptorFunction literalDescriptor = new ElementDescriptorFunction((byte)6);
                    ClassDescriptorBuilder.addElement(builder, "JsonLiteral", new DeferredDescriptor(literalDescriptor));
                    ElementDescriptorFunction objectDescriptor = new ElementDescriptorFunction((byte)7);
                    ClassDescriptorBuilder.addElement(builder, "JsonObject", new DeferredDescriptor(objectDescriptor));
                    ElementDescriptorFunction arrayDescriptor = new ElementDescriptorFunction((byte)8);
                    ClassDescriptorBuilder.addElement(builder, "JsonArray", new DeferredDescriptor(arrayDescriptor));
                    return Unit.INSTANCE;
                }
                case 24: {
                    Map.Entry entry = (Map.Entry)object;
                    // Case 24 formats a map entry as the key written by
                    // JsonStringEscaper.printQuoted, then a colon, then the element's string form.
                    String key = (String)entry.getKey();
                    JsonElement jsonElement = (JsonElement)entry.getValue();
                    StringBuilder stringBuilder = new StringBuilder();
                    JsonStringEscaper.printQuoted(key, stringBuilder);
                    return stringBuilder.append(':').append(jsonElement).toString();
                }
                case 25: {
                    KeyValuePair item = (KeyValuePair)object;
                    // Case 25 returns the pair's owner only when that owner is also a
                    // KeyValuePair, and null otherwise.
                    return item.owner instanceof KeyValuePair ? (KeyValuePair)item.owner : null;
                }
                case 26: {
                    KeyValuePair item = (KeyValuePair)object;
                    // Case 26 joins key and value with "=", so key "a" and value 3 give "a=3".
                    return item.key + "=" + item.value;
                }
                case 27: {
                    // Case 27 does nothing for an invalid slot or a detached coordinator.
                    ChildNodeSlot op = (ChildNodeSlot)object;
                    if (!op.isValid()) return Unit.INSTANCE;
                    NodeCoordinator coordinator = op.coordinator;
                    if (coordinator.detached) return Unit.INSTANCE;
                    Function1 callback = op.holder.getCallback();
                    // A non-null holder key wins over the callback: the coordinator is only marked
                    // dirty and keeps its current listener.
                    if (op.holder.getKey() != null) {
                        coordinator.markDirty();
                        return Unit.INSTANCE;
                    }
                    // With no callback, primary, secondary and listener are all cleared and the
                    // coordinator is marked dirty.
                    if (callback == null) {
                        coordinator.primary = null;
                        coordinator.secondary = null;
                        coordinator.listener = null;
                        coordinator.markDirty();
                        return Unit.INSTANCE;
                    }
                    // Otherwise the two references are cleared, the coordinator is updated from
                    // the slot, and only then is the new callback set as listener.
                    coordinator.primary = null;
                    coordinator.secondary = null;
                    coordinator.updateFrom(op, 9223372034707292159L, 0L);
                    coordinator.listener = callback;
                    return Unit.INSTANCE;
                }
                case 28: {
                    // Case 28 sends the slot's pending event to its coordinator, but only when the
                    // slot is valid and an event is present.
                    ChildNodeSlot op = (ChildNodeSlot)object;
                    if (!op.isValid()) return Unit.INSTANCE;
                    PendingEvent payload = op.payload;
                    if (payload == null) return Unit.INSTANCE;
                    op.coordinator.dispatchEvent(payload);
                    return Unit.INSTANCE;
                }
            }
        }
        catch (Throwable throwable) {
            // Any throwable, checked or not, leaves invoke as it is, without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original object is thrown. The
        // RuntimeException return type lets the caller write throw, so the compiler treats the
        // catch block as ending there.
        throw (T) thrown;
    }
}
