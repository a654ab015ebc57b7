/*
 * Lets touches that land outside a dialog's content view reach the dialog as outside touches. The
 * content bounds are rebuilt on every event from the viewport origin captured at construction plus
 * the content view's current position, so layout changes are picked up. Touches inside return
 * false and continue normal dispatch.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogTouchOutsideListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public DialogTouchOutsideListener(Dialog dialog, Rect viewport) {
        this.dialog = dialog;
        left = viewport.left;
        top = viewport.top;
        // Window touch slop, scaled for the display; copied events are placed just beyond it
        // below.
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View targetView, MotionEvent event) {
        View frameLayout = targetView.findViewById(android.R.id.content);

        // Example: viewport left 0, content left 40 and content width 600 give l = 40 and r = 640.
        int l = left + frameLayout.getLeft();
        int r = l + frameLayout.getWidth();
        int t = top + frameLayout.getTop();
        int b = t + frameLayout.getHeight();

        if (new RectF(l, t, r, b).contains(event.getX(), event.getY())) {
            // Touches inside the content are handled normally.
            return false;
        }
        // Touches outside the content are passed to the dialog as a copy.
        MotionEvent obtained = MotionEvent.obtain(event);

        final int event1 = event.getAction();
        if (event1 == MotionEvent.ACTION_UP) {
            obtained.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Reset coordinates so that it won't land inside the dialog on pre-Pie devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            obtained.setAction(MotionEvent.ACTION_DOWN);
            // One pixel past the slop on both axes puts the copy outside the dialog's window
            // bounds.
            obtained.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        targetView.performClick();
        return dialog.onTouchEvent(obtained);
    }
}
