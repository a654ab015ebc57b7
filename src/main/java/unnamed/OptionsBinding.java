package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obratia.xtudrandroid.R;

/**
 * A view binding for {@code opciones}.
 */
public final class OptionsBinding {
    public final ConstraintLayout root;
    public final TextView title;
    public final TextView value;

    public OptionsBinding(ConstraintLayout root, TextView title, TextView value) {
        this.root = root;
        this.title = title;
        this.value = value;
    }

    /**
     * Inflates a new instance of {@link OptionsBinding} from the given
     * {@link LayoutInflater} without attaching it to the given {@link ViewGroup}.
     *
     * @param inflater the inflater for layout binding
     * @param parent the parent used for layout parameters
     * @return new instance of {@link OptionsBinding}
     */
    public static OptionsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Not attached; parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.opciones, parent, false);
        // id follows the view being looked up, so the error names the first missing one.
        int id = R.id.optionsTitle;
        TextView title = (TextView) ViewFinder.findById(root, R.id.optionsTitle);
        if (title != null) {
            id = R.id.optionsValue;
            TextView value = (TextView) ViewFinder.findById(root, R.id.optionsValue);
            if (value != null) {
                // Assumes the layout's root is a ConstraintLayout, or the cast throws.
                return new OptionsBinding((ConstraintLayout) root, title, value);
            }
        }
        // Reached only if a required view is missing.
        ViewErrors.throwWithMessage("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }
}
