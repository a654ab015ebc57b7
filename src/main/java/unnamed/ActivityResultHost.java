/*
 * Lets a component read its launching intent and report that it is done.
 */
package unnamed;

import android.content.Intent;

public interface ActivityResultHost {
    Intent getIntent();

    void complete();
}
