/*
 * Value object pairing a back-press callback with an optional lifecycle owner. Equality, hashing
 * and toString all use both fields.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public final class OnBackPressedCallbackInfo {
    public final BackPressCallback callback;
    public final LifecycleOwner owner;

    public OnBackPressedCallbackInfo(BackPressCallback callback, LifecycleOwner owner) {
        // The callback must be non-null (getClass() throws otherwise). The owner may be null.
        callback.getClass();
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnBackPressedCallbackInfo)) {
            return false;
        }
        OnBackPressedCallbackInfo onBackPressedCallbackInfo = (OnBackPressedCallbackInfo) obj;
        // Two instances are equal only when both the callbacks and the owners match.
        return ObjectChecks.areEqual(this.callback, onBackPressedCallbackInfo.callback) && ObjectChecks.areEqual(this.owner, onBackPressedCallbackInfo.owner);
    }

    @Override
    public final int hashCode() {
        // Hash is 31 × callback hash + owner hash, with a null owner contributing 0, consistent
        // with equals.
        int result = this.callback.hashCode() * 31;
        LifecycleOwner owner = this.owner;
        return result + (owner == null ? 0 : owner.hashCode());
    }

    @Override
    public final String toString() {
        return "OnBackPressedCallbackInfo(callback=" + this.callback + ", owner=" + this.owner + ")";
    }
}
