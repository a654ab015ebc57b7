/*
 * Value source that adds lookup by integer index to what ValueReleaser provides.
 */
package unnamed;

public interface IndexedValueSource extends ValueReleaser {

    public Object get(final int index);

}
