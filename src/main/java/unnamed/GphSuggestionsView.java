/*
 * Builds a ConstraintLayout that inflates its own layout resource and shows a list in the
 * RecyclerView found inside it. The constructor keeps the given theme, builds a ConsumerHolder
 * adapter from that theme and the listener, gives the recycler a LinearLayoutManager and a
 * ListItemAnimator, and attaches the adapter. It then calls d() on the adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.xtudrandroid.R;

public final class GphSuggestionsView extends ConstraintLayout {

    public final ThemeSpec theme;

    public final ConsumerHolder adapter;

    public GphSuggestionsView(Context context, ThemeSpec theme, GridFunctionReference listener) {
        super(context);
        this.theme = theme;
        LayoutInflater.from(context).inflate(R.layout.gph_suggestions_view, this, true);
        RecyclerView recycler = findViewById(R.id.recyclerView);
        this.adapter = new ConsumerHolder(theme, listener);
        LinearLayoutManager manager = new LinearLayoutManager(1);
        manager.g1(0);
        recycler.setLayoutManager(manager);
        recycler.setItemAnimator(new ListItemAnimator());
        recycler.setAdapter(this.adapter);
        // d() runs only after the layout manager, animator and adapter are all installed on the
        // recycler.
        this.adapter.d();
    }

    public final ThemeSpec getTheme() {
        return this.theme;
    }
}
