/*
 * Lookahead-pass counterpart of a layout coordinator: it keeps its own position, measure result
 * and alignment lines for a NodeFlags wrapper node. Tree navigation goes through that wrapper,
 * with getChild and getNextLayoutDelegate asking the wrapped and wrappedBy nodes for their
 * lookahead delegates. setMeasureResult has to run before getMeasureResult, placeAt, or
 * updatePosition outside alignment placement, because all of these read the stored result. A
 * position change notifies the node's lookahead pass delegate and invalidates alignment lines.
 */
package unnamed;

import androidx.collection.MutableObjectIntMap;
import androidx.collection.ObjectIntMapKt;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LookaheadDelegate extends NodeCoordinator implements MeasurableLayout {
   public final NodeFlags layoutNode;
   public long position;
   public final LookaheadAlignmentOwner alignmentLinesOwner;
   public MeasuredLayout measureResult;
   public final MutableObjectIntMap alignmentLineValues;
   /**
    * Copy of the alignment lines from the latest measure result that changed them; it is created
    * on the first change and after that cleared and refilled in place.
    */
   public LinkedHashMap cachedAlignmentLines;

   public LookaheadDelegate(NodeFlags layoutNode) {
      this.layoutNode = layoutNode;
      this.position = 0L;
      this.alignmentLinesOwner = new LookaheadAlignmentOwner(this);
      this.alignmentLineValues = ObjectIntMapKt.mutableObjectIntMapOf();
   }

   @Override
   public final NodeCoordinator getChild() {
      NodeFlags wrapped = this.layoutNode.wrapped;
      return wrapped != null ? wrapped.getLookaheadDelegate() : null;
   }

   @Override
   public final AlignmentOwner getAlignmentLinesOwner() {
      return this.alignmentLinesOwner;
   }

   @Override
   public final boolean hasMeasureResult() {
      return this.measureResult != null;
   }

   @Override
   public final InnerLayoutCoordinator getInnerCoordinator() {
      return this.layoutNode.layoutNode.innerCoordinator;
   }

   @Override
   public final LayoutTreeNode getCoordinator() {
      return this.layoutNode.layoutNode;
   }

   @Override
   public final MeasuredLayout getMeasureResult() {
      MeasuredLayout result = this.measureResult;
      if (result != null) {
         return result;
      } else {
         // With no result set, the failure is reported through failWithState and then
         // throwUnreachable; null comes back only if neither call throws.
         Preconditions3.failWithState("LookaheadDelegate has not been measured yet when measureResult is requested.");
         CallbackDispatcher.throwUnreachable();
         return null;
      }
   }

   @Override
   public final NodeCoordinator getNextLayoutDelegate() {
      NodeFlags wrappedBy = this.layoutNode.wrappedBy;
      return wrappedBy != null ? wrappedBy.getLookaheadDelegate() : null;
   }

   @Override
   public final long getPosition() {
      return this.position;
   }

   @Override
   public final boolean isLookahead() {
      return true;
   }

   @Override
   public final float getDensity() {
      return this.layoutNode.getDensity();
   }

   @Override
   public final float getFontScale() {
      return this.layoutNode.getFontScale();
   }

   @Override
   public final void placeSelf() {
      // Re-places at the current position with zIndex 0 and no layer block, so updatePosition sees
      // no change and only ruler capture and child placement run.
      this.placeAt(this.position, 0.0F, null);
   }

   @Override
   public final void placeAt(long position, float zIndex, ValueRestorer layerBlock) {
      this.updatePosition(position);
      if (super.isShallowPlacing) {
         return;
      }

      this.placeChildren();
   }

   public void placeChildren() {
      this.getMeasureResult().placeChildren();
   }

   /**
    * The position is stored only when equalLongs reports a real change; that change also notifies
    * the lookahead pass delegate, if the node has one, and invalidates alignment lines. Rulers are
    * captured on every call except during alignment placement, even when the position is
    * unchanged.
    */
   public final void updatePosition(long target) {
      if (!CommonUtils.equalLongs(this.position, target)) {
         this.position = target;
         NodeFlags coordinator = this.layoutNode;
         ChildStateHolder passDelegate = coordinator.layoutNode.layoutDelegate.lookaheadPassDelegate;
         if (passDelegate != null) {
            passDelegate.notifyPositionChanged();
         }

         NodeCoordinator.invalidateAlignmentLines(coordinator);
      }

      if (!super.isPlacingForAlignment) {
         captureRulers(this.getMeasureResult());
      }
   }

   /**
    * The result sums this delegate's position and the position of each wrappedBy delegate below
    * the ancestor, leaving out the ancestor's own position. Example: this at (10,5) and its parent
    * at (3,4), with the grandparent as ancestor, gives (13,9). Passing this delegate itself gives
    * 0. The ancestor must lie on the wrappedBy chain for the walk to stop. includeInitialOffset is
    * not read.
    */
   public final long positionRelativeTo(LookaheadDelegate ancestor, boolean includeInitialOffset) {
      long offset = 0L;

      LookaheadDelegate delegate;
      // walk up the parent chain, summing the packed positions
      for (delegate = this; !delegate.equals(ancestor); delegate = delegate.layoutNode.wrappedBy.getLookaheadDelegate()) {
         offset = CommonUtils.addPacked(offset, delegate.position);
      }

      return offset;
   }

   public final void setMeasureResult(MeasuredLayout value) {
      if (value != null) {
         // Width goes in the high 32 bits and height in the low 32 bits. Example: width 100,
         // height 50 gives (100L << 32) | 50. The mask stops a negative height from sign-extending
         // into the width bits.
         setMeasuredSize((long)value.getWidth() << 32 | (long)value.getHeight() & 4294967295L);
      } else {
         setMeasuredSize(0L);
      }

      // Alignment lines are re-examined only when the result actually changes to a non-null value;
      // a null result leaves the cache as it is.
      if (!Intrinsics.areEqual(this.measureResult, value) && value != null) {
         Map previous = this.cachedAlignmentLines;
         // Notifies only when one side has lines and the new lines differ from the cache, so going
         // from empty to empty skips the alignment-change callback.
         if ((previous != null && !previous.isEmpty() || !value.getAlignmentLines().isEmpty())
               && !Intrinsics.areEqual(value.getAlignmentLines(), this.cachedAlignmentLines)) {
            ChildStateHolder passDelegate = this.layoutNode.layoutNode.layoutDelegate.lookaheadPassDelegate;
            passDelegate.alignmentLines.onAlignmentsChanged();
            LinkedHashMap lines = this.cachedAlignmentLines;
            if (lines == null) {
               lines = new LinkedHashMap();
               this.cachedAlignmentLines = lines;
            }

            // Clearing before putAll makes the cache mirror the new result exactly instead of
            // merging in old entries.
            lines.clear();
            lines.putAll(value.getAlignmentLines());
         }
      }

      // Assigned last so the equality check above still compares against the previous result.
      this.measureResult = value;
   }
}
