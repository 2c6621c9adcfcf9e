/*
 * Screen for text input. It shows its layout, prefills the input field with a default time range,
 * and sends clicks on the generate button to a shared dispatcher with case 18. Views are resolved
 * through findCachedView, which keeps each view it finds in viewCache so later lookups are
 * cheaper.
 */
package me.selvinix.solitude.feature.input;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.LinkedHashMap;

import app.click2.ClickDispatcher;

import app.ui.BaseActivity;

import me.selvinix.solitude.R;

public final class TextInputActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;
    public final LinkedHashMap viewCache = new LinkedHashMap();


    @Override
    public final int getLayoutId() {
        return R.layout.activity_text_input;
    }

    @Override
    public final void initViews() {
        EditText editText = (EditText) findCachedView(R.id.et_input);
        // The field starts with a full-day range, so it is never empty on first show.
        editText.setText("00:00-23:00");
    }

    @Override
    public final void bindListeners() {
        TextView tvGenerate = (TextView) findCachedView(R.id.tv_generate);
        // Case 18 tells the dispatcher which action this click runs.
        tvGenerate.setOnClickListener(new ClickDispatcher(18, this));
    }

    @Override
    public final void refreshUi() {}

    // Looks a view up by id and caches it after the first lookup
    public final View findCachedView(int id) {
        LinkedHashMap viewCache = this.viewCache;
        View view = (View) viewCache.get(id);
        // A view that is not found is not cached, so a missing id calls findViewById again on
        // every later call and keeps returning null.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

}
