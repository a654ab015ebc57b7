/*
 * View holder keeping an ImageAdapterCallback and an AutofillNotifier binding; the binding's root,
 * cast to ConstraintLayout, becomes the item view.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProfileGridHolder extends
		BaseViewHolder {
	public final ImageAdapterCallback	adapter;
	public final AutofillNotifier		binding;

	public ProfileGridHolder(ImageAdapterCallback mAdapter, AutofillNotifier binding) {
		super((ConstraintLayout)binding.root);
		this.adapter = mAdapter;
		this.binding = binding;
	}
}
