/*
 * Concrete BaseSlotHolder that passes its owner and index to the base constructor unchanged.
 */
package unnamed;

public final class ViewSlotHolder extends BaseSlotHolder {
    public ViewSlotHolder(SlotOwner owner, int index) {
        super(owner, index);
    }
}
