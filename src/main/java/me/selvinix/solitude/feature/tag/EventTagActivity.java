/*
 * Lists tags in a draggable single-column list, in a mode set by the intent's int "status" extra.
 * Mode 0 is the normal tag list with three toolbar actions; any other value lists tags of that
 * status with none. initData copies the mode into adapter.level and sets titles and empty-state
 * text, and loadData fills the adapter from the shared DataManager. Dragging an item recomputes
 * its sort value and saves it. Destroying the screen asks DataManager to reload with flag 256, and
 * a main-thread bus event whose flags equal 256 reloads the list.
 */
package me.selvinix.solitude.feature.tag;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.BaseActivity;
import app.ui.ClickListener;

import collections.ArrayUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.Lazy;
import kotlin.Unit;

import app.log.DragSortCallback;

import org.greenrobot.eventbus.Subscribe;

import app.event4.BusEvent;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import common.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.base.BaseListActivity;

import app.manager.DataManager;

import me.selvinix.solitude.R;
import me.selvinix.solitude.data.db.EventTagDBHelper;

import app.model.EventType;

import org.greenrobot.eventbus.ThreadMode;

import com.chad.library.adapter.base.BaseQuickAdapter;

import eventtag.ColorSetOpener;
import eventtag.EventTagEditAdapter;
import eventtag.EventTagEditOpener;
import eventtag.EventTagOpener;

import app.event2.AdapterListener;

import ui.ViewUtils;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;

public final class EventTagActivity extends BaseListActivity {
    // Stand-in for the Kotlin companion object
    public static final int DEFAULT_STATUS;
    /**
     * Maps view ids to views already found, filled on demand by findCachedViewById.
     */
    public final LinkedHashMap viewCache;
    public final EventTagEditAdapter adapter = new EventTagEditAdapter();
    /**
     * Built in the constructor around the adapter. initViews attaches it to the recycler view, and
     * the drag starter calls startDrag on it.
     */
    public final ItemTouchHelper itemTouchHelper;
    public final DataManager dataManager;
    /**
     * Built in the constructor but evaluated only on the first getValue, so the intent is read
     * when initData or getTabs first asks, not during construction.
     */
    public final Lazy status;

    static {
        DEFAULT_STATUS = 0;
    }

    @Override
    public final void initData() {
        // The adapter's status must be set before loadData, because loadData picks its data source
        // and filter from adapter.level rather than from the intent.
        int intValue = ((Number) status.getValue()).intValue();
        EventTagEditAdapter adapter = this.adapter;
        adapter.level = intValue;
        TextView view = (TextView) findCachedViewById(R.id.tv_empty_desc);
        String s;
        // Level 0 is the main list, so its empty state shows an add button wired to ClickListener
        // 18. Any other level only changes the title and help text and leaves the button as the
        // layout defines it.
        if (adapter.level == 0) {
            ((TextView) findCachedViewById(R.id.tv_title)).setText("标签");
            ((TextView) findCachedViewById(R.id.tv_empty_title)).setText("标签是空的！");
            TextView view1 = (TextView) findCachedViewById(R.id.tv_empty_btn);
            Intrinsics.checkNotNullExpressionValue(view1, "tv_empty_btn");
            ViewUtils.setGone(view1, false);
            ((TextView) findCachedViewById(R.id.tv_empty_btn)).setText("添加标签");
            ((TextView) findCachedViewById(R.id.tv_empty_btn)).setOnClickListener(new ClickListener(18, this));
            s = "点击右上角的+号按钮添加一个标签\n标签可以从不同维度定义时间\n比如相同的\"学习\"分类\n可以分别打上\"高效\"或\"低效\"的标签\n去往统计-标签页\n可以查看高效低效的学习耗时情况";
        } else {
            ((TextView) findCachedViewById(R.id.tv_title)).setText("标签归档");
            ((TextView) findCachedViewById(R.id.tv_empty_title)).setText("标签归档是空的！");
            s = "去某个标签的编辑页\n点击右上角的归档按钮\n会将所有归档的标签收集到这里~\n注：已归档的标签将不会出现在标签列表中\n但也不会影响已存在的数据\n归档一般用于具有时效性的标签，例如考研";
        }
        view.setText(s);
    }

