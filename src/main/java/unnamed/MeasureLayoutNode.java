/*
 * Acts as a node's own coordinator: it measures children through the node's measure policy,
 * answers alignment queries, and hit-tests children in reverse z-order. Alignment queries go to a
 * lookahead delegate when one exists. Otherwise they run a child layout pass on the node's inner
 * coordinator. Placement notifies the node's measure pass unless placement is shallow.
 */
package unnamed;

import android.graphics.Paint;

import androidx.compose.runtime.collection.MutableVector;

import java.util.List;

public final class MeasureLayoutNode extends NodeFlags {
   /**
    * A single stroke paint of width 1, built once at class load and shared by every instance.
    */
   public static final PaintHolder DefaultPaint;
   /**
    * Exists only when the node has a lookahead root or after performInvalidation; while set, it
    * takes over alignment calculation.
    */
   public LookaheadDelegate intrinsicsDelegate;
   public final TailNode layoutDelegate;

   static {
      PaintHolder paint = Owner.createPaint();
      paint.setColor(-281474976710656L);
      Paint internal = (Paint)paint.internalPaint;
      internal.setStrokeWidth(1.0F);
      internal.setStyle(Paint.Style.STROKE);
      DefaultPaint = paint;
   }

   public MeasureLayoutNode(LayoutNodeRef node) {
      super(node);
      TailNode tail = new TailNode();
      tail.kindSet = 0;
      this.layoutDelegate = tail;
      // The tail node is linked back to this coordinator.
      this.layoutDelegate.coordinator = this;
      this.intrinsicsDelegate = node.lookaheadRoot != null ? new LookaheadDelegate(this) : null;
   }

   @Override
   public final void placeAt(long position, float zIndex, LayerBlock layerBlock) {
      this.placeSelf(position, zIndex, layerBlock);
      // Shallow placement only positions this coordinator and does not report the node as placed.
      if (this.isShallowPlacing) {
         return;
      }
      this.layoutNode.nodeDelegate.measurePass.onNodePlaced();
   }

   @Override
   public final int calculateAlignment(AlignmentLine line) {
      LookaheadDelegate lookahead = this.intrinsicsDelegate;
      if (lookahead != null) {
         return lookahead.calculateAlignment(line);
      }
      LayoutNode measurePass = this.layoutNode.nodeDelegate.measurePass;
      NodeState state = measurePass.layoutState.state;
      LayoutNodeChild alignmentLines = measurePass.alignmentLines;
      // While measuring, the use is recorded, and dirty alignment lines also mark layout pending
      // so that positions get recomputed. Outside measuring, only layout usage is recorded.
      if (state == NodeState.Measuring) {
         alignmentLines.usedDuringMeasure = true;
         if (alignmentLines.dirty) {
            measurePass.layoutPending = true;
            measurePass.layoutPendingForAlignment = true;
         }
      } else {
         alignmentLines.usedDuringLayout = true;
      }
      NodeCoordinator inner = measurePass.getInnerCoordinator();
      // The flag is saved and restored around layoutChildren, so a nested query leaves the inner
      // coordinator's earlier state intact.
      boolean wasPlacing = inner.isPlacingForAlignment;
      inner.isPlacingForAlignment = true;
      measurePass.layoutChildren();
      inner.isPlacingForAlignment = wasPlacing;
      Integer position = (Integer)alignmentLines.positions.get(line);
      if (position != null) {
         return position;
      }
      // Integer.MIN_VALUE is the result when the child layout produced no position for this line.
      return Integer.MIN_VALUE;
   }

   @Override
   public final void performInvalidation() {
      if (this.intrinsicsDelegate == null) {
         this.intrinsicsDelegate = new LookaheadDelegate(this);
      }
   }

