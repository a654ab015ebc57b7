/*
 * Runs one of three layout steps on a single LayoutNode, chosen by the type byte fixed at
 * construction. Type 0 hands the node's placement action to the layout state's item to be
 * scheduled. Type 1 makes a pass over the root's child refs: it rolls each child's depth forward
 * and sets a sentinel, lets the owner's measure scope observe reads while the active flags are set
 * to the owner's look-ahead value, and then marks dirty the children whose depth changed and ended
 * at the sentinel. Any other type places the item at the node's offset through a placement scope.
 */
package unnamed;

import androidx.collection.MutableObjectList;
import androidx.collection.ObjectList;
import androidx.compose.runtime.collection.MutableVector;

import java.util.List;

public final class LayoutPassAction
implements Function0 {
    /**
     * Selects the branch in invoke: 0 and 1 have their own cases, and every other value, negatives
     * included, falls to the default placement branch.
     */
    public final byte type;
    public final LayoutNode node;

    /**
     * The node comes first and the selector second, the reverse of the field order.
     */
    public LayoutPassAction(LayoutNode node, byte b) {
        this.type = b;
        this.node = node;
    }

    @Override
    public final Object invoke() {
        ObjectList objectList = null;
        LayoutNode node = this.node;
        switch (this.type) {
            case 0: {
                // Type 0 does no work itself; it passes the node's stored placementAction to the
                // item's schedule.
                node.layoutState.getItem().schedule(node.placementAction);
                return Unit.INSTANCE;
            }
            case 1: {
                LayoutState layoutState = node.layoutState;
                // The depth counter restarts at zero on every type 1 pass, before any child is
                // visited.
                layoutState.depth = 0;
                LayoutNodeRef rootRef = layoutState.rootRef;
                MutableVector mutableVector = rootRef.getChildren();
                Object[] children = mutableVector.content;
                int childCount = mutableVector.getSize();
                for (int i = 0; i < childCount; ++i) {
                    LayoutNode child = ((LayoutNodeRef)children[i]).state.node;
                    // Keeps last pass's depth in prevDepth and resets nextDepth to
                    // Integer.MAX_VALUE as a "not reached yet" marker. The third loop compares
                    // prevDepth against the child's current depth and treats MAX_VALUE as the case
                    // that needs a dirty mark.
                    child.prevDepth = child.nextDepth;
                    child.nextDepth = Integer.MAX_VALUE;
                    child.dirty = false;
                    // Only InLayoutBlock is cleared back to NotUsed; any other parent usage
                    // survives the reset.
                    if (child.parentUsage == ParentUsage.InLayoutBlock) {
                        child.parentUsage = ParentUsage.NotUsed;
                    }
                }
                MutableVector mutableVector2 = rootRef.getChildren();
                Object[] children2 = mutableVector2.content;
                int childCount2 = mutableVector2.getSize();
                for (int j = 0; j < childCount2; ++j) {
                    ((LayoutNodeRef)children2[j]).state.node.child.getClass();
                }
                // With look-ahead on, this records which refs are active now and then sets every
                // flag to the owner's look-ahead value. The list is created only when the first
                // active ref is found, so it stays null when none are active.
                if (node.getOwner().lookingAhead) {
                    List nodes = rootRef.getNodes();
                    int nodeCount = nodes.size();
                    MutableObjectList activeNodes = null;
                    for (int k = 0; k < nodeCount; ++k) {
                        LayoutNodeRef ref = (LayoutNodeRef)nodes.get(k);
                        if (((NodeFlags)ref.nodeInfo.flags).active) {
                            if (activeNodes == null) {
                                activeNodes = new MutableObjectList<>();
                            }
                            activeNodes.add(ref);
                        }
                        ((NodeFlags)ref.nodeInfo.flags).active = node.getOwner().lookingAhead;
                    }
                    objectList = activeNodes;
                }
                // Runs while the active flags hold the temporary look-ahead value, so they are
                // restored only after the reads are observed.
                node.getOwner().getMeasureScope().observeReads();
                // Restores the flags from the snapshot: a ref becomes active only if it was in the
                // list, and a null list turns every ref inactive.
                if (node.getOwner().lookingAhead) {
                    List nodes = rootRef.getNodes();
                    int nodeCount = nodes.size();
                    for (int k = 0; k < nodeCount; ++k) {
                        LayoutNodeRef ref = (LayoutNodeRef)nodes.get(k);
                        boolean active = objectList != null && objectList.contains(ref);
                        ((NodeFlags)ref.nodeInfo.flags).active = active;
                    }
                }
                MutableVector mutableVector3 = rootRef.getChildren();
                Object[] children3 = mutableVector3.content;
                int childCount3 = mutableVector3.getSize();
                for (int i = 0; i < childCount3; ++i) {
                    LayoutNodeRef childRef = (LayoutNodeRef)children3[i];
                    LayoutState childState = childRef.state;
                    // A child whose depth did not change since the last pass is left alone.
                    if (childState.node.prevDepth == childRef.getDepth()) continue;
                    rootRef.beginBatch();
                    rootRef.endBatch();
                    // Only children whose depth is still the MAX_VALUE sentinel go on to be marked
                    // dirty; the others only get the batch calls above.
                    if (childRef.getDepth() != Integer.MAX_VALUE) continue;
                    // For measured children, or children that need look-ahead, the holder's
                    // remeasure flag is cleared before markDirty.
                    if (childState.measured || CursorUtils.needsLookahead(childRef)) {
                        ChildStateHolder holder = childState.childState;
                        holder.getClass();
                        holder.setNeedsRemeasure(false);
                    }
                    childState.node.markDirty();
                }
                MutableVector mutableVector4 = rootRef.getChildren();
                Object[] children4 = mutableVector4.content;
                int childCount4 = mutableVector4.getSize();
                for (int i = 0; i < childCount4; ++i) {
                    LayoutNodeChild child = ((LayoutNodeRef)children4[i]).state.node.child;
                    child.getClass();
                    child.getClass();
                }
                return Unit.INSTANCE;
            }
            default: {
                LayoutState layoutState = node.layoutState;
                // The default branch takes the placement scope from the item's coordinator, or
                // from the owner view of the root ref when there is no coordinator.
                NodeCoordinator coordinator = layoutState.getItem().coordinator;
                PlacementScope placementScope;
                if (coordinator != null) {
                    placementScope = coordinator.placementScope;
                } else {
                    placementScope = ((OwnerView)NodeOwners.requireOwner(layoutState.rootRef)).getPlacementScope();
                }
                // Both branches do the same thing. The position is node.placementOffset plus
                // item.pixelOffset combined by addPacked, and the stored restorer is passed
                // through when it is non-null.
                ValueRestorer valueRestorer = node.placementRestorer;
                if (valueRestorer == null) {
                    Item item = layoutState.getItem();
                    long offset = node.placementOffset;
                    placementScope.getClass();
                    // The item is flushed through the scope before placeAt, so placement starts
                    // from a flushed state.
                    PlacementScope.flush(item);
                    item.placeAt(CommonUtils.addPacked(offset, item.pixelOffset), 0.0f, null);
                } else {
                    Item item = layoutState.getItem();
                    long offset = node.placementOffset;
                    placementScope.getClass();
                    PlacementScope.flush(item);
                    item.placeAt(CommonUtils.addPacked(offset, item.pixelOffset), 0.0f, valueRestorer);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
