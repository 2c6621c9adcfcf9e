/*
 * Lets the user choose and reorder the bottom navigation tabs while a live preview of the bar
 * updates. loadTabs builds the five tab items, then orders and checks them from the
 * comma-separated "config_nav_bar" setting, and fills the list adapter. refreshNavBar rebuilds the
 * preview from the checked items in list order, writes that order back to the setting and posts a
 * bus event. Drag completion and the drag callback both lead to refreshNavBar. The preview views
 * sit in a footer inflated by initViews, which must run before loadTabs and bindListeners because
 * both read the fields it sets.
 */
package me.selvinix.solitude.feature.setting;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.click2.ClickDispatcher;

import kotlin.collections.CollectionsKt;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.core.content.ContextCompat;

import app.log.DragSortCallback;

import app.event4.BusEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.event3.CheckedChangeListener;

import app.longpress.LongClickHandler;

import app.settings.NavBarItemExtractor;

import me.selvinix.solitude.R;

import org.greenrobot.eventbus.EventBus;

import common.AppUtils;

import kotlin.text.StringsKt;

import app.ui.BaseActivity;

import util.ColorUtils;

public final class CustomNavBarActivity extends BaseActivity {
    public static final int DEFAULT_TAB = 0;
    public final NavTabAdapter navAdapter = new NavTabAdapter();
    /**
     * The callback receives a number used as a position. The bar is rebuilt only while that
     * position is inside the adapter's data, so an out-of-range position leaves the preview and
     * the saved order untouched.
     */
    public final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new DragSortCallback(navAdapter, o -> {
        int position = ((Number) o).intValue();
        if (navAdapter.getData().size() > position) {
            refreshNavBar();
        }
        return Unit.INSTANCE;
    }));

    // 导航栏默认顺序，未保存配置时使用
    public final List<String> defaultTabs = CollectionsKt.listOf(
            "TIMELINE", "TODO", "TIMING",
            "CHART", "MINE"
    );

    /**
     * Maps view ids to views already found, so the hierarchy is searched once per id.
     */
    public final LinkedHashMap viewCache;

    public CustomNavBarActivity() {
        this.viewCache = new LinkedHashMap();
    }

    /**
     * Returns the cached view, or looks the id up and caches the result. A null lookup is not
     * cached, so a missing view is searched for again on every call.
     */
    public final View findCachedView(final int id) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View)linkedHashMap.get(Integer.valueOf(id));
        if (view == null) {
            view = (View)this.findViewById(id);
            if (view != null) {
                linkedHashMap.put(id, view);
            }
        }

        return view;
    }


    public View footer;

    /**
     * Throws UninitializedPropertyAccessException if read before initViews has set the footer.
     */
    public final View getFooter() {
        View view = this.footer;
        if (view != null) {
            return view;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("footer");
            return null;
        }
    }

    public final void setFooter(View footerView) {
        this.footer = footerView;
    }

    @Override
    public final void initViews() {
        // Tints the root background drawable in place to the light gray.
        Drawable background = ((ConstraintLayout)this.findCachedView(R.id.root)).getBackground();
        Intrinsics.checkNotNullExpressionValue(background, "root.background");
        ColorUtils.tint(ContextCompat.getColor(this, R.color.gray_F5F6FA), background);
        // The header carries the reset link. It is inflated without a parent so the adapter can
        // attach it as a list header.
        View header = LayoutInflater.from((Context)this).inflate(R.layout.item_header_custom_nav_hint, (ViewGroup)null, false);
        View resetView = header.findViewById(R.id.tv_reset);
        Intrinsics.checkNotNullExpressionValue(resetView, "header.findViewById(R.id.tv_reset)");
        this.tvReset = (TextView) resetView;
        // The footer holds the preview bar. It has one container per tab, with item_center used
        // for the timing tab, plus the labels and icons of the four other tabs that refreshNavBar
        // restyles.
        View footerView = LayoutInflater.from((Context)this).inflate(R.layout.item_footer_custom_nav, (ViewGroup)null, false);
        Intrinsics.checkNotNullExpressionValue(footerView, "from(this).inflate(R.lay…er_custom_nav,null,false)");
        this.setFooter(footerView);
        View layout = this.getFooter().findViewById(R.id.ll_1);
        Intrinsics.checkNotNullExpressionValue(layout, "footer.findViewById(R.id.ll_1)");
        this.llTimeLine = (LinearLayout) layout;
        layout = this.getFooter().findViewById(R.id.ll_2);
        Intrinsics.checkNotNullExpressionValue(layout, "footer.findViewById(R.id.ll_2)");
        this.llTodo = (LinearLayout) layout;
        layout = this.getFooter().findViewById(R.id.item_center);
        Intrinsics.checkNotNullExpressionValue(layout, "footer.findViewById(R.id.item_center)");
        this.flCenter = (FrameLayout) layout;
        layout = this.getFooter().findViewById(R.id.ll_3);
        Intrinsics.checkNotNullExpressionValue(layout, "footer.findViewById(R.id.ll_3)");
        this.llChart = (LinearLayout) layout;
        layout = this.getFooter().findViewById(R.id.ll_4);
        Intrinsics.checkNotNullExpressionValue(layout, "footer.findViewById(R.id.ll_4)");
        this.llMine = (LinearLayout) layout;
        View navLayout = this.getFooter().findViewById(R.id.ll_nav);
        Intrinsics.checkNotNullExpressionValue(navLayout, "footer.findViewById(R.id.ll_nav)");
        this.llNav = (LinearLayout) navLayout;
        View itemText = this.getFooter().findViewById(R.id.tv_item_1);
        Intrinsics.checkNotNullExpressionValue(itemText, "footer.findViewById(R.id.tv_item_1)");
        this.tvItem1 = (TextView) itemText;
        itemText = this.getFooter().findViewById(R.id.tv_item_2);
        Intrinsics.checkNotNullExpressionValue(itemText, "footer.findViewById(R.id.tv_item_2)");
        this.tvItem2 = (TextView) itemText;
        itemText = this.getFooter().findViewById(R.id.tv_item_3);
        Intrinsics.checkNotNullExpressionValue(itemText, "footer.findViewById(R.id.tv_item_3)");
        this.tvItem3 = (TextView) itemText;
        itemText = this.getFooter().findViewById(R.id.tv_item_4);
        Intrinsics.checkNotNullExpressionValue(itemText, "footer.findViewById(R.id.tv_item_4)");
        this.tvItem4 = (TextView) itemText;
        View itemIcon = this.getFooter().findViewById(R.id.iv_1);
        Intrinsics.checkNotNullExpressionValue(itemIcon, "footer.findViewById(R.id.iv_1)");
        this.iv1 = (ImageView) itemIcon;
        itemIcon = this.getFooter().findViewById(R.id.iv_2);
        Intrinsics.checkNotNullExpressionValue(itemIcon, "footer.findViewById(R.id.iv_2)");
        this.iv2 = (ImageView) itemIcon;
        itemIcon = this.getFooter().findViewById(R.id.iv_3);
        Intrinsics.checkNotNullExpressionValue(itemIcon, "footer.findViewById(R.id.iv_3)");
        this.iv3 = (ImageView) itemIcon;
        itemIcon = this.getFooter().findViewById(R.id.iv_4);
        Intrinsics.checkNotNullExpressionValue(itemIcon, "footer.findViewById(R.id.iv_4)");
        this.iv4 = (ImageView) itemIcon;
        NavTabAdapter adapter = this.navAdapter;
        // Header and footer go into the adapter, so they scroll with the tab rows.
        adapter.addHeaderView(header);
        adapter.addFooterView(this.getFooter());
        ((SwipeRefreshLayout)this.findCachedView(R.id.swipe_refresh_layout)).setEnabled(false);
        ((RecyclerView)this.findCachedView(R.id.recycler_view)).setAdapter((RecyclerView.Adapter)adapter);
        RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.recycler_view);
        // Attaching the touch helper is what makes rows draggable. bindListeners later routes the
        // adapter's drag start to it.
        this.itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public final void loadTabs() {
        NavTabItem timelineNavTab = new NavTabItem(R.drawable.ic_timeline_unselected, "TIMELINE", "时间线（必选）", false);
        NavTabItem todoNavTab = new NavTabItem(R.drawable.ic_task_unselected, "TODO", "待办项", true);
        NavTabItem timingNavTab = new NavTabItem(R.mipmap.linear_timer, "TIMING", "计时页", true);
        NavTabItem chartNavTab = new NavTabItem(R.drawable.ic_chart_unselected, "CHART", "统计（必选）", false);
        NavTabItem mineNavTab = new NavTabItem(R.drawable.ic_mine_unselected, "MINE", "我的（必选）", false);
        List<NavTabItem> tabs = CollectionsKt.listOf(timelineNavTab, todoNavTab, timingNavTab, chartNavTab, mineNavTab);

        String conf = (String) AppUtils.get(CollectionsKt.joinToString(this.defaultTabs, ",", "", "", -1, "...", null), "config_nav_bar");
        List<NavTabItem> sortList = new ArrayList<>();
        int index = 0;

        NavTabItem selected;
        for(Iterator iterator = StringsKt.split(conf, new String[]{","}, false, 0).iterator(); iterator.hasNext(); sortList.add(selected)) {
            int pos = index;
            Object next = iterator.next();
            ++index;
            // Guards the running index against int overflow; the index is not otherwise used.
            if (pos < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            String item = (String)next;
            switch(item) {
                case "TIMING":
                    timingNavTab.checked = true;
                    selected = timingNavTab;
                    break;
                case "TIMELINE":
                    timelineNavTab.checked = true;
                    selected = timelineNavTab;
                    break;
                case "TODO":
                    todoNavTab.checked = true;
                    selected = todoNavTab;
                    break;
                case "CHART":
                    chartNavTab.checked = true;
                    selected = chartNavTab;
                    break;
                // Any unrecognised token, for example "FOO", is treated as MINE.
                default:
                    mineNavTab.checked = true;
                    selected = mineNavTab;
            }
        }

        // 补上配置中没有的tab
        Iterator tabIterator = ((Iterable)tabs).iterator();

        while(tabIterator.hasNext()) {
            NavTabItem tab = (NavTabItem)tabIterator.next();
            Iterable sorted = (Iterable)sortList;
            Iterator sortedIterator = sorted.iterator();

            Object found;
            // This is a linear search of sortList by type. found holds the first match, or null
            // once the scan runs out, and only a null result appends the tab.
            while(true) {
                if (sortedIterator.hasNext()) {
                    found = sortedIterator.next();
                    if (!Intrinsics.areEqual(((NavTabItem)found).type, tab.type)) {
                        continue;
                    }
                } else {
                    found = null;
                }

                if (found == null) {
                    sortList.add(tab);
                }
                break;
            }
        }

        // The list must be set before refreshNavBar, because that method reads the adapter's data
        // and saves the checked order back as the config.
        this.navAdapter.setList(sortList);
        this.refreshNavBar();
    }

    /**
     * Throws UninitializedPropertyAccessException when llNav is not yet set, because initViews has
     * not run.
     */
    public final void refreshNavBar() {
        LinearLayout navLayout = this.llNav;
        if (navLayout != null) {
            navLayout.removeAllViews();
            NavTabAdapter adapter = this.navAdapter;
            NavTabItem item;
            int pos;
            int index = 0;
            Iterable data = adapter.getData();
            // The first pass keeps only checked items, in adapter order. Unchecked tabs get no
            // preview view.
            Collection checkedItems = (Collection)(new ArrayList());
            Iterator iterator = data.iterator();

            while(iterator.hasNext()) {
                Object element = iterator.next();
                NavTabItem it = (NavTabItem)element;
                if (it.checked) {
                    checkedItems.add(element);
                }
            }

            boolean hasTab = false;

            // index only feeds the overflow guard. The preview order comes from iteration order.
            for(iterator = checkedItems.iterator(); iterator.hasNext(); ) {
                Object next = iterator.next();
                pos = index;
                ++index;
                if (pos < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                item = (NavTabItem)next;
                // 第一个非计时页的tab显示为选中样式
                if (!hasTab && !Intrinsics.areEqual(item.type, "TIMING")) {
                    // TIMING has no label or icon among the four, so the first other checked type
                    // gets the styling. Its label is selected and its icon is swapped to the
                    // selected drawable and tinted base_color, while the other three show
                    // unselected in black_9. If no tab but TIMING is checked, the labels keep
                    // their earlier styling.
                    String type = item.type;
                    Intrinsics.checkNotNullParameter(type, "type");
                    TextView text1 = this.tvItem1;
                    if (text1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvItem1");
                    }

                    text1.setSelected(Intrinsics.areEqual(type, "TIMELINE"));
                    TextView text2 = this.tvItem2;
                    if (text2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvItem2");
                    }

                    text2.setSelected(Intrinsics.areEqual(type, "TODO"));
                    TextView text3 = this.tvItem3;
                    if (text3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvItem3");
                    }

                    text3.setSelected(Intrinsics.areEqual(type, "CHART"));
                    TextView text4 = this.tvItem4;
                    if (text4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvItem4");
                    }

                    text4.setSelected(Intrinsics.areEqual(type, "MINE"));
                    ImageView icon = this.iv1;
                    if (icon == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("iv1");
                    }

                    icon.setImageResource(Intrinsics.areEqual(type, "TIMELINE") ? R.drawable.ic_timeline_selected : R.drawable.ic_timeline_unselected);
                    icon = this.iv2;
                    if (icon == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("iv2");
                    }

                    icon.setImageResource(Intrinsics.areEqual(type, "TODO") ? R.drawable.ic_task_selected : R.drawable.ic_task_unselected);
                    icon = this.iv3;
                    if (icon == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("iv3");
                    }

                    icon.setImageResource(Intrinsics.areEqual(type, "CHART") ? R.drawable.ic_chart_selected : R.drawable.ic_chart_unselected);
                    icon = this.iv4;
                    if (icon == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("iv4");
                    }

                    icon.setImageResource(Intrinsics.areEqual(type, "MINE") ? R.drawable.ic_mine_selected : R.drawable.ic_mine_unselected);
                    ImageView tinted = this.iv1;
                    if (tinted == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("iv1");
                    }

                    // Each drawable is read after setImageResource, so the tint applies to the
                    // icon just set.
                    Drawable drawable1 = tinted.getDrawable();
                    Intrinsics.checkNotNullExpressionValue(drawable1, "iv1.drawable");
                    ColorUtils.tint(Intrinsics.areEqual(type, "TIMELINE") ? ContextCompat.getColor(this, R.color.base_color) : ContextCompat.getColor(this, R.color.black_9), drawable1);
                    tinted = this.iv2;
                    if (tinted == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("iv2");
                    }

                    Drawable drawable2 = tinted.getDrawable();
                    Intrinsics.checkNotNullExpressionValue(drawable2, "iv2.drawable");
                    ColorUtils.tint(Intrinsics.areEqual(type, "TODO") ? ContextCompat.getColor(this, R.color.base_color) : ContextCompat.getColor(this, R.color.black_9), drawable2);
                    tinted = this.iv3;
                    if (tinted == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("iv3");
                    }

                    Drawable drawable3 = tinted.getDrawable();
                    Intrinsics.checkNotNullExpressionValue(drawable3, "iv3.drawable");
                    ColorUtils.tint(Intrinsics.areEqual(type, "CHART") ? ContextCompat.getColor(this, R.color.base_color) : ContextCompat.getColor(this, R.color.black_9), drawable3);
                    tinted = this.iv4;
                    if (tinted == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("iv4");
                    }

                    Drawable drawable4 = tinted.getDrawable();
                    Intrinsics.checkNotNullExpressionValue(drawable4, "iv4.drawable");
                    ColorUtils.tint(Intrinsics.areEqual(type, "MINE") ? ContextCompat.getColor(this, R.color.base_color) : ContextCompat.getColor(this, R.color.black_9), drawable4);
                    // The flag is set once, so later checked items leave the styling alone.
                    hasTab = true;
                }

                ViewGroup navGroup = (ViewGroup)this.llNav;
                if (navGroup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("llNav");
                }

                ViewGroup tabView;
                switch(item.type) {
                    case "TIMING":
                        tabView = this.flCenter;
                        if (tabView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("flCenter");
                        }
                        break;
                    case "TIMELINE":
                        tabView = this.llTimeLine;
                        if (tabView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("llTimeLine");
                        }
                        break;
                    case "TODO":
                        tabView = this.llTodo;
                        if (tabView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("llTodo");
                        }
                        break;
                    case "CHART":
                        tabView = this.llChart;
                        if (tabView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("llChart");
                        }
                        break;
                    default:
                        tabView = this.llMine;
                        if (tabView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("llMine");
                        }
                }

                navGroup.addView((View)tabView);
            }

            // A second pass recomputes the checked items from the same data to build the saved
            // config.
            adapter = this.navAdapter;
            data = adapter.getData();
            checkedItems = (Collection)(new ArrayList());
            iterator = data.iterator();

            while(iterator.hasNext()) {
                Object element = iterator.next();
                NavTabItem it = (NavTabItem)element;
                if (it.checked) {
                    checkedItems.add(element);
                }
            }

            // Items are mapped through NavBarItemExtractor and joined with commas in the same
            // order, which loadTabs later splits back into tabs.
            String config = CollectionsKt.joinToString((Iterable)((List)checkedItems), ",", "", "", -1, "...", NavBarItemExtractor.INSTANCE);
            AppUtils.put(config, "config_nav_bar");
            // Event code 20 is posted only after the config has been stored.
            BusEvent event = new BusEvent(20, 0, null, 6, null);
            EventBus eventBus = EventBus.getDefault();
            eventBus.post(event);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("llNav");
        }
    }

    @Override
    public final void bindListeners() {
        NavTabAdapter adapter = this.navAdapter;
        // When the adapter requests a drag, the holder is passed to the touch helper attached in
        // initViews.
        adapter.onStartDrag = new Function1<BaseViewHolder, Unit>() {
            @Override
            public Unit invoke(BaseViewHolder holder) {
                Intrinsics.checkNotNullParameter(holder, "it");
                itemTouchHelper.startDrag(holder);
                return Unit.INSTANCE;
            }
        };
        // After a drop, refreshNavBar rebuilds the preview and saves the new order.
        adapter.onDragFinished = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                refreshNavBar();
                return Unit.INSTANCE;
            }
        };
        // tvReset is set in initViews; reading it earlier throws.
        TextView resetView = this.tvReset;
        if (resetView != null) {
            resetView.setOnClickListener(new ClickDispatcher(21, this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvReset");
        }
    }

    /**
     * One row of the tab list. type is the key saved in the config, enabled decides whether the
     * row's switch can be toggled, and checked decides whether the tab appears in the preview and
     * in the saved config. checked is the only mutable field.
     */
    public static final class NavTabItem {
        public final int iconRes;
        public final String type;
        public final String title;
        public final String description;
        public final boolean enabled;
        public boolean checked;

        public NavTabItem(final int iconRes, final String type, final String title, final boolean enabled) {
            this.iconRes = iconRes;
            this.type = type;
            this.title = title;
            // Every item gets this same description.
            this.description = "计时的整个时间线，时间块排列";
            this.enabled = enabled;
            this.checked = false;
        }
    }

    /**
     * Binds NavTabItem rows from R.layout.item_main_tab. onStartDrag and onDragFinished are plain
     * fields that bindListeners fills in.
     */
    public static final class NavTabAdapter extends BaseQuickAdapter {
        public Function1<? super BaseViewHolder, Unit> onStartDrag;
        public Function0<Unit> onDragFinished;

        @Override
        public final void convert(BaseViewHolder helper, Object value) {
            final NavTabItem item = (NavTabItem)value;
            Intrinsics.checkNotNullParameter(item, "item");
            ImageView ivTab = (ImageView)helper.getView(R.id.iv_tab);
            final Switch switchTab = (Switch)helper.getView(R.id.switch_tab);
            // The description text is set, but its view is gone, so a row shows only title, icon
            // and switch.
            helper.setText(R.id.tv_tab, item.title).setGone(R.id.tv_tab_desc, true).setText(R.id.tv_tab_desc, item.description);
            ivTab.setImageResource(item.iconRes);
            // A recycled view's old listener is cleared first, so it does not get this change.
            switchTab.setOnCheckedChangeListener(null);
            switchTab.setChecked(item.checked);
            switchTab.setEnabled(item.enabled);
            // The new listener is attached only after the state is set, so binding never triggers
            // it.
            switchTab.setOnCheckedChangeListener(new CheckedChangeListener(1, item, this));
            helper.itemView.setOnLongClickListener(new LongClickHandler(2, this, helper));
        }

        public NavTabAdapter() {
            super(R.layout.item_main_tab, null);
        }
    }

    /**
     * View references filled in by initViews from the header and footer. refreshNavBar and
     * bindListeners check each one and throw UninitializedPropertyAccessException while it is
     * still null.
     */
    public TextView tvReset;
    public LinearLayout llTimeLine;
    public LinearLayout llTodo;
    public FrameLayout flCenter;
    public LinearLayout llChart;
    public LinearLayout llMine;
    public LinearLayout llNav;
    public TextView tvItem1;
    public TextView tvItem2;
    public TextView tvItem3;
    public TextView tvItem4;
    public ImageView iv1;
    public ImageView iv2;
    public ImageView iv3;
    public ImageView iv4;

}
