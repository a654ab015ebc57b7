/*
 * Passes data set changes on to an ActivityChooserView's adapter, with the behaviour chosen by the
 * kind byte given at construction.
 */
package unnamed;

import android.database.DataSetObserver;

import androidx.appcompat.widget.ActivityChooserView;

public final class ActivityChooserObserver extends DataSetObserver {
	
	public final byte kind;
	public final ActivityChooserView chooser;
	
	public ActivityChooserObserver(ActivityChooserView chooser, byte kind) {
		super();
		this.kind = kind;
		this.chooser = chooser;
	}
	
	public void onChanged() {
		// Kind 0 runs the base handling first and then notifies the chooser's adapter, so its list
		// is rebuilt.
		if (kind == 0) {
			super.onChanged();
			chooser.mAdapter.notifyDataSetChanged();
			return;
		}
		super.onChanged();
		this.chooser.mAdapter.getClass();
		throw null;
	}
	
	public void onInvalidated() {
		if (this.kind == 0) {
			super.onInvalidated();
			this.chooser.mAdapter.notifyDataSetInvalidated();
			return;
		}
		// Any other kind only runs the base invalidation.
		super.onInvalidated();
	}
}
