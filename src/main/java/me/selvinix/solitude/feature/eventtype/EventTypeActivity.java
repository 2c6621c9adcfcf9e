/*
 * Shows event-type categories in a RecyclerView and, depending on the integer status extra, either
 * lets the user drag the status-0 roots into a new order or lists the flattened items whose status
 * matches. The shared DataManager supplies rootEventTypes, and refreshList pushes them into the
 * EventTypeAdapter. A drag through the ItemTouchHelper ends in SortSaver, which writes a new sort
 * value for the moved item through EventTypeDBHelper. Bus events of type 0 with flags 2 trigger a
 * refresh, and closing the screen asks DataManager to reload. initView must run before initData
 * and refreshList, because both read the empty-view header that initView creates.
 */
package me.selvinix.solitude.feature.eventtype;

import app.click.ClickDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.event3.EventTypeAdapter;
import app.manager.DataManager;
import app.model.EventTypeItem;
import app.event2.TaskUtilsKt;
import app.log.DragSortCallback;

import org.greenrobot.eventbus.Subscribe;
import app.event4.BusEvent;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.ui.BaseActivity;
import app.ui.ClickListener;

import ui.ViewUtils;

import me.selvinix.solitude.R;
import me.selvinix.solitude.data.db.EventTypeDBHelper;

import org.greenrobot.eventbus.ThreadMode;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;

public final class EventTypeActivity extends BaseActivity {

    /**
     * Built once in the constructor and shared by the touch helper, the drag and click callbacks,
     * and refreshList; its status field decides which list mode is shown.
     */
    public final EventTypeAdapter adapter;
    /**
     * Wraps a DragSortCallback over the same adapter, so a drag reorders the adapter data and then
     * calls SortSaver with the dropped position.
     */
    public final ItemTouchHelper touchHelper;

    public final DataManager repository;
    /**
     * Header shown when the list has nothing to show; it is null until initView sets it, and
     * getEmptyView throws while it is null.
     */
    public View emptyView;
    /**
     * Maps view ids to views already found by findCachedView; only successful lookups are stored.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    public EventTypeActivity() {
        adapter = new EventTypeAdapter();
        touchHelper = new ItemTouchHelper(new DragSortCallback(adapter, new SortSaver(this)));
        repository = DataManager.holder.getInstance();
    }

    /**
     * Drag-end callback: it receives the item's final position, derives a sort value from that
     * position and the current adapter data through ViewUtils.computeSort, stores it on the item
     * and persists the item.
     */
    private static class SortSaver extends Lambda implements Function1 {
        final /* synthetic */ EventTypeActivity this$0;

        public SortSaver(EventTypeActivity eventTypeActivity) {
            super(1);
            this.this$0 = eventTypeActivity;
        }

