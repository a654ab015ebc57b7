/*
 * A callback with one method that receives the clicked MenuItem and returns a boolean to whoever
 * invoked it.
 */
package unnamed;

import android.view.MenuItem;

public interface OnMenuItemClickListener {
    boolean onMenuItemClick(MenuItem menuItem);
}
