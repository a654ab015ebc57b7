/*
 * A Runnable that applies one of two actions, chosen by the kind byte, to the stored
 * fragmentManager and fragment objects.
 */
package unnamed;

public final class FragmentRunnable implements Runnable {

    public final byte kind;
    public final androidx.fragment.app.h fragmentManager;
    public final androidx.fragment.app.f0 fragment;

    public FragmentRunnable(androidx.fragment.app.h hVar, androidx.fragment.app.f0 f0Var, byte b) {
        this.kind = b;
        this.fragmentManager = hVar;
        this.fragment = f0Var;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        androidx.fragment.app.f0 f0Var = this.fragment;
        androidx.fragment.app.h hVar = this.fragmentManager;
        // Kind 0 passes the fragment to the a method of fragmentManager; any other kind instead
        // removes the fragment from its b and c fields.
        switch (b) {
            case 0:
                hVar.a(f0Var);
                break;
            default:
                hVar.b.remove(f0Var);
                hVar.c.remove(f0Var);
                break;
        }
    }
}
