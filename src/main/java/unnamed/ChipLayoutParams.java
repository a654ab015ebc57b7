/*
 * Layout parameters that add per-child wrap, gravity, overlay and stretch fields to
 * CompatLayoutParams. All three constructors only delegate, so every added field starts false or
 * zero.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ChipLayoutParams extends CompatLayoutParams {
	
	public boolean wrapBefore;
	public boolean wrapAfter;
	public int gravityX;
	public int gravityY;
	public boolean overlay;
	public boolean stretchable;
	
	public ChipLayoutParams(Context c, AttributeSet attr) {
		super(c, attr);
	}
	
	public ChipLayoutParams(int i, int i2) {
		super(i, i2);
	}
	
	public ChipLayoutParams(ViewGroup.LayoutParams layoutParams) {
		super(layoutParams);
	}
}
