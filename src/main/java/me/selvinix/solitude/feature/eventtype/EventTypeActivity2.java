/*
 * Lists event-type categories through BaseListActivity, showing either the status-0 roots or the
 * flattened items whose status equals the status extra. The status is read lazily from the intent
 * once and then reused by initData, refreshList, getTabs and getTitleText, so all of them agree on
 * one mode. refreshList filters DataManager's rootEventTypes into items, toggles the empty panel
 * and binds the result with AppUtils.bindEventTypeList, where a tap opens the edit screen. Only
 * status 0 gets toolbar actions and a button on the empty panel, and bus events of type 0 with
 * flags 2 rebuild the list.
 */
package me.selvinix.solitude.feature.eventtype;

import app.click.ClickDispatcher;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.eventtype.click.ExpandAllIconsAction;
import app.eventtype.click.ShowEventTypeAction;
import app.eventtype.click.ColorSetAction;
import app.eventtype.click.EventTypeSelectAction;
import app.eventtype.click.ShowOptionsAction;

import app.event2.AdapterListener;
import app.event2.TaskUtilsKt;
import app.manager.DataManager;
import app.model.EventTypeItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.ui.BaseActivity;

import common.AppUtils;


import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import app.event4.BusEvent;

import ui.base.BaseListActivity;

import ui.ViewUtils;

