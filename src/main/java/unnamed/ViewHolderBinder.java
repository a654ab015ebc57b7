/*
 * Single method that binds data from a cursor at a given position.
 */
package unnamed;

public interface ViewHolderBinder {
    void bind(Cursor2 cursor, int position);
}
