/*
 * Shows event types from the shared DataManager in a six-column grid and highlights the one equal
 * to selectedType. initData flattens the root event types and gives the adapter a mutable copy.
 * Item clicks go to a DispatchListener built with 9 and this activity. The recycler view is looked
 * up once and then reused from viewCache.
 */
package me.selvinix.solitude.feature.event;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;

import app.callbacks.DispatchListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import ui.ViewUtils;

import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.manager.DataManager;

import me.selvinix.solitude.R;

import app.model.EventTypeItem;

import app.event2.TaskUtilsKt;

import util.ColorUtils;

public final class EventEditActivity extends BaseActivity {
    public final LinkedHashMap viewCache = new LinkedHashMap();
    public final EventTypeAdapter typeAdapter = new EventTypeAdapter();
    public final DataManager eventStore = DataManager.holder.getInstance();

    public static final class EventTypeAdapter extends BaseQuickAdapter {
        /**
         * Compared with equals in convert, so any item equal to this value is drawn as selected.
         */
        public EventTypeItem selectedType;

        public EventTypeAdapter() {
            super(R.layout.item_event_type_grid, null);
        }

        @Override
        public final void convert(BaseViewHolder holder, Object obj) {
            EventTypeItem item = (EventTypeItem) obj;
            View flBg = holder.getView(R.id.tv_name);
            TextView tvName = (TextView) holder.getView(R.id.tv_type_name);
            int color = ColorUtils.parseColor(item.getColorArgb());
            tvName.setText(item.getTitle());
            boolean selected = Intrinsics.areEqual(this.selectedType, item);
            // The unselected look is a gray border with black text; selection switches to the
            // white rounded shape and white text.
            int backgroundRes = R.drawable.shape_round_border_gray_4dp;
            int textColorRes = R.color.r_black;
            if (selected) {
                textColorRes = R.color.r_white;
                backgroundRes = R.drawable.shape_white_radius_4;
            }
            // The new background must be set before tinting, because the tint acts on whatever
            // drawable the view holds at that point; both shapes end up in the item's color.
            flBg.setBackground(ColorUtils.getDrawable(backgroundRes));
            Drawable background = flBg.getBackground();
            ColorUtils.tint(color, background);
            tvName.setTextColor(ColorUtils.getColor(textColorRes));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_event_edit;
    }

    /**
     * Attaches the type adapter to the recycler view.
     */
    @Override
    public final void initViews() {
        ((RecyclerView) getTypeListView(R.id.rv_type)).setAdapter(this.typeAdapter);
    }

    @Override
    public final void initListener() {
        // Clicks are not handled here; they are passed to the listener with code 9 and this
        // activity.
        this.typeAdapter.setOnItemClickListener(new DispatchListener(9, this));
    }

    /**
     * Six spans per row, so types fill the grid six at a time.
     */
    @Override
    public final void initView() {
        ((RecyclerView) getTypeListView(R.id.rv_type)).setLayoutManager(new GridLayoutManager(ViewUtils.appContext(), 6));
    }

    @Override
    public final void initData() {
        // toMutableList gives the adapter its own list rather than the result of flattenTasks.
        this.typeAdapter.setNewInstance(CollectionsKt.toMutableList(TaskUtilsKt.flattenTasks(this.eventStore.rootEventTypes, 0)));
    }

    // Always resolves the type list view, whatever id is passed.
    public final View getTypeListView(int id) {
        // The cache key is rv_type, so once the view is found it is reused; if the layout lacks
        // it, null is returned.
        View view = (View) this.viewCache.get(Integer.valueOf(R.id.rv_type));
        if (view == null) {
            view = findViewById(R.id.rv_type);
            if (view != null) {
                this.viewCache.put(Integer.valueOf(R.id.rv_type), view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