        @Override // Function1
        public final Object invoke(Object obj) {
            int intValue = ((Number) obj).intValue();
            EventTypeActivity eventTypeActivity = this.this$0;
            // Ignores a position past the end of the data; with three items, for example, a
            // position of 3 or more saves nothing.
            if (eventTypeActivity.adapter.getData().size() > intValue) {
                com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter = eventTypeActivity.adapter;
                long sort = ViewUtils.computeSort(intValue, baseQuickAdapter.getData());
                Object item = baseQuickAdapter.getData().get(intValue);
                ((EventTypeItem) item).setSort(sort);
                // Only the single moved item is saved, with false as the second argument, whereas
                // EventTypeDragActivity passes true.
                EventTypeDBHelper.INSTANCE.save((EventTypeItem) item, false);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Set as the adapter's onHolderRefresh; each holder it receives starts a drag in touchHelper,
     * which takes effect only after initView has attached the helper to the RecyclerView.
     */
    private static class DragStartListener extends Lambda implements Function1 {
        final /* synthetic */ EventTypeActivity this$0;

        public DragStartListener(EventTypeActivity eventTypeActivity) {
            super(1);
            this.this$0 = eventTypeActivity;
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
     * Set as the adapter's onItemClick; opens the edit screen for the tapped item.
     */
    private static class ItemClickListener extends Lambda implements Function1 {
        final /* synthetic */ EventTypeActivity this$0;

        public ItemClickListener(EventTypeActivity eventTypeActivity) {
            super(1);
            this.this$0 = eventTypeActivity;
        }

        @Override // Function1
        public final Object invoke(Object obj) {
            EventTypeItem eventTypeItem = (EventTypeItem) obj;
            Intrinsics.checkNotNullParameter(eventTypeItem, "it");
            EventTypeEditActivity.EventTypeLauncher.start(this.this$0, eventTypeItem);
            return Unit.INSTANCE;
        }
    }

    /**
     * The three toolbar icons get numbered click handlers, and the adapter's two callback fields
     * are pointed at this activity's drag and click lambdas.
     */
    @Override // BaseActivity
    public final void bindListeners() {
        ((ImageView) findCachedView(R.id.iv_colors)).setOnClickListener(new ClickDispatcher(13, this));
        ((ImageView) findCachedView(R.id.iv_archived)).setOnClickListener(new app.click2.ClickDispatcher(16, this));
        ((ImageView) findCachedView(R.id.iv_add)).setOnClickListener(new ClickListener(15, this));
        DragStartListener dragStartListener = new DragStartListener(this);
        EventTypeAdapter eventTypeAdapter = this.adapter;
        eventTypeAdapter.onHolderRefresh = dragStartListener;
        ItemClickListener itemClickListener = new ItemClickListener(this);
        eventTypeAdapter.onItemClick = itemClickListener;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public final void initData() {
        // A missing extra gives 0, the same value as DEFAULT_STATUS; the value is copied into the
        // adapter so that refreshList and the adapter share one mode.
        int status = getIntent().getIntExtra("status", 0);
        EventTypeAdapter eventTypeAdapter = this.adapter;
        eventTypeAdapter.status = status;
        // Status 0 gets one empty-hint text and title, and any other status gets the other pair;
        // getEmptyView throws here unless initView has already run.
        if (eventTypeAdapter.status == 0) {
            ((TextView) getEmptyView().findViewById(R.id.tv_empty)).setText("点击右上角的+号按钮添加一个分类");
        } else {
            ((TextView) getEmptyView().findViewById(R.id.tv_empty)).setText("去某个分类的编辑页\n点击右上角的归档按钮\n会将所有归档的分类收集到这里~\n注：已归档的分类将不会出现在分类列表中\n但也不会影响已存在的数据\n归档一般用于具有时效性的分类，例如考研");
        }
        ((TextView) findCachedView(R.id.tv_title)).setText(this.adapter.status == 0 ? "分类拖拽排序" : "归档");
        // All three toolbar icons are passed true to setGone in both modes, so the listeners from
        // bindListeners are set but the icons stay hidden.
        ViewUtils.setGone((ImageView) findCachedView(R.id.iv_archived), true);
        ViewUtils.setGone((ImageView) findCachedView(R.id.iv_add), true);
        ViewUtils.setGone((ImageView) findCachedView(R.id.iv_colors), true);
    }

    @Override
    public final void initView() {
        ((SwipeRefreshLayout) findCachedView(R.id.swipe_refresh_layout)).setEnabled(false);
        ((RecyclerView) findCachedView(R.id.recycler_view)).setAdapter(this.adapter);
        // Attaching the touch helper here is what lets DragStartListener's startDrag calls take
        // effect.
        ItemTouchHelper itemTouchHelper = this.touchHelper;
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recycler_view);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // Inflated without a parent and kept in emptyView before being added as the adapter's
        // header, so refreshList can toggle it later.
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_empty_header, null, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(this).inflate(R.lay…_empty_header,null,false)");
        setEmptyView(inflate);
        this.adapter.addHeaderView(getEmptyView());
        // A fixed-height spacer added as a footer after the last item.
        View inflate2 = LayoutInflater.from(this).inflate(R.layout.item_space_100dp, null, false);
        Intrinsics.checkNotNullExpressionValue(inflate2, "from(this).inflate(R.lay…m_space_100dp,null,false)");
        this.adapter.addFooterView(inflate2);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Asks the shared DataManager to reload, with a flag array built from 2, the same value
        // onEvent listens for.
        DataManager.launchReload$default(DataManager.holder.getInstance(), collections.ArrayUtils.addFlags(new int[]{2}, 0), 0, 2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(BusEvent busEvent) {
        Intrinsics.checkNotNullParameter(busEvent, "event");
        // The check looks for getFlags() inside the one-element array {2}, so the list refreshes
        // only when the type is 0 and the flags equal 2.
        if (busEvent.getType() == 0 && ArraysKt.contains(new int[]{2}, busEvent.getFlags())) {
            refreshList();
        }
    }

    @Override
    public final void refreshList() {
        EventTypeAdapter eventTypeAdapter = this.adapter;
        // Status 0 hands the repository's root list itself to the adapter, so drag reordering acts
        // on that list; the empty header is hidden as soon as any root has status 0.
        if (eventTypeAdapter.status == 0) {
            this.adapter.setNewInstance(this.repository.rootEventTypes);
            View emptyView2 = getEmptyView();
            ArrayList rootEventTypes = this.repository.rootEventTypes;
            ArrayList arrayList = new ArrayList();
            for (Object obj : rootEventTypes) {
                if (((EventTypeItem) obj).getStatus() == eventTypeAdapter.status) {
                    arrayList.add(obj);
                }
            }
            ViewUtils.setGone(emptyView2, !arrayList.isEmpty());
            return;
        }
        // Other statuses pass the roots through flattenTasks and keep only items whose status
        // equals the adapter's; with statuses 0, 1, 1 and mode 1, for example, two items show and
        // the header is hidden. The filtered result is copied to a new mutable list before the
        // adapter gets it.
        Iterable flattenTasks = TaskUtilsKt.flattenTasks(this.repository.rootEventTypes, null);
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : flattenTasks) {
            if (((EventTypeItem) obj2).getStatus() == eventTypeAdapter.status) {
                arrayList2.add(obj2);
            }
        }
        eventTypeAdapter.setNewInstance(CollectionsKt.toMutableList(arrayList2));
        ViewUtils.setGone(getEmptyView(), !arrayList2.isEmpty());
    }

    @Override
    public final boolean allowsBack() {
        return true;
    }

    /**
     * Throws Kotlin's uninitialized-property exception instead of returning null when initView has
     * not run yet.
     */
    public final View getEmptyView() {
        View view = this.emptyView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("emptyView");
        throw null;
    }

    public final void setEmptyView(View view) {
        this.emptyView = view;
    }

    /**
     * Returns the cached view for an id, or looks it up and caches it; an id with no view returns
     * null and is not cached, so each call for it searches again.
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
     * Same value as the default that initData uses for a missing status extra.
     */
    public static final int DEFAULT_STATUS;

    static {
        DEFAULT_STATUS = 0;
    }

    public static final class EventTypeActivityLauncher {

        /**
         * Opens this screen with the given status as the "status" extra, which initData reads.
         */
        public static void start(Context context, int i) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, EventTypeActivity.class);
            intent.putExtra("status", i);
            context.startActivity(intent);
        }
    }

}
