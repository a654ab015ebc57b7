/*
 * Wraps one string value. It equals another StringAnnotation when the strings are equal and hashes
 * the same way the string does.
 */
package unnamed;

public final class StringAnnotation implements AnnotationValue {
    public final String value;

    public StringAnnotation(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return ConstraintWidgetUtils.concat("StringAnnotation(value=", this.value, ")");
    }

    @Override
    public final int hashCode() {
        // The value must not be null, because both hashCode and equals call methods on it.
        return this.value.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof StringAnnotation) {
            StringAnnotation otherAnnotation = (StringAnnotation) other;
            if (this.value.equals(otherAnnotation.value)) {
                return true;
            }
        }

        return false;
    }
}
