/*
 * View holder keeping a BloqueadoBinding. The binding's root must be a ConstraintLayout, or the
 * cast in the constructor throws.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintViewHolder extends BaseViewHolder {
	public final BloqueadoBinding binding;

	public ConstraintViewHolder(BloqueadoBinding binding) {
		super((ConstraintLayout)binding.root);
		this.binding = binding;
	}
}
