/*
 * Listener that answers each onChanged call, whatever its int argument, by asking the held
 * location-picker activity to refresh its list.
 */
package unnamed;

import com.obratia.xtudrandroid.LocationPickerActivity;

public final class ActivityListener implements Listener {
    /**
     * Every notification goes to this one activity.
     */
    public final LocationPickerActivity activity;

    public ActivityListener(LocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(int i) {
        int state = LocationPickerActivity.LIST_STATE;
        LocationPickerActivity locationPickerActivity = this.activity;
        locationPickerActivity.refreshList();
    }
}
