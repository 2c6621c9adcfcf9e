/*
 * Provides a drag-to-reorder screen for the root event types held by DataManager. refreshList
 * passes rootEventTypes straight to the EventTypeAdapter, and DragStartListener starts a drag from
 * the holder the adapter hands it. The DragSortCallback then calls SortSaver2 with the drop
 * position, which computes and saves the item's new sort value. initView must attach the touch
 * helper before any drag can start.
 */
package me.selvinix.solitude.feature.eventtype;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.event3.EventTypeAdapter;
import app.log.DragSortCallback;
import app.manager.DataManager;
import app.model.EventTypeItem;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.LinkedHashMap;

import app.ui.BaseActivity;

import ui.ViewUtils;

import me.selvinix.solitude.R;
import me.selvinix.solitude.data.db.EventTypeDBHelper;

public final class EventTypeDragActivity extends BaseActivity {

    /**
     * Shared by the touch helper, both drag callbacks and refreshList.
     */
    public final EventTypeAdapter adapter;
    public final ItemTouchHelper touchHelper;

    public EventTypeDragActivity() {
        adapter = new EventTypeAdapter();
        touchHelper = new ItemTouchHelper(new DragSortCallback(adapter, new SortSaver2(this)));
    }

    /**
     * Works like EventTypeActivity's SortSaver but saves with true as the second argument; a
     * position at or past the data size, such as 4 in a list of four, is skipped.
     */
    private static class SortSaver2 extends Lambda implements Function1 {
        final /* synthetic */ EventTypeDragActivity this$0;

        public SortSaver2(EventTypeDragActivity eventTypeDragActivity) {
            super(1);
            this.this$0 = eventTypeDragActivity;
        }

        @Override // Function1
        public final Object invoke(Object obj) {
            int intValue = ((Number) obj).intValue();
            EventTypeDragActivity eventTypeDragActivity = this.this$0;
            if (eventTypeDragActivity.adapter.getData().size() > intValue) {
                com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter = eventTypeDragActivity.adapter;
                // The sort value comes from the drop position and the adapter's current data
                // order, and it is stored on the item before the save.
                long sort = ViewUtils.computeSort(intValue, baseQuickAdapter.getData());
                Object item = baseQuickAdapter.getData().get(intValue);
                ((EventTypeItem) item).setSort(sort);
                EventTypeDBHelper.INSTANCE.save((EventTypeItem) item, true);
            }
            return Unit.INSTANCE;
        }
    }

    private static class DragStartListener extends Lambda implements Function1 {
        final /* synthetic */ EventTypeDragActivity this$0;

        public DragStartListener(EventTypeDragActivity eventTypeDragActivity) {
            super(1);
            this.this$0 = eventTypeDragActivity;
        }

        @Override // Function1
        public final Object invoke(Object obj) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) obj;
            Intrinsics.checkNotNullParameter(baseViewHolder, "it");
            this.this$0.touchHelper.startDrag(baseViewHolder);
            return Unit.INSTANCE;
        }
    }

    /**
     * Binds only the drag callback; this screen has no toolbar or item-click handlers.
     */
    @Override
    public final void bindListeners() {
        DragStartListener dragStartListener = new DragStartListener(this);
        EventTypeAdapter eventTypeAdapter = this.adapter;
        eventTypeAdapter.onHolderRefresh = dragStartListener;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_list;
    }

    /**
     * Sets the title, disables pull-to-refresh, and attaches both the adapter and the touch helper
     * to the same RecyclerView.
     */
    @Override
    public final void initView() {
        ((TextView) findCachedView(R.id.tv_title)).setText("分类拖拽排序");
        ((SwipeRefreshLayout) findCachedView(R.id.swipe_refresh_layout)).setEnabled(false);
        ((RecyclerView) findCachedView(R.id.recycler_view)).setAdapter(this.adapter);
        ItemTouchHelper itemTouchHelper = this.touchHelper;
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recycler_view);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public final void refreshList() {
        // No status filter here: every root is shown, and the adapter is handed DataManager's own
        // list, so dragging reorders that list.
        this.adapter.setNewInstance(DataManager.holder.getInstance().rootEventTypes);
    }

    /**
     * Returns the cached view or looks it up and caches it; an id with no view returns null and is
     * not cached.
     */
    public final View findCachedView(int i) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(i);
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            linkedHashMap.put(i, findViewById);
            view = findViewById;
        }
        return view;
    }

    /**
     * Although declared last, it is initialized together with the other field initializers
     * whenever the constructor runs, before any lookup can use it.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

}
