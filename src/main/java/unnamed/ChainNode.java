/*
 * Routes a pooled wrapper through a binary tree of nodes. attach keeps the current leftChild when
 * its bounds still contain the wrapper's position, and otherwise searches the child views for a
 * node that does. The chosen node is detached and receives the wrapper, the node it replaces has
 * its subtree cleared, and leftChild then records the choice. The recursive helpers walk the tree
 * depth-first, visiting rightChild before leftChild.
 */
package unnamed;

public final class ChainNode extends AbstractNode implements Linkable, Resettable {
    public ChainNode leftChild;
    public ChainNode rightChild;
    public long timestamp;

    @Override
    public final Object getTag() {
        return AppHelper.tagTwo;
    }

    @Override
    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final void reset() {
        this.rightChild = null;
        this.leftChild = null;
    }

    /**
     * Descends leftChild first and falls back to rightChild only when leftChild is null.
     */
    public final boolean hasLeftmost() {
        ChainNode it = this.leftChild;
        return it != null ? it.hasLeftmost() : this.rightChild != null && this.rightChild.hasLeftmost();
    }

    /**
     * Descends rightChild when present and leftChild only otherwise, so exactly one branch is
     * followed at each level.
     */
    public final void detachRightmost() {
        ChainNode it = this.rightChild;
        if (it != null) {
            it.detachRightmost();
            return;
        }
        ChainNode it2 = this.leftChild;
        if (it2 != null) {
            it2.detachRightmost();
        }
    }

    /**
     * Clears the right subtree, then the left subtree, then unlinks leftChild only.
     */
    public final void clearChildren() {
        ChainNode right = this.rightChild;
        if (right != null) {
            right.clearChildren();
        }
        ChainNode left = this.leftChild;
        if (left != null) {
            left.clearChildren();
        }
        this.leftChild = null;
    }

    public final void attach(PooledWrapper pooledWrapper) {
        // previous is the child that handled the last wrapper. Reusing it while it still contains
        // the position skips the child search.
        ChainNode previous = this.leftChild;
        ChainNode target = null;
        if (previous == null || !HitTests.containsPosition(previous, DragEvents.positionOf(pooledWrapper))) {
            if (node.isAttached) {
                EffectBlock found = new EffectBlock();
                // ChildFinder visits this node's children and stores a match in found.value. If
                // none matches, target stays null.
                ViewFinder.traverseChildren(this, new ChildFinder(found, this, pooledWrapper, (byte) 0));
                target = (ChainNode) found.value;
            }
        } else {
            target = previous;
        }
        if (target == null) {
            // Hit moved off every child: rightChild is detached and given the wrapper, the old
            // child's subtree is cleared, and leftChild becomes null.
            if (previous != null) {
                if (this.rightChild != null) {
                    this.rightChild.detachRightmost();
                    this.rightChild.attach(pooledWrapper);
                }
                previous.clearChildren();
                this.leftChild = target;
                return;
            }
        } else if (previous == null) {
            // First hit with no previous child: the target handles the wrapper, the rightChild
            // subtree is cleared, and the target is remembered.
            target.detachRightmost();
            target.attach(pooledWrapper);
            if (this.rightChild != null) {
                this.rightChild.clearChildren();
            }
            this.leftChild = target;
            return;
        }
        // Only two cases reach here: both null, or both non-null. A changed target takes the
        // wrapper and the old child is cleared. A matching non-null target just receives it, and
        // matching nulls forward the wrapper to rightChild.
        if (!ObjectChecks.areEqual(target, previous)) {
            if (target != null) {
                target.detachRightmost();
                target.attach(pooledWrapper);
            }
            if (previous != null) {
                previous.clearChildren();
            }
        } else if (target != null) {
            target.attach(pooledWrapper);
        } else if (this.rightChild != null) {
            this.rightChild.attach(pooledWrapper);
        }
        this.leftChild = target;
    }

    public final void detachLeftmost() {
        ChainNode it = this.rightChild;
        if (it != null) {
            it.detachLeftmost();
            return;
        }
        ChainNode it2 = this.leftChild;
        if (it2 != null) {
            it2.detachLeftmost();
        }
    }
}
