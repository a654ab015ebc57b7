/*
 * Value source combining p22 and ContentBlock with lookup of a value by object key.
 */
package unnamed;

public interface ObjectValueSource extends p22, ContentBlock {

    public Object get(final Object key);

}
