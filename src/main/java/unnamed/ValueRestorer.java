/*
 * Bundles many unrelated one-argument callbacks into one DismissProgressListener, and invoke()
 * picks the behavior by the kind byte fixed at construction. One group of cases reads every row of
 * the mepones table into CachedUserEntity objects. Another refreshes, relayouts or invalidates
 * layout nodes and layers, but only when they are attached, and one dismisses a dialog. A further
 * group rebuilds text-styling values such as span styles, link styles, indents and ranges from
 * lists written by Compose savers. Each case casts its argument to a fixed type, so a wrong
 * argument type throws ClassCastException. Any Throwable from a case leaves through rethrow()
 * unchanged.
 */
package unnamed;

import androidx.compose.runtime.retain.RetainedValuesStoreRegistry;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverKt;

import java.util.ArrayList;
import java.util.List;

public final class ValueRestorer implements DismissProgressListener {

    // Selects which of the bundled callbacks invoke() runs.
    public final byte kind;

    /**
     * Kinds 0 to 28 select the matching case. Any other value, including a negative byte, falls to
     * the default branch, which restores a TextRange.
     */
    public ValueRestorer(byte kind) {
        this.kind = kind;
    }

    /**
     * The scope is ignored and kind is fixed at 16 (0x10), whose case always throws
     * IllegalCallError.
     */
    public ValueRestorer(CoroutineScopeRef scope) {
        kind = 0x10;
    }

