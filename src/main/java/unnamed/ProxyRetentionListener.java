/*
 * When a task succeeds, ignores its result and stores the constructor's enabled flag under
 * proxy_retention in the preferences from CommonUtils.getPreferenceManager.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ProxyRetentionListener implements OnSuccessListener{
  public final Context context;
  public final boolean enabled;

  public ProxyRetentionListener(Context context, boolean enabled) {
      this.context = context;
      this.enabled = enabled;
  }

  @Override
  public final void onSuccess(Object obj) {
      SharedPreferences.Editor editor = CommonUtils.getPreferenceManager(context).edit();
      editor.putBoolean("proxy_retention", enabled);
      // apply updates the in-memory preferences at once and writes to disk asynchronously.
      editor.apply();
  }
}
