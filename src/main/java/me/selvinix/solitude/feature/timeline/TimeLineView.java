/*
 * Hosts the timeline page, whose layout is page_timeline. The constructor builds one TLLineView,
 * and onInitView adds it to the fl_container frame. That frame is looked up through viewCache,
 * which is keyed by view id.
 */
package me.selvinix.solitude.feature.timeline;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.base.BaseGroupView;
import me.selvinix.solitude.feature.timeline.line.TLLineView;

public final class TimeLineView extends BaseGroupView {

    public final TLLineView lineView;

    public TimeLineView(Context context) {
        super(context, null, 0);
        lineView = new TLLineView(context, 0);
    }

    /**
     * Maps boxed view ids to views found earlier. A failed lookup stores nothing, so the next call
     * searches the layout again.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void onInitView() {
        LinkedHashMap cache = viewCache;
        Integer key = R.id.fl_container;
        View view = (View) cache.get(key);
        View view2 = view;
        // On a cache miss the id is resolved with findViewById; the page layout must contain
        // fl_container for the addView call to work.
        if (view2 == null) {
            view2 = findViewById(R.id.fl_container);
            if (view2 != null) {
                cache.put(key, view2);
            } else {
                view2 = null;
            }
        }
        ((FrameLayout) view2).addView(lineView);
    }

    public final TLLineView getLineView() {
        return lineView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_timeline;
    }
}
