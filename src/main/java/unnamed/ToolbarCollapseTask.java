/*
 * Runnable that acts on a Toolbar, with the branch chosen by classId. For 0 it collapses the
 * action view held by the toolbar's P holder. Any other value calls toolbar.n().
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarCollapseTask implements Runnable {
    public final byte classId;
    public final Toolbar toolbar;

    public ToolbarCollapseTask(Toolbar toolbar, byte b) {
        this.classId = b;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        byte b = this.classId;
        Toolbar toolbar = this.toolbar;
        switch (b) {
            case 0:
                q44 toolbarMenuHolder = toolbar.P;
                // Both the holder and its e item may be null, and in either case nothing is
                // collapsed.
                bj2 menuHolder = toolbarMenuHolder == null ? null : toolbarMenuHolder.e;
                if (menuHolder != null) {
                    menuHolder.collapseActionView();
                }
                return;
            default:
                toolbar.n();
                return;
        }
    }
}
