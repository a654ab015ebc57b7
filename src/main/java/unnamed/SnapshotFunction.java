/*
 * Function object that holds two listeners. Each call is forwarded, with both listeners and the
 * argument, to one of three SnapshotKt or SnapshotObserverKt helpers chosen by the kind byte.
 */
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.runtime.snapshots.tooling.SnapshotObserverKt;

public final class SnapshotFunction implements DismissProgressListener {
    public final byte kind;
    public final DismissProgressListener first;
    public final DismissProgressListener second;

    public SnapshotFunction(DismissProgressListener first, DismissProgressListener second, byte b) {
        this.kind = b;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 and 1 go to the two SnapshotKt helpers, and any other value goes to
        // SnapshotObserverKt.
        switch (this.kind) {
            case 0:
                return SnapshotKt.c(this.first, this.second, obj);
            case 1:
                return SnapshotKt.d(this.first, this.second, obj);
            default:
                return SnapshotObserverKt.b(this.first, this.second, obj);
        }
    }
}