import me.selvinix.solitude.R;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class EventTypeActivity2 extends BaseListActivity {
    /**
     * Rows last bound to the RecyclerView; starts as an empty list and is replaced on every
     * refreshList.
     */
    public List<? extends EventTypeItem> items;
    /**
     * Holds the status lazily, so the intent is read only on the first getStatus2 call and the
     * cached value is used afterwards.
     */
    public final Lazy statusProvider;
    public final DataManager viewModel;

    public EventTypeActivity2() {
        viewModel = DataManager.holder.getInstance();
        statusProvider = LazyKt.lazy(new eventTypeStatusProvider(this));
        items = EmptyList.INSTANCE;
    }

    public static final int DEFAULT_STATUS;
    /**
     * View cache for findViewCached, keyed by view id.
     */
    public final LinkedHashMap viewCache3 = new LinkedHashMap();

    static {
        DEFAULT_STATUS = 0;
        new EventTypeActivity2Launcher();
    }

    @Override
    public final void initData() {
        // Status 0 sets the empty panel's texts and shows its button, wired to a numbered click
        // handler; the early return keeps the other branch from overwriting these texts.
        if (getStatus2() == 0) {
            ((TextView) findViewCached(R.id.tv_empty_title)).setText("分类是空的");
            ((TextView) findViewCached(R.id.tv_empty_desc)).setText("点击右上角的+号按钮添加一个分类");
            ((TextView) findViewCached(R.id.tv_empty_btn)).setText("添加分类");
            TextView textView = (TextView) findViewCached(R.id.tv_empty_btn);
            Intrinsics.checkNotNullExpressionValue(textView, "tv_empty_btn");
            ViewUtils.setGone(textView, false);
            ((TextView) findViewCached(R.id.tv_empty_btn)).setOnClickListener(new ClickDispatcher(14, this));
            return;
        }
        ((TextView) findViewCached(R.id.tv_empty_title)).setText("分类归档是空的");
        ((TextView) findViewCached(R.id.tv_empty_desc)).setText("去某个分类的编辑页\n点击右上角的归档按钮\n会将所有归档的分类收集到这里~\n注：已归档的分类将不会出现在分类列表中\n但也不会影响已存在的数据\n归档一般用于具有时效性的分类，例如考研");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(BusEvent busEvent) {
        Intrinsics.checkNotNullParameter(busEvent, "event");
        // The check looks for getFlags() inside {2}, so the list rebuilds only for type 0 with
        // flags equal to 2.
        if (busEvent.getType() == 0 && ArraysKt.contains(new int[]{2}, busEvent.getFlags())) {
            refreshList();
        }
    }

    /**
     * Supplies the lazy status; a missing extra gives 0, the same value as DEFAULT_STATUS.
     */
    private static class eventTypeStatusProvider extends Lambda implements Function0 {
        final /* synthetic */ EventTypeActivity2 this$0;

        public eventTypeStatusProvider(EventTypeActivity2 eventTypeActivity) {
            super(0);
            this.this$0 = eventTypeActivity;
        }

        @Override // Function0
        public final Object invoke() {
            return Integer.valueOf(this.this$0.getIntent().getIntExtra("status", 0));
        }
    }

    public final int getStatus2() {
        return ((Number) statusProvider.getValue()).intValue();
    }

    @Override
    public final void refreshList() {
        if (getStatus2() == 0) {
            // In status 0 the empty panel and items both use only the roots whose status is 0.
            LinearLayout linearLayout = (LinearLayout) findViewCached(R.id.ll_empty);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_empty");
            DataManager viewModel = this.viewModel;
            ArrayList rootEventTypes = viewModel.rootEventTypes;
            ArrayList arrayList = new ArrayList();
            for (Object obj : rootEventTypes) {
                if (((EventTypeItem) obj).getStatus() == getStatus2()) {
                    arrayList.add(obj);
                }
            }
            // The empty panel is hidden once the filtered list has at least one entry.
            ViewUtils.setGone(linearLayout, !arrayList.isEmpty());
            this.items = arrayList;
        } else {
            DataManager viewModel2 = this.viewModel;
            // Unlike the status-0 branch, which filters the roots directly, this branch passes the
            // roots through flattenTasks before filtering by status.
            Iterable flattenTasks = TaskUtilsKt.flattenTasks(viewModel2.rootEventTypes, null);
            ArrayList arrayList2 = new ArrayList();
            for (Object obj2 : flattenTasks) {
                if (((EventTypeItem) obj2).getStatus() == getStatus2()) {
                    arrayList2.add(obj2);
                }
            }
            this.items = arrayList2;
            LinearLayout linearLayout2 = (LinearLayout) findViewCached(R.id.ll_empty);
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "ll_empty");
            ViewUtils.setGone(linearLayout2, !arrayList2.isEmpty());
        }
        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.recycler_view);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_view");
        EventTypeActivity2.eventTypeActivityStart eventTypeActivityStart = new EventTypeActivity2.eventTypeActivityStart(this);
        // Rebinds on every refresh, passing the current items, the status and a tap callback that
        // opens the edit screen for the tapped item.
        AppUtils.bindEventTypeList(recyclerView, this.items, getStatus2(), null, false, eventTypeActivityStart, 60);
    }

    @Override
    public final boolean allowsBack() {
        return true;
    }

    private static class eventTypeActivityStart extends Lambda implements Function1 {
        final /* synthetic */ EventTypeActivity2 this$0;

        public eventTypeActivityStart(EventTypeActivity2 eventTypeActivity) {
            super(1);
            this.this$0 = eventTypeActivity;
        }

        @Override // Function1
        public final Object invoke(Object obj) {
            EventTypeItem item = (EventTypeItem) obj;
            Intrinsics.checkNotNullParameter(item, "it");
            EventTypeEditActivity.EventTypeLauncher.start(this.this$0, item);
            return Unit.INSTANCE;
        }
    }

    /**
     * Status 0 returns five toolbar actions: the first uses the expand-all icon with
     * R.id.iv_expand_all as its id, and the other four use id 0. Any other status gets an empty
     * list.
     */
    @Override
    public final ArrayList getTabs() {
        if (getStatus2() == 0) {
            return CollectionsKt.arrayListOf(new AdapterListener[]{new AdapterListener(AppUtils.getExpandAllIconRes(), R.id.iv_expand_all, new ExpandAllIconsAction(this)), new AdapterListener(R.mipmap.linear_drag, 0, new ShowEventTypeAction(this)), new AdapterListener(R.mipmap.linear_brush, 0, new ColorSetAction(this)), new AdapterListener(R.mipmap.linear_direct, 0, new EventTypeSelectAction(this)), new AdapterListener(R.mipmap.linear_add, 0, new ShowOptionsAction(this))});
        }
        return new ArrayList();
    }

    @Override
    public final String getTitleText() {
        // The title follows the same status split as initData and getTabs.
        return getStatus2() == 0 ? "分类" : "分类归档";
    }

    /**
     * Returns the cached view or looks it up and caches it; an id with no view returns null and is
     * never cached.
     */
    public final View findViewCached(int i) {
        LinkedHashMap linkedHashMap = viewCache3;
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

    public static final class EventTypeActivity2Launcher {

        /**
         * Always puts 0 as the status extra, so this launcher opens only the status-0 list.
         */
        public static void start(BaseActivity baseActivity) {
            Intrinsics.checkNotNullParameter(baseActivity, "context");
            Intent intent = new Intent(baseActivity, EventTypeActivity2.class);
            intent.putExtra("status", 0);
            baseActivity.startActivity(intent);
        }
    }
}