    @Override
    public final Object invoke(Object value) {
        try {
            switch (kind) {
                // Maps every row of the mepones table to a CachedUserEntity and returns them as a
                // list in cursor order. An empty table yields an empty list.
                case 0: {
                    Receiver connection = ((Receiver) value);
                    Object noValue = null;
                    {
                        String sql = "SELECT * FROM mepones";
                        SqlStatement statement = connection.prepare(sql);
                        try {
                            // Column indexes are resolved once by name before stepping, so the row
                            // loop then reads each field by position.
                            int nicknameIndex = CursorUtils.columnIndexOf(statement, "user_nickname");
                            int thumbIndex = CursorUtils.columnIndexOf(statement, "user_image_thumb");
                            int largeImageIndex = CursorUtils.columnIndexOf(statement, "user_image_large");
                            int statusIndex = CursorUtils.columnIndexOf(statement, "user_status");
                            int distanceIndex = CursorUtils.columnIndexOf(statement, "user_distance");
                            int lastSeenIndex = CursorUtils.columnIndexOf(statement, "user_last_seen");
                            int conditionIndex = CursorUtils.columnIndexOf(statement, "user_condition");
                            int bodyIndex = CursorUtils.columnIndexOf(statement, "user_body");
                            int ageIndex = CursorUtils.columnIndexOf(statement, "user_age");
                            int weightIndex = CursorUtils.columnIndexOf(statement, "user_weight");
                            int heightIndex = CursorUtils.columnIndexOf(statement, "user_height");
                            int ethnicityIndex = CursorUtils.columnIndexOf(statement, "user_ethnicy");
                            int roleIndex = CursorUtils.columnIndexOf(statement, "user_role");
                            int safeIndex = CursorUtils.columnIndexOf(statement, "user_safe");
                            int profileIdIndex = CursorUtils.columnIndexOf(statement, "profile_id");
                            int createdIndex = CursorUtils.columnIndexOf(statement, "activity_created");
                            int incidentalIndex = CursorUtils.columnIndexOf(statement, "incidental");
                            int niceTimeIndex = CursorUtils.columnIndexOf(statement, "niceTime");
                            ArrayList users = new ArrayList();
                            // step() advances to the next row and returns false once no rows
                            // remain.
                            while (statement.step()) {
                                String nickname = statement.getText(nicknameIndex);
                                String thumbImage = statement.getText(thumbIndex);
                                String largeImage = statement.getText(largeImageIndex);
                                // Columns that may be null are checked with isNull and mapped to
                                // null. Nickname, both images, last seen, profile_id,
                                // activity_created and niceTime are read with getText without that
                                // check.
                                String status = statement.isNull(statusIndex) ? ((String) noValue) : statement.getText(statusIndex);
                                String distance = statement.isNull(distanceIndex) ? ((String) noValue) : statement.getText(distanceIndex);
                                String lastSeen = statement.getText(lastSeenIndex);
                                String condition = statement.isNull(conditionIndex) ? ((String) noValue) : statement.getText(conditionIndex);
                                String body = statement.isNull(bodyIndex) ? ((String) noValue) : statement.getText(bodyIndex);
                                // The stored integer comes back as a long and is narrowed to int,
                                // so values beyond int range wrap.
                                int age = ((int) statement.getLong(ageIndex));
                                String weight = statement.isNull(weightIndex) ? ((String) noValue) : statement.getText(weightIndex);
                                String height = statement.isNull(heightIndex) ? ((String) noValue) : statement.getText(heightIndex);
                                String ethnicity = statement.isNull(ethnicityIndex) ? ((String) noValue) : statement.getText(ethnicityIndex);
                                String role = statement.isNull(roleIndex) ? ((String) noValue) : statement.getText(roleIndex);
                                String safe = statement.isNull(safeIndex) ? ((String) noValue) : statement.getText(safeIndex);
                                String profileId = statement.getText(profileIdIndex);
                                String created = statement.getText(createdIndex);
                                // Any nonzero stored value, for example 2, becomes true, and only
                                // 0 becomes false.
                                boolean incidental = ((int) statement.getLong(incidentalIndex)) != 0;
                                String niceTime = statement.getText(niceTimeIndex);
                                users.add(
                                        new CachedUserEntity(
                                                nickname, thumbImage, largeImage, status, distance, lastSeen, condition, body, age, weight, height, ethnicity, role, safe, profileId, created, incidental, niceTime
                                        )
                                );
                                noValue = null;
                            }
                            return users;
                        } finally {
                            // Closing in finally releases the statement even when a column lookup,
                            // read or entity constructor throws.
                            statement.close();
                        }
                    }
                }
                // Refreshes the layer of an attached node and leaves a detached node untouched;
                // both paths return Unit.
                case 1: {
                    NodeFlags node = (NodeFlags) value;
                    // The owning layout node is read before the try so the catch block can report
                    // the failure to it.
                    LayoutNodeRef layoutNode = node.layoutNode;
                    try {
                        if (node.isAttached()) {
                            node.refreshLayer(true);
                            return Unit.INSTANCE;
                        } else {
                            return Unit.INSTANCE;
                        }
                    } catch (Throwable error) {
                        // If reportFailure returns normally, throw null then ends the call with a
                        // NullPointerException instead of a result.
                        layoutNode.reportFailure(error);
                        throw null;
                    }
                }
                // Invalidates the node's layer when one exists and otherwise does nothing.
                case 2: {
                    NodeFlags node = (NodeFlags) value;
                    NodeLayer layer = node.layer;
                    // The layer is cast to NodeLayerImpl, so a different NodeLayer implementation
                    // would throw ClassCastException here.
                    if (layer != null) {
                        ((NodeLayerImpl) layer).invalidate();
                        return Unit.INSTANCE;
                    } else {
                        return Unit.INSTANCE;
                    }
                }
                // Notifies the scope's observer that its reads changed, but only while the scope
                // reports itself valid.
                case 3: {
                    ObserverScope scope = (ObserverScope) value;
                    if (scope.isValid()) {
                        scope.observer.onReadsChanged();
                        return Unit.INSTANCE;
                    } else {
                        return Unit.INSTANCE;
                    }
                }
                case 4: {
                    // Returns the boxed negation of isValid(), so an invalid node yields TRUE and
                    // a valid one FALSE.
                    return Boolean.valueOf(!((ObservedNode) value).isValid());
                }
                case 5: {
                    // Requests a remeasure only for an attached node; a detached node is skipped.
                    LayoutNodeRef layoutNode = (LayoutNodeRef) value;
                    if (layoutNode.isAttached()) {
                        LayoutNodeRef.requestRemeasure(layoutNode, false, 7);
                        return Unit.INSTANCE;
                    } else {
                        return Unit.INSTANCE;
                    }
                }
                case 6: {
                    // Same attach check as case 5, but asks for a relayout instead of a remeasure.
                    LayoutNodeRef layoutNode = (LayoutNodeRef) value;
                    if (layoutNode.isAttached()) {
                        LayoutNodeRef.requestRelayout(layoutNode, false, 7);
                        return Unit.INSTANCE;
                    } else {
                        return Unit.INSTANCE;
                    }
                }
                case 7: {
                    // Invalidates all layers of an attached node.
                    LayoutNodeRef layoutNode = (LayoutNodeRef) value;
                    if (layoutNode.isAttached()) {
                        layoutNode.invalidateLayers();
                        return Unit.INSTANCE;
                    } else {
                        return Unit.INSTANCE;
                    }
                }
                case 8: {
                    // Requests a lookahead relayout for an attached node.
                    LayoutNodeRef layoutNode = (LayoutNodeRef) value;
                    if (layoutNode.isAttached()) {
                        layoutNode.requestLookaheadRelayout(false);
                        return Unit.INSTANCE;
                    } else {
                        return Unit.INSTANCE;
                    }
                }
                // Behaves exactly like case 8.
                case 9: {
                    LayoutNodeRef layoutNode = (LayoutNodeRef) value;
                    if (layoutNode.isAttached()) {
                        layoutNode.requestLookaheadRelayout(false);
                        return Unit.INSTANCE;
                    } else {
                        return Unit.INSTANCE;
                    }
                }
                // Requests a lookahead remeasure for an attached node.
                case 10: {
                    LayoutNodeRef layoutNode = (LayoutNodeRef) value;
                    if (layoutNode.isAttached()) {
                        layoutNode.requestLookaheadRemeasure(false);
                        return Unit.INSTANCE;
                    } else {
                        return Unit.INSTANCE;
                    }
                }
                // Same effect as case 10; the single return after the if covers both attached and
                // detached nodes.
                case 11: {
                    LayoutNodeRef layoutNode = (LayoutNodeRef) value;
                    if (layoutNode.isAttached()) {
                        layoutNode.requestLookaheadRemeasure(false);
                    }
                    return Unit.INSTANCE;
                }
                case 12: {
                    // A no-op that ignores its argument and returns Unit.
                    return Unit.INSTANCE;
                }
                // Dismisses the FlexibleAlertDialog passed in, then returns Unit.
                case 13: {
                    ((FlexibleAlertDialog) value).dismiss();
                    return Unit.INSTANCE;
                }
                case 14: {
                    // The argument must be a NodeHolder, and the Owner is looked up from the node
                    // it holds.
                    NodeHolder holder = (NodeHolder) value;
                    Path2 path = ResourceLoader.sharedPath;
                    return Owner.forNode(holder.node);
                }
                case 15:
                    return RetainedValuesStoreRegistry.a(value);
                case 16: {
                    // Always throws, and this is the kind set by the CoroutineScopeRef
                    // constructor.
                    throw new IllegalCallError(0);
                }
                case 17: {
                    // Like case 12, a no-op returning Unit.
                    return Unit.INSTANCE;
                }
                case 18: {
                    // Takes the first element of the saved list as a SavedItem and wraps it in an
                    // ItemCallback tagged 0. Case 19 does the same with tag 1.
                    List items = (List) value;
                    SavedItem item = (SavedItem) CollectionUtils.firstElement(items);
                    return new ItemCallback(item, (byte) 0);
                }
                case 19: {
                    List items = (List) value;
                    SavedItem item = (SavedItem) CollectionUtils.firstElement(items);
                    return new ItemCallback(item, (byte) 1);
                }
                case 20:
                    return SaverKt.b(value);
                // Rebuilds a TextSpanStyle from a saved list read by position: 0 color, 1 unit, 2
                // weight, 3 style, 4 synthesis, 6 text, 7 second unit, 8 shift, 9 transform, 10
                // locales, 11 second color, 12 decoration and 13 shadow. Index 5 is not read here.
                case 21: {
                    List values = (List) value;
                    Object colorRaw = values.get(0);
                    MappingSaver colorSaver = TextSavers.colorSaver;
                    Boolean noFlag = Boolean.FALSE;
                    ColorValue color;
                    // A slot becomes null when it is null, or when it equals Boolean.FALSE and the
                    // saver is null. Otherwise the saver's restorer converts it. Because && binds
                    // tighter than ||, a FALSE entry with a non-null colorSaver is still handed to
                    // the restorer.
                    if (Objects.areEqual(colorRaw, noFlag) && colorSaver == null || colorRaw == null) {
                        color = null;
                    } else {
                        color = (ColorValue) colorSaver.restorer.invoke(colorRaw);
                    }
                    // Slot 0 must restore to a non-null color, because its value bits are read
                    // with no null check.
                    long colorBits = color.value;
                    Object unitRaw = values.get(1);
                    MappingSaver textUnitSaver = TextSavers.textUnitSaver;
                    TextUnitValue unit;
                    if (Objects.areEqual(unitRaw, noFlag) && textUnitSaver == null || unitRaw == null) {
                        unit = null;
                    } else {
                        unit = (TextUnitValue) textUnitSaver.restorer.invoke(unitRaw);
                    }
                    // Slot 1 must likewise restore to a non-null TextUnitValue before its bits are
                    // taken.
                    long unitBits = unit.value;
                    Object weightRaw = values.get(2);
                    FontWeightValue sharedWeight = FontWeightValue.shared;
                    Saver fontWeightSaver = TextSavers.fontWeightSaver;
                    FontWeightValue weight;
                    // For savers typed as Saver, the FALSE shortcut applies only when the saver is
                    // not a MappingSaver. A MappingSaver receives even a FALSE entry.
                    if (Objects.areEqual(weightRaw, noFlag) && !(fontWeightSaver instanceof MappingSaver) || weightRaw == null) {
                        weight = null;
                    } else {
                        weight = (FontWeightValue) fontWeightSaver.restore(weightRaw);
                    }
                    Object styleRaw = values.get(3);
                    Saver fontStyleSaver = TextSavers.fontStyleSaver;
                    FontStyleValue style = Objects.areEqual(styleRaw, noFlag) && !(fontStyleSaver instanceof MappingSaver) || styleRaw == null ? null : (FontStyleValue) fontStyleSaver.restore(styleRaw);
                    Object synthesisRaw = values.get(4);
                    Saver fontSynthesisSaver = TextSavers.fontSynthesisSaver;
                    FontSynthesisValue synthesis = Objects.areEqual(synthesisRaw, noFlag) && !(fontSynthesisSaver instanceof MappingSaver) || synthesisRaw == null ? null : (FontSynthesisValue) fontSynthesisSaver.restore(synthesisRaw);
                    Object textRaw = values.get(6);
                    // Slot 6 needs no saver: it is cast straight to String, or stays null.
                    String text = textRaw != null ? (String) textRaw : null;
                    Object secondUnitRaw = values.get(7);
                    TextUnitValue secondUnit;
                    if (Objects.areEqual(secondUnitRaw, noFlag) && textUnitSaver == null || secondUnitRaw == null) {
                        secondUnit = null;
                    } else {
                        secondUnit = (TextUnitValue) textUnitSaver.restorer.invoke(secondUnitRaw);
                    }
                    // Slot 7 must restore to a non-null TextUnitValue, as with slot 1.
                    long secondUnitBits = secondUnit.value;
                    Object shiftRaw = values.get(8);
                    Saver baselineShiftSaver = TextSavers.baselineShiftSaver;
                    BaselineShiftValue shift = Objects.areEqual(shiftRaw, noFlag) && !(baselineShiftSaver instanceof MappingSaver) || shiftRaw == null ? null : (BaselineShiftValue) baselineShiftSaver.restore(shiftRaw);
                    Object transformRaw = values.get(9);
                    Saver transformSaver = TextSavers.transformSaver;
                    GeometricTransform transform = Objects.areEqual(transformRaw, noFlag) && !(transformSaver instanceof MappingSaver) || transformRaw == null ? null : (GeometricTransform) transformSaver.restore(transformRaw);
                    Object localesRaw = values.get(10);
                    LocaleListValue sharedLocales = LocaleListValue.shared;
                    Saver localeListSaver = TextSavers.localeListSaver;
                    LocaleListValue locales = Objects.areEqual(localesRaw, noFlag) && !(localeListSaver instanceof MappingSaver) || localesRaw == null ? null
                            : (LocaleListValue) localeListSaver.restore(localesRaw);
                    Object secondColorRaw = values.get(11);
                    ColorValue secondColor;
                    if (Objects.areEqual(secondColorRaw, noFlag) && colorSaver == null || secondColorRaw == null) {
                        secondColor = null;
                    } else {
                        secondColor = (ColorValue) colorSaver.restorer.invoke(secondColorRaw);
                    }
                    // Slot 11 must restore to a non-null color, as with slot 0.
                    long secondColorBits = secondColor.value;
                    Object decorationRaw = values.get(12);
                    Saver decorationSaver = TextSavers.decorationSaver;
                    DecorationValue decoration;
                    // This is the same rule written in positive form. It restores when the entry
                    // is not FALSE or the saver is a MappingSaver, and the entry is non-null.
                    if ((!Objects.areEqual(decorationRaw, noFlag) || decorationSaver instanceof MappingSaver) && decorationRaw != null) {
                        decoration = (DecorationValue) decorationSaver.restore(decorationRaw);
                    } else {
                        decoration = null;
                    }
                    Object shadowRaw = values.get(13);
                    Saver shadowSaver = TextSavers.shadowSaver;
                    ShadowValue shadow = Objects.areEqual(shadowRaw, noFlag) && !(shadowSaver instanceof MappingSaver) || shadowRaw == null ? null : (ShadowValue) shadowSaver.restore(shadowRaw);
                    // 16L marks an unspecified color.
                    ForegroundStyle foreground = colorBits != 16L ? new SolidForegroundStyle(colorBits) : UnspecifiedForegroundStyle.INSTANCE;
                    // Arguments follow the saved order, except that the slot 0 color bits arrive
                    // already wrapped as the ForegroundStyle.
                    return new TextSpanStyle(foreground, unitBits, weight, style, synthesis, text, secondUnitBits, shift, transform, locales, secondColorBits, decoration, shadow);
                }
                // Rebuilds a TextValue from the text in slot 0 and the list in slot 1.
                case 22: {
                    List values = (List) value;
                    Object itemsRaw = values.get(1);
                    List items = null;
                    // The list is restored only when slot 1 is non-null and either is not FALSE or
                    // listSaver is a MappingSaver. Otherwise items stays null.
                    if (!Objects.areEqual(itemsRaw, Boolean.FALSE) || TextSavers.listSaver instanceof MappingSaver) {
                        if (itemsRaw != null) {
                            items = ((List) TextSavers.listSaver.restore(itemsRaw));
                        }
                    }
                    Object textRaw = values.get(0);
                    if (textRaw != null) {
                        String text = ((String) textRaw);
                        return new TextValue(items, text);
                    }
                    // A null text slot is rejected with NullPointerException, so no TextValue is
                    // ever built without text.
                    throw new NullPointerException();
                }
                // Restores slots 0 to 3 with the one shared spanStyleSaver under the FALSE/null
                // rule, keeps any nulls, and passes the four styles to LinkStyles in slot order.
                case 23: {
                    List values = (List) value;
                    Object firstRaw = values.get(0);
                    Saver spanStyleSaver = TextSavers.spanStyleSaver;
                    Boolean noFlag = Boolean.FALSE;
                    TextSpanStyle first = Objects.areEqual(firstRaw, noFlag) && !(spanStyleSaver instanceof MappingSaver) || firstRaw == null ? null : (TextSpanStyle) spanStyleSaver.restore(firstRaw);
                    Object secondRaw = values.get(1);
                    TextSpanStyle second = Objects.areEqual(secondRaw, noFlag) && !(spanStyleSaver instanceof MappingSaver) || secondRaw == null ? null : (TextSpanStyle) spanStyleSaver.restore(secondRaw);
                    Object thirdRaw = values.get(2);
                    TextSpanStyle third = Objects.areEqual(thirdRaw, noFlag) && !(spanStyleSaver instanceof MappingSaver) || thirdRaw == null ? null : (TextSpanStyle) spanStyleSaver.restore(thirdRaw);
                    Object fourthRaw = values.get(3);
                    TextSpanStyle fourth = Objects.areEqual(fourthRaw, noFlag) && !(spanStyleSaver instanceof MappingSaver) || fourthRaw == null ? null : (TextSpanStyle) spanStyleSaver.restore(fourthRaw);
                    return new LinkStyles(
                            first,
                            second,
                            third,
                            fourth
                    );
                }
                case 24: {
                    // Unboxes the saved Integer into a DecorationValue; a null argument throws on
                    // intValue().
                    Integer raw = (Integer) value;
                    return new DecorationValue(raw.intValue());
                }
                case 25: {
                    List values = (List) value;
                    // Both slots may be any Number and are narrowed to float, so a saved Integer 2
                    // becomes 2.0f.
                    float first = ((Number) values.get(0)).floatValue();
                    float second = ((Number) values.get(1)).floatValue();
                    GeometricTransform transform = new GeometricTransform(
                            first,
                            second
                    );
                    return transform;
                }
                // Rebuilds a TextIndentValue from two TextUnitValue slots restored by
                // textUnitSaver. Both slots must restore to non-null, since their value bits are
                // read directly.
                case 26: {
                    List values = (List) value;
                    Boolean noFlag = Boolean.FALSE;
                    MappingSaver textUnitSaver = TextSavers.textUnitSaver;
                    Object firstRaw = values.get(0);
                    TextUnitValue first = (Objects.areEqual(firstRaw, noFlag) && textUnitSaver == null) || firstRaw == null ? null : ((TextUnitValue) textUnitSaver.restorer.invoke(firstRaw));
                    long firstBits = first.value;
                    Object secondRaw = values.get(1);
                    TextUnitValue second = (Objects.areEqual(secondRaw, noFlag) && textUnitSaver == null) || secondRaw == null ? null : ((TextUnitValue) textUnitSaver.restorer.invoke(secondRaw));
                    long secondBits = second.value;
                    {
                        return new TextIndentValue(firstBits, secondBits);
                    }
                }
                case 27: {
                    Object sharedWeight = FontWeightValue.shared;
                    // Unboxes the saved Integer into a FontWeightValue, for example 400 becomes
                    // FontWeightValue(400).
                    Integer raw = (Integer) value;
                    return new FontWeightValue(raw.intValue());
                }
                case 28: {
                    // Unboxes the saved Float into a BaselineShiftValue; a null argument throws on
                    // floatValue().
                    Float raw = (Float) value;
                    return new BaselineShiftValue(raw.floatValue());
                }
                // Any kind outside 0 to 28 ends up here. Slots 0 and 1 are read as Integer start
                // and end and must both be non-null. SerialKind2.packRange combines them into the
                // single long that TextRange wraps.
                default: {
                    List values = (List) value;
                    Object startRaw = values.get(0);
                    Number start;
                    if (startRaw != null) {
                        start = (Integer) startRaw;
                    } else {
                        start = null;
                    }
                    int startValue = start.intValue();
                    Object endRaw = values.get(1);
                    Number end;
                    if (endRaw != null) {
                        end = (Integer) endRaw;
                    } else {
                        end = null;
                    }
                    long packed = SerialKind2.packRange(startValue, end.intValue());
                    return new TextRange(packed);
                }
            }
        } catch (Throwable error) {
            // Checked and unchecked throwables alike leave invoke() as they are, without being
            // wrapped.
            throw rethrow(error);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause. The
     * RuntimeException return type only lets callers write throw rethrow(...), and the method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
