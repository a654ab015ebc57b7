/*
 * Reads a transform object from a JSON-style reader into a TransformValues of twelve animatable
 * parts. It then drops any part whose only value is a default: a static zero, the point (0, 0) or
 * a scale of 1. Field names are matched by their index in SHAPE_NAMES, names in the anchor's
 * nested object by SHAPE_ANIMATABLE_ANCHOR_NAMES, and unknown names are skipped.
 * ensureFirstKeyframe makes the rotation and offset lists start with a valued keyframe, which
 * isStaticZero then reads.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public abstract class ShapeParser {

    /**
     * Order matters: selectName returns the index into this list, and the switch in parseShape
     * relies on it. For example, "rz" is 3 and fills offsetZ, while "r" is 4 and fills rotation.
     */
    public static final FormBodyBuilder SHAPE_NAMES = FormBodyBuilder.of("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa", "rx", "ry");
    public static final FormBodyBuilder SHAPE_ANIMATABLE_ANCHOR_NAMES = FormBodyBuilder.of("k");

    /**
     * An empty list gets a zero-valued keyframe ending at the composition's endFrame, and a first
     * keyframe with a null startValue is replaced by the same; other keyframes are left untouched.
     */
    public static void ensureFirstKeyframe(ListWrapper listWrapper, ShapeStyle repr) {
        Float defaultValue = 0f;
        List keyframes = (List)listWrapper.keyframes;
        if (keyframes.isEmpty())
            keyframes.add(new FrameEntry(repr, defaultValue, defaultValue,
                    null, 0f, Float.valueOf(repr.endFrame)));
        else {
            FrameEntry firstKeyframe = (FrameEntry) keyframes.get(0);
            if (firstKeyframe.startValue == null)
                keyframes.set(0, new FrameEntry(repr, defaultValue, defaultValue,
                        null, 0f, Float.valueOf(repr.endFrame)));
        }
    }

    /**
     * Treats a missing list as zero. It reads the first keyframe's startValue as a Float, which
     * ensureFirstKeyframe guarantees for rotation and the three offsets.
     */
    public static boolean isStaticZero(ListWrapper list) {
        return list == null || (list.isStatic()
                && ((Float) ((FrameEntry) ((List)list.keyframes).get(0)).startValue).floatValue() == 0f);
    }

    public static TransformValues parseShape(ShapeJsonReader reader, ShapeStyle composition) {
        // When peek returns 3, the fields are read between beginObject and the endObject after the
        // loop; otherwise they are read at the current level.
        boolean isStructured = reader.peek() == 3;
        if (isStructured)
            reader.beginObject();

        AnchorValue anchorPoints = null;
        PositionValue position = null;
        ListWrapper rotation = null;
        KeyframedValue scale = null;
        ListWrapper skewAngle = null;
        ListWrapper skew = null;
        ListWrapper offsetX = null;
        ListWrapper offsetY = null;
        ListWrapper offsetZ = null;
        KeyframedValue opacity = null;
        ListWrapper startOpacity = null;
        ListWrapper endOpacity = null;

        while (reader.hasNext()) {
            switch (reader.selectName(SHAPE_NAMES)) {
                case 0:
                    reader.beginObject();
                    // Inside the anchor object only "k" is parsed; any other name is skipped
                    // together with its value.
                    while (reader.hasNext()) {
                        switch (reader.selectName(SHAPE_ANIMATABLE_ANCHOR_NAMES)) {
                            case 0:
                                anchorPoints = PointParsers.parseAnchor(reader, composition);
                                break;
                            default:
                                reader.skipName();
                                reader.skipValue();
                        }
                    }
                    reader.endObject();
                    break;
                case 1: position = PointParsers.parsePosition(reader, composition); break;
                case 2: scale =
                        new KeyframedValue(KeyframesParser.parse(reader, composition,
                                1f, V3SettingsTransform.SCALE, false), (byte)4); break;
                case 3: offsetZ =
                        ValueParsers.parseFloats(reader, composition, false);
                    ensureFirstKeyframe(offsetZ, composition); break;
                case 4: rotation =
                        ValueParsers.parseFloats(reader, composition, false);
                    ensureFirstKeyframe(rotation, composition); break;
                case 5: opacity = ValueParsers.parseIntegers(reader, composition); break;
                case 6: startOpacity = ValueParsers.parseFloats(reader, composition, false); break;
                case 7: endOpacity = ValueParsers.parseFloats(reader, composition, false); break;
                case 8: skew = ValueParsers.parseFloats(reader, composition, false); break;
                case 9: skewAngle = ValueParsers.parseFloats(reader, composition, false); break;
                case 10: offsetX = ValueParsers.parseFloats(reader, composition, false);
                    ensureFirstKeyframe(offsetX, composition); break;
                case 11: offsetY = ValueParsers.parseFloats(reader, composition, false);
                    ensureFirstKeyframe(offsetY, composition); break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        if (isStructured) {
            reader.endObject();
        }

        // An anchor that is static at (0, 0) is dropped.
        if (anchorPoints != null && anchorPoints.isStatic() && ((PointF)((FrameEntry)anchorPoints.keyframes.get(0)).startValue).equals(0f, 0f)) {
            anchorPoints = null;
        }
        // A split position is always kept; any other position is dropped only when it is static at
        // (0, 0).
        if (position != null && !(position instanceof SplitPositionValue) && position.isStatic()
                && ((PointF)((FrameEntry)position.getKeyframes().get(0)).startValue).equals(0f, 0f)) {
            position = null;
        }
        if (isStaticZero(rotation)) {
            rotation = null;
        }
        // Scale is dropped only when it is static with both axes at 1: (1, 1) becomes null, while
        // (1, 2) is kept.
        if (scale != null && scale.isStatic() && ((ScaleValue)((FrameEntry)((List)scale.keyframes).get(0)).startValue).scaleX == 1f && ((ScaleValue)((FrameEntry)((List)scale.keyframes).get(0)).startValue).scaleY == 1f) {
            scale = null;
        }
        if (skew != null && skew.isStatic() && ((Float)((FrameEntry)((List)skew.keyframes).get(0)).startValue).floatValue() == 0f) {
            skew = null;
        }
        if (skewAngle != null && skewAngle.isStatic() && ((Float)((FrameEntry)((List)skewAngle.keyframes).get(0)).startValue).floatValue() == 0f) {
            skewAngle = null;
        }
        if (isStaticZero(offsetX)) {
            offsetX = null;
        }
        if (isStaticZero(offsetY)) {
            offsetY = null;
        }
        if (isStaticZero(offsetZ)) {
            offsetZ = null;
        }

        // Opacity and the start and end opacity lists are never pruned; they pass through as
        // parsed, or null when absent.
        return new TransformValues(anchorPoints, position, scale, rotation,
                opacity, startOpacity, endOpacity, skew, skewAngle, offsetX, offsetY, offsetZ);
    }

    public ShapeParser() {
    }
}
