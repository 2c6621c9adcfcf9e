/*
 * Screen that shows its layout and wires one row to a shared click dispatcher with case 16. The
 * row is found through viewCache, so only the first lookup calls findViewById.
 */
package me.selvinix.solitude.feature.fast;

import app.click.ClickDispatcher;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedHashMap;

import app.ui.BaseActivity;

import me.selvinix.solitude.R;

public final class FastActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;
    /**
     * Maps a view id to the view already found for it; ids not found are never stored.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();


    @Override
    public final int getLayoutId() {
        return R.layout.activity_f;
    }

    @Override
    public final void bindListeners() {
        // Look the view up once and keep it in the cache
        LinkedHashMap viewCache = this.viewCache;
        // Boxing the id once lets the same key serve both the get and the put below.
        Integer id = R.id.ll_usage;
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(R.id.ll_usage);
            if (view != null) {
                viewCache.put(id, view);
            } else {
                view = null;
            }
        }
        ((LinearLayout) view).setOnClickListener(new ClickDispatcher(16, this));
    }

}
