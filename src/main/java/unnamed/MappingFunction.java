/*
 * Packs many small, unrelated one-argument functions into one class, where the kind byte fixed at
 * construction picks which branch invoke runs. Several branches take a Receiver connection and
 * prepare a fixed SQL statement. They either read every row into a list of row objects or call
 * next once on a DELETE, and they close the statement in a finally block on both return and
 * failure. Other branches read values from a CompositionLocalAccessorScope, format a map entry,
 * delegate to a helper or return a constant. Any throwable raised in any branch leaves invoke
 * through sneakyThrow as the same object.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.lifecycle.viewmodel.CreationExtrasKt;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.debug.internal.DebugProbesImpl;

public final class MappingFunction implements DismissProgressListener {

    /**
     * Selects the branch of invoke: values 0 to 27 each have a case, and any other value,
     * including negatives, reaches the default branch.
     */
    public final byte kind;

    /**
     * Stores the branch selector as given, with no range check, so the caller must pass the case
     * number it wants.
     */
    public MappingFunction(byte kind) {
        this.kind = kind;
    }

    /**
     * Ignores the owner and selects 28, which has no case of its own and so runs the default
     * branch.
     */
    public MappingFunction(DialogOwner owner) {
        kind = 28;
    }

    /**
     * Ignores its argument and selects branch 27, which returns the value of an ItemImpl input.
     */
    public MappingFunction(int ignored) {
        kind = 27;
    }


    /**
     * Each branch casts input to the type it expects, so a wrong type ends in ClassCastException,
     * which the catch rethrows as the same object.
     */
    @Override
    public Object invoke(Object input) {
        try {
            // Shared result for branches that act only through side effects or ignore their input.
            Unit unit = Unit.INSTANCE;

            byte mode = kind;

            switch (mode) {
                // Branch 0 reads every row of acciones_info into a VisitStats object; with no rows
                // the result is an empty list.
                case 0: {
                    Receiver newConnection = (Receiver) input;
                    String sql = "SELECT * FROM acciones_info";
                    SqlStatement stmt = newConnection.prepare(sql);
                    try {
                        // Column positions are looked up by name once before the loop, so each row
                        // is read by index without repeating the lookup.
                        int _columnIndexOfUserId = CursorUtils.columnIndex(stmt, "usuario_id");
                        int _columnIndexOfVisitasMes = CursorUtils.columnIndex(stmt, "visitasmes");
                        int _columnIndexOfDiasRegistrado = CursorUtils.columnIndex(stmt, "diasregistrado");
                        int _columnIndexOfTipoCuenta = CursorUtils.columnIndex(stmt, "tipocuenta");
                        int _columnIndexOfSafeContent = CursorUtils.columnIndex(stmt, "safecontent");
                        List<VisitStats> _result = new ArrayList<>();
                        // next moves to each row in turn and returns false after the last one, so
                        // the list keeps the order in which the statement yields rows.
                        while (stmt.next()) {
                            String userId;
                            userId = stmt.getString(_columnIndexOfUserId);
                            String monthVisits;
                            monthVisits = stmt.getString(_columnIndexOfVisitasMes);
                            String daysRegistered;
                            daysRegistered = stmt.getString(_columnIndexOfDiasRegistrado);
                            String accountType;
                            accountType = stmt.getString(_columnIndexOfTipoCuenta);
                            boolean safeContent;
                            // The flag is read as a long, narrowed to int and compared with zero,
                            // so a stored 0 gives false and a stored 1 gives true.
                            final int _tmp = (int) (stmt.getLong(_columnIndexOfSafeContent));
                            safeContent = _tmp != 0;
                            _result.add(new VisitStats(userId, monthVisits, daysRegistered, accountType, safeContent));
                        }
                        return _result;
                    } finally {
                        // Closes the statement whether the loop finishes or a read throws; the
                        // list has already been chosen as the return value.
                        stmt.close();
                    }
                }
                // Branch 1 deletes all rows of acciones_info by calling next once on the prepared
                // statement, ignores that call's result and returns Unit.
                case 1: {
                    Receiver newConnection = (Receiver) input;
                    String sql = "DELETE FROM acciones_info";
                    SqlStatement stmt = newConnection.prepare(sql);
                    try {
                        stmt.next();
                        return unit;
                    } finally {
                        stmt.close();
                    }
                }
                // Branch 2 uses the item only for its cast and always answers true.
                case 2: {
                    ItemImpl item = (ItemImpl) input;
                    return Boolean.TRUE;
                }

                // Branches 3 and 7 are identical: both forward the target to
                // AutofillRequests.request.
                case 3: {
                    return AutofillRequests.request((AutofillTarget) input);
                }
                // Branch 4 returns its input unchanged, after the cast checks that it is a
                // MappedValue.
                case 4: {
                    return (MappedValue) input;
                }

                // Branch 5 reads the current context from the scope and returns the configuration
                // of its resources.
                case 5:
                    return ((Context) ((CompositionLocalAccessorScope) input).getCurrentValue(AndroidLocals.localContext)).getResources().getConfiguration();

                // Branch 6 reads the configuration local, discards that value and returns the
                // resources of the current context.
                case 6:
                    CompositionLocalAccessorScope scope = (CompositionLocalAccessorScope) input;
                    scope.getCurrentValue(AndroidLocals.localConfiguration);
                    return ((Context) scope.getCurrentValue(AndroidLocals.localContext)).getResources();


                case 7: {
                    return AutofillRequests.request((AutofillTarget) input);
                }

                // Branch 8 treats the entries local as an Iterable and returns its first element
                // cast to LocalEntry.
                case 8:
                    return (LocalEntry) CollectionUtils.first((Iterable) ((CompositionLocalAccessorScope) input).getCurrentValue(ProvideCommonCompositionLocalsKt.localEntries));
                // Branches 9 and 10 read the owner local, which must be a ComposeHostView for the
                // cast to succeed, and return its URI handler or its sound effect respectively.
                case 9:
                    return ((ComposeHostView) (ComposeOwner) ((CompositionLocalAccessorScope) input).getCurrentValue(ProvideCommonCompositionLocalsKt.localOwner)).getUriHandler();

                case 10:
                    return ((ComposeHostView) (ComposeOwner) ((CompositionLocalAccessorScope) input).getCurrentValue(ProvideCommonCompositionLocalsKt.localOwner)).getSoundEffect();
                // Branch 11 maps every row of conversations to a ConversationEntry, in the same
                // pattern as branch 0.
                case 11: {
                    Receiver newConnection = (Receiver) input;
                    String sql = "SELECT * FROM conversations";
                    SqlStatement stmt = newConnection.prepare(sql);
                    try {
                        int _columnIndexOfConvId = CursorUtils.columnIndex(stmt, "conv_id");
                        int _columnIndexOfMessageNickname = CursorUtils.columnIndex(stmt, "message_nickname");
                        int _columnIndexOfMessageImageThumb = CursorUtils.columnIndex(stmt, "message_image_thumb");
                        int _columnIndexOfMessageLargeThumb = CursorUtils.columnIndex(stmt, "message_large_thumb");
                        int _columnIndexOfMessageModified = CursorUtils.columnIndex(stmt, "message_modified");
                        int _columnIndexOfMessageStatus = CursorUtils.columnIndex(stmt, "message_status");
                        int _columnIndexOfMessageUnread = CursorUtils.columnIndex(stmt, "message_unread");
                        int _columnIndexOfDestId = CursorUtils.columnIndex(stmt, "message_dest");
                        int _columnIndexOfLastMessage = CursorUtils.columnIndex(stmt, "ultimo_texto");
                        int _columnIndexOfIncidental = CursorUtils.columnIndex(stmt, "incidental");
                        int _columnIndexOfNiceTime = CursorUtils.columnIndex(stmt, "niceTime");
                        List<ConversationEntry> _result = new ArrayList<>();
                        while (stmt.next()) {
                            final String convId;
                            convId = stmt.getString(_columnIndexOfConvId);
                            final String messageNickname;
                            messageNickname = stmt.getString(_columnIndexOfMessageNickname);
                            final String messageImageThumb;
                            messageImageThumb = stmt.getString(_columnIndexOfMessageImageThumb);
                            final String messageLargeThumb;
                            messageLargeThumb = stmt.getString(_columnIndexOfMessageLargeThumb);
                            final String messageModified;
                            messageModified = stmt.getString(_columnIndexOfMessageModified);
                            final String messageStatus;
                            messageStatus = stmt.getString(_columnIndexOfMessageStatus);
                            final int messageUnread;
                            // The unread count is read as a long and narrowed to int, with no null
                            // check.
                            messageUnread = (int) (stmt.getLong(_columnIndexOfMessageUnread));
                            final String destId;
                            destId = stmt.getString(_columnIndexOfDestId);
                            final String lastMessage;
                            lastMessage = stmt.getString(_columnIndexOfLastMessage);
                            final boolean incidental;
                            // incidental is true for any non-zero stored value.
                            final int _tmp_1 = (int) (stmt.getLong(_columnIndexOfIncidental));
                            incidental = _tmp_1 != 0;
                            final String niceTime;
                            niceTime = stmt.getString(_columnIndexOfNiceTime);
                            // The constructor takes messageUnread before messageStatus, the
                            // reverse of the order in which they are read. Argument order here
                            // must follow the ConversationEntry constructor, not the column
                            // lookups.
                            _result.add(new ConversationEntry(convId, messageNickname, messageImageThumb, messageLargeThumb, messageModified, messageUnread, messageStatus, destId, lastMessage, incidental, niceTime));
                        }
                        return _result;
                    } finally {
                        stmt.close();
                    }
                }
                // Branch 12 deletes all rows of conversations in the same way as branch 1.
                case 12: {
                    Receiver newConnection = (Receiver) input;
                    String sql = "DELETE FROM conversations";
                    SqlStatement stmt = newConnection.prepare(sql);
                    try {
                        stmt.next();
                        return unit;
                    } finally {
                        stmt.close();
                    }
                }

                case 13: {
                    CoroutineDispatcher.Key key = (CoroutineDispatcher.Key) null;
                    return key.a((CoroutineContextElement) input);
                }

                // Branch 14 passes the mutable extras to CreationExtrasKt.a and returns whatever
                // it gives back.
                case 14:
                    return CreationExtrasKt.a((MutableCreationExtras) input);
                // Branch 15 formats a map entry as key, " : ", value. The key must be a String or
                // the cast fails. An Object[] value is expanded with Arrays.toString, so an entry
                // ("ids", {1, 2}) gives "ids : [1, 2]". A primitive array such as int[] is not an
                // Object[] and prints in its default form.
                case 15: {
                    Map.Entry entry = (Map.Entry) input;
                    String key = (String) entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof Object[]) {
                        value = Arrays.toString((Object[]) value);
                    }
                    return key + " : " + value;
                }
                // Branch 16 delegates to DebugProbesImpl.a for a coroutine owner.
                case 16: {
                    return DebugProbesImpl.a((DebugProbesImpl.CoroutineOwner) input);
                }
                // Branch 17 passes the raw input to RoomTransactionKt.d.
                case 17: {
                    return RoomTransactionKt.d(input);
                }
                // Branch 18 uses the string only for its cast and always answers false.
                case 18: {
                    String it = (String) input;
                    return Boolean.FALSE;
                }
                case 19: {
                    ExecutorCoroutineDispatcher.Key key = (ExecutorCoroutineDispatcher.Key) null;
                    return key.a((CoroutineContextElement) input);
                }
                // Branch 20 deletes all rows of favoritos, like branches 1 and 12.
                case 20: {
                    Receiver newConnection = (Receiver) input;
                    String sql = "DELETE FROM favoritos";
                    SqlStatement stmt = newConnection.prepare(sql);
                    try {
                        stmt.next();
                        return unit;
                    } finally {
                        stmt.close();
                    }
                }
                // Branch 21 maps every row of favoritos to a GridUserItem built from nineteen
                // column values.
                case 21: {
                    Receiver newConnection = (Receiver) input;
                    String sql = "SELECT * FROM favoritos";
                    SqlStatement stmt = newConnection.prepare(sql);
                    try {
                        int _columnIndexOfUserNickname = CursorUtils.columnIndex(stmt, "user_nickname");
                        int _columnIndexOfUserImageThumb = CursorUtils.columnIndex(stmt, "user_image_thumb");
                        int _columnIndexOfUserImageLarge = CursorUtils.columnIndex(stmt, "user_image_large");
                        int _columnIndexOfUserStatus = CursorUtils.columnIndex(stmt, "user_status");
                        int _columnIndexOfUserDistance = CursorUtils.columnIndex(stmt, "user_distance");
                        int _columnIndexOfUserLastSeen = CursorUtils.columnIndex(stmt, "user_last_seen");
                        int _columnIndexOfUserCondition = CursorUtils.columnIndex(stmt, "user_condition");
                        int _columnIndexOfUserBody = CursorUtils.columnIndex(stmt, "user_body");
                        int _columnIndexOfUserAge = CursorUtils.columnIndex(stmt, "user_age");
                        int _columnIndexOfUserWeight = CursorUtils.columnIndex(stmt, "user_weight");
                        int _columnIndexOfUserHeight = CursorUtils.columnIndex(stmt, "user_height");
                        int _columnIndexOfUserEthnicy = CursorUtils.columnIndex(stmt, "user_ethnicy");
                        int _columnIndexOfUserRole = CursorUtils.columnIndex(stmt, "user_role");
                        int _columnIndexOfUserSafe = CursorUtils.columnIndex(stmt, "user_safe");
                        int _columnIndexOfProfileId = CursorUtils.columnIndex(stmt, "profile_id");
                        int _columnIndexOfOcultaDistancia = CursorUtils.columnIndex(stmt, "oculta_distancia");
                        int _columnIndexOfValidado = CursorUtils.columnIndex(stmt, "validado");
                        int _columnIndexOfIsPro = CursorUtils.columnIndex(stmt, "profilepro");
                        int _columnIndexOfIncidental = CursorUtils.columnIndex(stmt, "incidental");
                        List<GridUserItem> _result = new ArrayList<>();
                        while (stmt.next()) {
                            final String userNickname;
                            userNickname = stmt.getString(_columnIndexOfUserNickname);
                            final String userImageThumb;
                            userImageThumb = stmt.getString(_columnIndexOfUserImageThumb);
                            final String userImageLarge;
                            userImageLarge = stmt.getString(_columnIndexOfUserImageLarge);
                            final String userStatus;
                            userStatus = stmt.getString(_columnIndexOfUserStatus);
                            final String userDistance;
                            // Nullable text columns are checked with isNull first, so a SQL NULL
                            // becomes a Java null. Distance, condition, body, weight, height,
                            // ethnicy, role and safe get this check; the other text columns are
                            // read directly.
                            if (stmt.isNull(_columnIndexOfUserDistance)) {
                                userDistance = null;
                            } else {
                                userDistance = stmt.getString(_columnIndexOfUserDistance);
                            }
                            final String userLastSeen;
                            userLastSeen = stmt.getString(_columnIndexOfUserLastSeen);
                            final String userCondition;
                            if (stmt.isNull(_columnIndexOfUserCondition)) {
                                userCondition = null;
                            } else {
                                userCondition = stmt.getString(_columnIndexOfUserCondition);
                            }
                            final String userBody;
                            if (stmt.isNull(_columnIndexOfUserBody)) {
                                userBody = null;
                            } else {
                                userBody = stmt.getString(_columnIndexOfUserBody);
                            }
                            final int userAge;
                            // Age is read as a long and narrowed to int, with no null check.
                            userAge = (int) (stmt.getLong(_columnIndexOfUserAge));
                            final String userWeight;
                            if (stmt.isNull(_columnIndexOfUserWeight)) {
                                userWeight = null;
                            } else {
                                userWeight = stmt.getString(_columnIndexOfUserWeight);
                            }
                            final String userHeight;
                            if (stmt.isNull(_columnIndexOfUserHeight)) {
                                userHeight = null;
                            } else {
                                userHeight = stmt.getString(_columnIndexOfUserHeight);
                            }
                            final String userEthnicy;
                            if (stmt.isNull(_columnIndexOfUserEthnicy)) {
                                userEthnicy = null;
                            } else {
                                userEthnicy = stmt.getString(_columnIndexOfUserEthnicy);
                            }
                            final String userRole;
                            if (stmt.isNull(_columnIndexOfUserRole)) {
                                userRole = null;
                            } else {
                                userRole = stmt.getString(_columnIndexOfUserRole);
                            }
                            final String userSafe;
                            if (stmt.isNull(_columnIndexOfUserSafe)) {
                                userSafe = null;
                            } else {
                                userSafe = stmt.getString(_columnIndexOfUserSafe);
                            }
                            final String profileId;
                            profileId = stmt.getString(_columnIndexOfProfileId);
                            final String ocultaDistancia;
                            ocultaDistancia = stmt.getString(_columnIndexOfOcultaDistancia);
                            final boolean validado;
                            // validado, isPro and incidental each become true for any non-zero
                            // stored value.
                            final int _tmp_2 = (int) (stmt.getLong(_columnIndexOfValidado));
                            validado = _tmp_2 != 0;
                            final boolean isPro;
                            final int _tmp_3 = (int) (stmt.getLong(_columnIndexOfIsPro));
                            isPro = _tmp_3 != 0;
                            final boolean incidental;
                            final int _tmp_4 = (int) (stmt.getLong(_columnIndexOfIncidental));
                            incidental = _tmp_4 != 0;
                            _result.add(new GridUserItem(userNickname, userImageThumb, userImageLarge, userStatus, userDistance, userLastSeen, userCondition, userBody, userAge, userWeight, userHeight, userEthnicy, userRole, userSafe, profileId, ocultaDistancia, validado, isPro, incidental));
                        }
                        return _result;
                    } finally {
                        stmt.close();
                    }
                }
                // Branch 22 receives a store corruption exception, logs a warning with the
                // throwable attached and returns SessionDefaults.configs.
                case 22: {
                    StoreCorruptionException throwable = (StoreCorruptionException) input;
                    Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", throwable);
                    return SessionDefaults.configs;
                }
                // Branches 23 to 26 do nothing and return Unit; branches 24 to 26 still cast their
                // input, so a wrong type fails there.
                case 23: {
                    return unit;
                }
                case 24: {
                    View view = (View) input;
                    return unit;
                }

                case 25:
                case 26: {
                    ResourceScope resourceScope = (ResourceScope) input;
                    return unit;
                }
                // Branch 27, selected by the int constructor, returns the item's value.
                case 27: {
                    ItemImpl item = (ItemImpl) input;
                    return item.value();

                }
                // Any kind without a case, including the 28 set by the DialogOwner constructor,
                // comes here and casts its input to DialogScope.
                default: {
                    DialogScope dialog = (DialogScope) input;
                    throw null;
                }


            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, is rethrown as the same object, so callers see the
            // original type and no wrapper. The throw keyword only satisfies the compiler, because
            // sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it as a checked exception.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call in invoke, T is inferred as RuntimeException, and the erased cast does
        // nothing at run time, so a checked exception passes through with no throws clause.
        throw (T) thrown;
    }
}
