/*
 * Adapter that exposes its ActivityHolder's item as an ItemImpl; equality is identity, and the
 * hash follows the item.
 */
package unnamed

class SelectionKeyWrapper(val source: ActivityHolder) : ItemAdapter() {
    override fun getItem(): AbstractNode = source.item as ItemImpl

    override fun setItem(item: AbstractNode) {
        // This only checks the cast, throwing on a mismatched type, and stores nothing.
        item as ItemImpl
    }

    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = (source.item as ItemImpl).hashCode()
}