   @Override
   public final Placeable measure(long constraints) {
      this.setMeasurementConstraints(constraints);
      LayoutNodeRef node = this.layoutNode;
      MutableVector children = node.getChildren();
      Object[] content = children.content;
      int size = children.getSize();
      // Every child is first marked NotUsed, so only children the policy measures in this pass get
      // marked again.
      for (int i = 0; i < size; i++) {
         ((LayoutNodeRef)content[i]).nodeDelegate.measurePass.measuredByParent = ParentUsage.NotUsed;
      }
      CommonUtils policy = node.measurePolicy;
      LayoutNode measurePass = node.nodeDelegate.measurePass;
      MutableVector delegates = measurePass.childDelegates;
      LayoutState layoutState = measurePass.layoutState;
      layoutState.node.updateChildren();
      List list;
      if (!measurePass.childDelegatesDirty) {
         list = delegates.asMutableList();
      } else {
         // rebuild the delegate list from the current children
         LayoutNodeRef owner = layoutState.node;
         MutableVector ownerChildren = owner.getChildren();
         Object[] ownerContent = ownerChildren.content;
         int ownerSize = ownerChildren.getSize();
         // Delegates are overwritten by index and appended past the end, then the tail is trimmed
         // to the child count. For example, 5 stale delegates and 3 children give slots 0 to 2
         // replaced and range 3 to 5 removed.
         for (int i = 0; i < ownerSize; i++) {
            LayoutNodeRef child = (LayoutNodeRef)ownerContent[i];
            int delegateCount = delegates.getSize();
            LayoutNode childPass = child.nodeDelegate.measurePass;
            if (delegateCount <= i) {
               delegates.add(childPass);
            } else {
               delegates.set(i, childPass);
            }
         }
         delegates.removeRange(owner.getChildList().size(), delegates.getSize());
         measurePass.childDelegatesDirty = false;
         list = delegates.asMutableList();
      }
      // The measure policy receives the rebuilt delegate list. Its result is stored before
      // onMeasured runs, and this coordinator is returned as the placeable.
      this.setMeasureResult(policy.measure(this, list, constraints));
      this.onMeasured();
      return this;
   }

   @Override
   public final LookaheadBase getWrapped() {
      return this.intrinsicsDelegate;
   }

   @Override
   public final ModifierNode getIntermediateLayoutDelegate() {
      return this.layoutDelegate;
   }

   @Override
   public final void hitTest(HitTestSource source, long position, PointerHitTest result, int type, boolean inLayer) {
      LayoutNodeRef node = this.layoutNode;
      boolean hitTestChildren = false;
      if (source.shouldHitTestChildren(node)) {
         if (!this.isPointerInBounds(position)) {
            // outside the bounds only a finite touch target distance counts
            if (type == 1 && (Float.floatToRawIntBits(this.distanceInMinimumTouchTarget(position, this.getMinimumTouchTargetSize())) & 0x7fffffff) < 2139095040) {
               inLayer = false;
               hitTestChildren = true;
            }
         } else {
            hitTestChildren = true;
         }
      }
      if (hitTestChildren) {
         int depth = result.depth;
         MutableVector children = node.getZSortedChildren();
         Object[] content = children.content;
         // Children are visited from the last z-sorted entry back to the first. Unplaced ones are
         // skipped.
         for (int i = children.getSize() - 1; i >= 0; i--) {
            LayoutNodeRef child = (LayoutNodeRef)content[i];
            if (child.isPlaced()) {
               source.childHitTest(child, position, result, type, inLayer);
               long distance = result.bestHitDistance();
               // The search stops at the first child whose best hit has negative distance, lies in
               // a layer, and is outside expanded bounds. That child is handed to
               // interceptOutOfBounds first.
               if (HitDistance.getDistance(distance) < 0.0F && HitDistance.isInLayer(distance) && !HitDistance.isInExpandedBounds(distance)) {
                  source.interceptOutOfBounds(child);
                  break;
               }
            }
         }
         // Depth is restored, so child hit tests cannot leave the result at a deeper level.
         result.depth = depth;
      }
   }
}
