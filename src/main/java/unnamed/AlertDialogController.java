/*
 * Holds the state of one alert dialog: title, message view, icon, list adapter, and for each of
 * three buttons its text and click Message, plus the views that show them. The constructor reads
 * layout ids and a title flag from the theme. It also ties a message handler to the dialog through
 * a weak reference and requests a window feature on the dialog's delegate. setButton fills the
 * button fields. The two static helpers work only on the views passed to them.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import com.obratia.xtudrandroid.R;

import java.lang.ref.WeakReference;

public final class AlertDialogController
{
    public String tag;
    public CharSequence title;
    public NestedScrollView scrollView;
    public TextView messageView;
    public Drawable icon;
    public ImageView iconView;
    public ListAdapter adapter;
    public int checkedItem;
    public final Context context;
    public CharSequence positiveText;
    public Message positiveMessage;
    public CharSequence negativeText;
    public Message negativeMessage;
    public CharSequence neutralText;
    public Message neutralMessage;
    public final AlertDialogBase dialog;
    public final Window window;
    public boolean shouldUpdate;
    public final DialogMessageHandler handler;
    public TextView titleView;
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;
    public View customView;
    public final ButtonClickListener buttonHandler;
    public final int listLayout;
    public final int listItemLayout;
    public final int singleChoiceItemLayout;
    public final int multiChoiceItemLayout;
    public final boolean showTitle;
    public AlertController$RecycleListView listView;
    public View customPanel;
    
    public AlertDialogController(final Context context, final AlertDialogBase dialog, final Window window) {
        this.shouldUpdate = false;
        this.checkedItem = -1;
        // The listener gets this controller and kind tag 1.
        this.buttonHandler = new ButtonClickListener(this, (byte)1);
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        // The handler reaches the dialog only through a WeakReference, so a Message queued on it
        // does not by itself keep the dialog reachable.
        final DialogMessageHandler handler = new DialogMessageHandler((byte)0);
        handler.dialogRef = new WeakReference<>(dialog);
        this.handler = handler;
        // Each index below is a position in ResourceStyleables.alertDialogAttrs, not an attribute
        // id: 0 gives listLayout, 4 listItemLayout, 7 multiChoiceItemLayout, 3
        // singleChoiceItemLayout and 6 showTitle. A missing attribute yields 0, or true for
        // showTitle.
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, ResourceStyleables.alertDialogAttrs, R.attr.alertDialogStyle, 0);
        this.listLayout = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.getResourceId(2, 0);
        this.listItemLayout = obtainStyledAttributes.getResourceId(4, 0);
        obtainStyledAttributes.getResourceId(5, 0);
        this.multiChoiceItemLayout = obtainStyledAttributes.getResourceId(7, 0);
        this.singleChoiceItemLayout = obtainStyledAttributes.getResourceId(3, 0);
        this.showTitle = obtainStyledAttributes.getBoolean(6, true);
        obtainStyledAttributes.getDimensionPixelSize(1, 0);
        // Recycling hands the TypedArray back to the framework, so every read has to come before
        // this call.
        obtainStyledAttributes.recycle();
        dialog.getDelegate().requestWindowFeature(1);
    }
    
    /**
     * Searches depth-first, checking the view itself before its children, which are visited from
     * last to first and stop at the first match. A view that is not a ViewGroup answers only for
     * itself.
     */
    public static boolean containsTextEditor(final View view) {
        if (view.onCheckIsTextEditor()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup)view;
            int i = viewGroup.getChildCount();
            while (i > 0) {
                --i;
                if (containsTextEditor(viewGroup.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Prefers the first view: when it is non-null, the second is detached from its parent;
     * otherwise the second is used. A ViewStub is replaced by the view it inflates. A non-group
     * result throws ClassCastException, and two nulls return null.
     */
    public static ViewGroup inflateCustomView(final View view, final View view2) {
        if (view != null) {
            if (view2 != null) {
                final ViewParent parent = view2.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup)parent).removeView(view2);
                }
            }
            View inflate = view;
            if (view instanceof ViewStub) {
                inflate = ((ViewStub)view).inflate();
            }
            return (ViewGroup)inflate;
        }
        View inflate2 = view2;
        if (view2 instanceof ViewStub) {
            inflate2 = ((ViewStub)view2).inflate();
        }
        return (ViewGroup)inflate2;
    }
    
    public final void setButton(final int whichButton, final CharSequence text, final DialogInterface.OnClickListener listener) {
        Message obtainMessage;
        // With no listener the stored Message is null; otherwise the handler builds one whose what
        // is the button id and whose obj is the listener.
        if (listener != null) {
            obtainMessage = this.handler.obtainMessage(whichButton, listener);
        }
        else {
            obtainMessage = null;
        }
        switch (whichButton) {
            default: {
                // Ids other than -3, -2 and -1 land here and leave every button field unchanged.
                Errors.fail("Button does not exist");
                break;
            }
            case -3: {
                this.neutralText = text;
                this.neutralMessage = obtainMessage;
                break;
            }
            case -2: {
                this.negativeText = text;
                this.negativeMessage = obtainMessage;
                break;
            }
            // Example: setButton(-1, "OK", l) sets positiveText and positiveMessage, and a later
            // call with -1 overwrites both.
            case -1: {
                this.positiveText = text;
                this.positiveMessage = obtainMessage;
                break;
            }
        }
    }
}
