/*
 * Exposes a NodeHolder's node as adapter state; setState does nothing, equality is by identity,
 * and the hash follows the node.
 */
package unnamed

class OwnerStateAdapter(val owner: NodeHolder) : ItemAdapter<StateNode>() {

    override fun setState(state: StateNode) {
        // Nothing to update on the existing node.
    }

    override fun equals(other: Any?): Boolean {
        return other === this
    }


    override fun hashCode(): Int {
        return owner.node.hashCode()
    }

    override fun getState(): StateNode {
        return owner.node
    }

}
