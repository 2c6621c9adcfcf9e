/*
 * Sort option tile that inflates a layout, labels itself from its sortType and colours itself from
 * an integer stored under configKey. The tile counts as selected when ArrayUtils.containsFlags
 * matches sortType against that stored value, and a separate bit in the same value picks whether
 * the top or the down arrow is highlighted. Child views are looked up once and cached by id, and
 * clicks on the root go to an ItemClickListener that carries the callback.
 */
package app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;

import me.selvinix.solitude.R;


import common.AppUtils;

import androidx.core.content.ContextCompat;

import util.ColorUtils;

import app.picture.ItemClickListener;

import kotlin.jvm.functions.Function0;
import collections.ArrayUtils;

public final class SortTileView extends LinearLayout {
    /**
     * Maps each view id to its view; filled by getCachedView.
     */
    public final LinkedHashMap viewCache;
    /**
     * Read in updateColors; setKey and setType do not recolour, so call updateColors after
     * changing either.
     */
    public String configKey;
    public int sortType;

    public final int getType() {
        return this.sortType;
    }

    public final void setType(int i) {
        this.sortType = i;
    }

    public final String getKey() {
        return this.configKey;
    }

    public final void setKey(String str) {
        this.configKey = str;
    }

    public SortTileView(final Activity activity, int i, final Function0 function0) {
        super(activity, null, 0);
        this.viewCache = new LinkedHashMap();
        this.sortType = i;
        this.configKey = "config_task_config";
        LayoutInflater.from(activity).inflate(R.layout.tile_sort, this, true);
        TextView textView = (TextView) getCachedView(R.id.tv_name);
        int i2 = this.sortType;
        // Types 1, 2, 4 and 8 each get their own label; any other type shows an empty label.
        textView.setText(i2 != 1 ? i2 != 2 ? i2 != 4 ? i2 != 8 ? "" : "按日程时间" : "按拖拽顺序" : "按修改时间" : "按名称顺序");
        // Must run after inflation, since it looks up ll_root, tv_name and both arrows.
        updateColors();
        LinearLayout linearLayout = (LinearLayout) getCachedView(R.id.ll_root);
        linearLayout.setOnClickListener(new ItemClickListener(8, this, function0));
    }

    public final void updateColors() {
        String str = this.configKey;
        // Fetched through AppUtils.get on each call and never cached here.
        int intValue = ((Number) AppUtils.get(0, str)).intValue();
        int[] iArr = {this.sortType};
        Drawable drawable;
        // Selected tile: tinted background and text, one arrow highlighted
        if (ArrayUtils.containsFlags(iArr, intValue)) {
            LinearLayout linearLayout = (LinearLayout) getCachedView(R.id.ll_root);
            Drawable background = linearLayout.getBackground();
            Context context = getContext();
            ColorUtils.tint(ContextCompat.getColor(context, R.color.base_color_t2), background);
            TextView textView = (TextView) getCachedView(R.id.tv_name);
            Context context2 = getContext();
            textView.setTextColor(ContextCompat.getColor(context2, R.color.base_color));
            // Bit 1048576 (1 << 20) of the same stored value decides the arrow: when set, the down
            // arrow is highlighted, and when clear, the top one is; the other arrow falls through
            // to grey below.
            int[] iArr2 = {1048576};
            if (ArrayUtils.containsFlags(iArr2, intValue)) {
                ImageView imageView = (ImageView) getCachedView(R.id.iv_down);
                Drawable drawable2 = imageView.getDrawable();
                ColorUtils.tint(ColorUtils.getColor(R.color.base_color), drawable2);
                ImageView imageView2 = (ImageView) getCachedView(R.id.iv_top);
                drawable = imageView2.getDrawable();
            } else {
                ImageView imageView3 = (ImageView) getCachedView(R.id.iv_top);
                Drawable drawable3 = imageView3.getDrawable();
                ColorUtils.tint(ColorUtils.getColor(R.color.base_color), drawable3);
                ImageView imageView4 = (ImageView) getCachedView(R.id.iv_down);
                drawable = imageView4.getDrawable();
            }
        } else {
            // Unselected: black text on a white background, with both arrows in black_9.
            TextView textView2 = (TextView) getCachedView(R.id.tv_name);
            Context context3 = getContext();
            textView2.setTextColor(ContextCompat.getColor(context3, R.color.black));
            LinearLayout linearLayout2 = (LinearLayout) getCachedView(R.id.ll_root);
            Drawable background2 = linearLayout2.getBackground();
            Context context4 = getContext();
            ColorUtils.tint(ContextCompat.getColor(context4, R.color.white), background2);
            ImageView imageView5 = (ImageView) getCachedView(R.id.iv_top);
            Drawable drawable5 = imageView5.getDrawable();
            ColorUtils.tint(ColorUtils.getColor(R.color.black_9), drawable5);
            ImageView imageView6 = (ImageView) getCachedView(R.id.iv_down);
            drawable = imageView6.getDrawable();
        }
        // The arrow drawable left unhighlighted by the branch above gets black_9 here, so exactly
        // one arrow is tinted base_color when the tile is selected and none otherwise.
        ColorUtils.tint(ColorUtils.getColor(R.color.black_9), drawable);
    }

    /**
     * Checks the cache first; on a miss it calls findViewById and caches only a view it found, so
     * an id absent from the layout returns null and is searched again on every call.
     */
    public final View getCachedView(int i) {
        Integer valueOf = Integer.valueOf(i);
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(valueOf);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                linkedHashMap.put(valueOf, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
