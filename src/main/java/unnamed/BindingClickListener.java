/*
 * Click listener tied to a FlexibleAlertDialog. Every click reads the dialog's after-hook cache,
 * calls getView on the dialog, and then passes the dialog to the optional callback. Both kind
 * values run the same steps.
 */
package unnamed;

import android.view.View;

public final class BindingClickListener
	implements
		View.OnClickListener {
	public final byte	kind;
	public final FlexibleAlertDialog	holder;
	public final DismissProgressListener callback;

	public BindingClickListener(FlexibleAlertDialog holderObj, DismissProgressListener callback, byte b) {
		this.kind = b;
		this.holder = holderObj;
		this.callback = callback;
	}

	public final void onClick(View view) {
		switch (this.kind) {
			case 0 : {
				FlexibleAlertDialog holder = this.holder;
				LazyCache lazyCache = holder.afterHooks.cache;
				holder.getView();
				break;
			}
			default : {
				FlexibleAlertDialog dialog = this.holder;

				LazyCache lazyCache = dialog.afterHooks.cache;

				dialog.getView();
				break;
			}
		}

		DismissProgressListener listener = this.callback;
		// A null callback is skipped, so the click still completes.
		if (listener != null) listener.invoke(this.holder);
	}
}
