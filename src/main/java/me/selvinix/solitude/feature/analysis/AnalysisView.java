/*
 * Inflates the analysis item layout into itself and gives cached access to its child views by id.
 */
package me.selvinix.solitude.feature.analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;

import me.selvinix.solitude.R;

public final class AnalysisView extends FrameLayout {

    public final LinkedHashMap viewIdCache = new LinkedHashMap();

    /**
     * The mask argument is not read; both constructors inflate the same layout.
     */
    public AnalysisView(Context context, int mask) {
        super(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.item_analysis, this, true);
    }

    public AnalysisView(Context context) {
        this(context, 0);
    }

    /**
     * Checks viewIdCache first and falls back to findViewById, caching only non-null results.
     */
    public final View findCachedView(int id) {
        // 使用ID 作为 KEY，查找缓存中的View
        View view = (View) this.viewIdCache.get(id);
        if (view == null) {
            // 如果缓存中没有找到
            view = this.findViewById(id);
            if (view != null) {
                this.viewIdCache.put(id, view);
            }
        }

        return view;
    }
}