    @Override
    public final void initListeners() {
        // Set as the adapter's holder setup listener. Given a view holder, it starts a drag on it
        // through the item touch helper.
        final class DragStarter extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                BaseViewHolder holder = (BaseViewHolder) o;
                Intrinsics.checkNotNullParameter(holder, "it");
                EventTagActivity.this.itemTouchHelper.startDrag(holder);
                return Unit.INSTANCE;
            }

            public DragStarter() {
                super(1);
            }
        }
        DragStarter dragStarter = new DragStarter();
        EventTagEditAdapter adapter = this.adapter;
        adapter.holderSetupListener = dragStarter;
        // On item click, it opens the tag editor for the clicked EventType through
        // EventTagEditActivity.Launcher.
        final class ItemClickHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                EventType eventType = (EventType) o;
                Intrinsics.checkNotNullParameter(eventType, "it");
                // Reading DEFAULT_STATUS has no effect on the call below.
                int companion = EventTagEditActivity.DEFAULT_STATUS;
                EventTagEditActivity.Launcher.start(EventTagActivity.this, eventType);
                return Unit.INSTANCE;
            }

            public ItemClickHandler() {
                super(1);
            }
        }
        adapter.itemClickListener = new ItemClickHandler();
    }

    @Override
    public final void loadData() {
        EventTagEditAdapter adapter = this.adapter;
        int tagStatus = adapter.level;
        DataManager dataManager = this.dataManager;
        // Level 0 sets the root folder list itself on the adapter. The empty view stays visible
        // unless at least one entry in that list has status 0.
        if (tagStatus == 0) {
            adapter.setList(dataManager.rootFolders);
            LinearLayout linearLayout = (LinearLayout) findCachedViewById(R.id.ll_empty);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_empty");
            ArrayList eventTags = dataManager.rootFolders;
            ArrayList arrayList = new ArrayList<>();
            for (Object obj : eventTags) {
                if (((EventType) obj).getStatus() == adapter.level) {
                    arrayList.add(obj);
                }
            }
            // Passing true to setGone hides the empty layout, so it shows only when the filtered
            // list is empty.
            ViewUtils.setGone(linearLayout, !arrayList.isEmpty());
        } else {
            // Other levels take what AppUtils.collectTags returns for the root folders and keep
            // only entries whose status equals the level, so level 1 shows only status-1 tags. A
            // mutable copy goes to the adapter.
            Iterable iterable = AppUtils.collectTags(dataManager.rootFolders, null);
            ArrayList arrayList2 = new ArrayList<>();
            for (Object obj2 : iterable) {
                if (((EventType) obj2).getStatus() == adapter.level) {
                    arrayList2.add(obj2);
                }
            }
            adapter.setList(CollectionsKt.toMutableList(arrayList2));
            LinearLayout linearLayout2 = (LinearLayout) findCachedViewById(R.id.ll_empty);
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "ll_empty");
            ViewUtils.setGone(linearLayout2, !arrayList2.isEmpty());
        }
    }

    @Override
    public final ArrayList getTabs() {
        // Only status 0 gets toolbar actions: three entries with brush, direct and add icons that
        // open ColorSetOpener, EventTagOpener and EventTagEditOpener. Every other status returns
        // an empty list.
        return ((Number) status.getValue()).intValue() == 0
                ? CollectionsKt.arrayListOf(new AdapterListener[]{new AdapterListener(R.mipmap.linear_brush, 0, new ColorSetOpener(this)),
                new AdapterListener(R.mipmap.linear_direct, 0, new EventTagOpener(this)),
                new AdapterListener(R.mipmap.linear_add, 0, new EventTagEditOpener(this))}) : new ArrayList<>();
    }

    public EventTagActivity() {
        super();
        viewCache = new LinkedHashMap<>();
        // DragSortCallback calls this with a position after a drag. If the position is inside the
        // adapter data, it computes a new sort value from that position and the data list, stores
        // it on the item and saves it without the second save flag. A position at or past the data
        // size is ignored.
        final class SortUpdater extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                int intValue = ((Number) o).intValue();
                EventTagActivity activity = EventTagActivity.this;
                if (activity.adapter.getData().size() > intValue) {
                    BaseQuickAdapter quickAdapter = activity.adapter;
                    long sort = ViewUtils.computeSort(intValue, quickAdapter.getData());
                    EventType eventType = (EventType) quickAdapter.getData().get(intValue);
                    eventType.setSort(sort);
                    EventTagDBHelper.INSTANCE.save(eventType, false);
                }
                return Unit.INSTANCE;
            }

            public SortUpdater() {
                super(1);
            }
        }
        // Drag in all four directions, no swipe
        itemTouchHelper = new ItemTouchHelper(new DragSortCallback(adapter, ItemTouchHelper.Callback.makeMovementFlags(15, 0), new SortUpdater()));
        // The shared DataManager supplies rootFolders for both list modes.
        dataManager = DataManager.holder.getInstance();
        // Reads the "status" extra with a default of 0, so an intent without the extra opens the
        // normal tag list.
        final class StatusReader extends Lambda implements Function0 {
            public StatusReader() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return EventTagActivity.this.getIntent().getIntExtra("status", 0);
            }
        }
        status = LazyKt.lazy(new StatusReader());
    }

    @Override
    public final void initViews() {
        super.initViews();
        ((SwipeRefreshLayout) findCachedViewById(R.id.swipe_refresh_layout)).setEnabled(false);
        ((RecyclerView) findCachedViewById(R.id.recycler_view)).setLayoutManager(new StaggeredGridLayoutManager(1, 1));
        RecyclerView view = (RecyclerView) findCachedViewById(R.id.recycler_view);
        EventTagEditAdapter adapter = this.adapter;
        view.setAdapter(adapter);
        RecyclerView view1 = (RecyclerView) findCachedViewById(R.id.recycler_view);
        // Connects the drag handling built in the constructor to the list; without it, startDrag
        // calls from the adapter would have no effect.
        itemTouchHelper.attachToRecyclerView(view1);
        // Appends a blank 100dp footer after the items. Inflating with a null parent and
        // attachToRoot false returns the inflated view itself, ready for addFooterView.
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_space_100dp, null, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(this).inflate(R.lay…m_space_100dp,null,false)");
        adapter.addFooterView(inflate);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After super.onDestroy, asks the shared DataManager to reload with the flag array built
        // from 256, passing 0 and 2 as its remaining arguments.
        DataManager.launchReload$default(DataManager.holder.getInstance(), ArrayUtils.addFlags(new int[]{256}, 0), 0, 2);
    }

    /**
     * Runs on the main thread for each posted BusEvent. Only type 0 events whose flags are exactly
     * 256 reload the list, so a combined flags value such as 257 does not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(BusEvent busEvent) {
        Intrinsics.checkNotNullParameter(busEvent, "event");
        if (busEvent.getType() == 0) {
            int flags = busEvent.getFlags();
            if (ArraysKt.contains(new int[]{256}, flags)) {
                loadData();
            }
        }
    }

    @Override
    public final boolean allowsBack() {
        return true;
    }

    /**
     * Returns the cached view for an id, or looks it up with findViewById and caches it if found.
     * Ids with no view return null and are not cached, so they are looked up again on the next
     * call.
     */
    public final View findCachedViewById(int i) {
        LinkedHashMap map = this.viewCache;
        View view = (View) map.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Starts this screen with the given int as the "status" extra, which the lazy status field
     * reads back. For example, status 1 opens the list of status-1 tags with no toolbar actions.
     */
    public static final class Launcher {
        public static void start(BaseActivity context, int status) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, EventTagActivity.class);
            intent.putExtra("status", status);
            context.startActivity(intent);
        }
    }
}
