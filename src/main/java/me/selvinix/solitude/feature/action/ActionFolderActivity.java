/*
 * Lists the action chains from DataManager.rootProjects in an ActionFolderAdapter and shows an
 * empty panel when the list has none. Items can be reordered by dragging, and each drop saves the
 * moved folder's new sort value through ActionFolderDBHelper. The add tab opens the editor, unless
 * a user without either VIP status already has the maximum number of chains, in which case it
 * shows a VIP dialog. A bus event of type 0 with flag 4 or 8 reloads the list. getAdapter throws
 * until initViews has assigned the adapter, and bindListeners' drag action needs the touchHelper
 * that initView creates.
 */
package me.selvinix.solitude.feature.action;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.manager.DataManager;

import org.greenrobot.eventbus.Subscribe;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.dialog.BackgroundAlphaReset;
import app.dialog.ConfigDismissSetter;
import app.dialog.VipTipBinder;

import app.log.DragSortCallback;

import me.selvinix.solitude.R;
import me.selvinix.solitude.data.db.ActionFolderDBHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.callbacks.DispatchListener;

import util.ColorUtils;

import app.event4.BusEvent;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.Unit;

import app.model.Category;


import com.chad.library.adapter.base.BaseQuickAdapter;

import ui.ViewUtils;

import app.ui.ClickListener;

import app.event2.AdapterListener;

import app.dialog2.DialogBuilder;

import sa.AddClickListener;
import sa.HelpClickListener;

import app.event3.ActionFolderAdapter;

import ui.base.BaseListActivity;

import vip.VipChecker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import collections.ArrayUtils;

/**
 * 行为链列表界面
 */
public final class ActionFolderActivity extends BaseListActivity {
    /**
     * View cache keyed by view id, filled on demand by findViewCached.
     */
    public final LinkedHashMap viewCache2 = new LinkedHashMap();
    /**
     * Assigned in initViews and read through getAdapter, which throws while it is still null.
     */
    public ActionFolderAdapter adapter;

    @Override
    public final void initViews() {
        super.initViews();
        // Created right after super.initViews, so code after this point can use getAdapter.
        adapter = new ActionFolderAdapter(this);
        ((TextView) findViewCached(R.id.tv_title)).setText("行为链");
        ((TextView) findViewCached(R.id.tv_empty_title)).setText("行为链是空的");
        ((TextView) findViewCached(R.id.tv_empty_desc)).setText("点击右上角的?号按钮\n查看行为链的功能介绍哦");
        // Passing false keeps the empty-state button shown; loadData passes true to hide the empty
        // panel when there are chains.
        ViewUtils.setGone((TextView) findViewCached(R.id.tv_empty_btn), false);
        ((TextView) findViewCached(R.id.tv_empty_btn)).setText("添加行为链");
        ((TextView) findViewCached(R.id.tv_empty_btn)).setOnClickListener(new ClickListener(4, this));
    }

    @Override
    public final void loadData() {
        // The adapter gets DataManager's rootProjects list itself. The empty panel is hidden
        // whenever that list has at least one chain.
        getAdapter().setNewInstance(dataManager.rootProjects);
        ViewUtils.setGone(((LinearLayout) findViewCached(R.id.ll_empty)), !dataManager.rootProjects.isEmpty());
    }

    @Override
    public final ArrayList getTabs() {
        // Two toolbar tabs in this order: the question icon with the help listener, then the add
        // icon with the add listener.
        return CollectionsKt.arrayListOf(new AdapterListener[]{new AdapterListener(R.mipmap.linear_question, 0, new HelpClickListener(this)), new AdapterListener(R.mipmap.linear_add, 0, new AddClickListener(this))});
    }

    public final void addFolder() {
        // 打开编辑界面
        final class OpenEditorAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                Context context = ActionFolderActivity.this;
                Intent intent = new Intent(context, ActionFolderEditActivity.class);
                intent.putExtra("entity", (Parcelable) null);
                context.startActivity(intent);
                return Unit.INSTANCE;
            }

            public OpenEditorAction() {
                super(0);
            }
        }
        OpenEditorAction onOpenEditor = new OpenEditorAction();
        // The limit applies only when the user has neither VIP status. For example, with a limit
        // of 3 and 3 chains, 3 >= 3, so the VIP dialog appears instead of the editor.
        if (!VipChecker.isVip() && !VipChecker.isLifetimeVip() && DataManager.holder.getInstance().rootProjects.size() >= ColorUtils.getInteger(R.integer.chain_vip_max_count)) {
            DialogBuilder dialog = new DialogBuilder(this);
            dialog.config(new ConfigDismissSetter(null));
            dialog.background(BackgroundAlphaReset.INSTANCE);
            dialog.covert(R.layout.dialog_vip_intro, new VipTipBinder(12, this));
            dialog.show();
        } else {
            onOpenEditor.invoke();
        }
    }

    @Override
    public final boolean allowsBack() {
        // Lets the base screen offer back navigation.
        return true;
    }

    @Override
    public final void initView() {
        ((RecyclerView) findViewCached(R.id.recycler_view)).setAdapter(getAdapter());
        // 拖动结束后保存新的排序
        final class SortUpdateAction extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                // The callback receives the position the dragged item ended at. A position at or
                // past the data size, such as the footer's, is ignored.
                int index = ((Number) o).intValue();
                if (getAdapter().getData().size() > index) {
                    // computeSort derives the value from the index and the current data order.
                    // Only the moved folder is changed and saved, so all other folders keep their
                    // stored sort.
                    long sort = ViewUtils.computeSort(index, getAdapter().getData());
                    Category folder = getAdapter().getData().get(index);
                    folder.setSort(sort);
                    ActionFolderDBHelper.INSTANCE.save(folder);
                }
                return Unit.INSTANCE;
            }

            public SortUpdateAction() {
                super(1);
            }
        }
        // touchHelper is first assigned here. DragStartAction in bindListeners dereferences it.
        touchHelper = new ItemTouchHelper(new DragSortCallback(getAdapter(), new SortUpdateAction()));
        ActionFolderAdapter adapter = getAdapter();
        // The spacer is inflated with no parent and attachToRoot false. The null check that
        // follows throws if inflate returns null.
        View it = LayoutInflater.from(this).inflate(R.layout.item_space_100dp, null, false);
        Intrinsics.checkNotNullExpressionValue(it, "from(this).inflate(R.lay…m_space_100dp,null,false)");
        adapter.addFooterView(it);
        touchHelper.attachToRecyclerView((RecyclerView) findViewCached(R.id.recycler_view));
    }

    /**
     * Set in initView and used by the drag-start action.
     */
    public ItemTouchHelper touchHelper;

    @Override
    public final void bindListeners() {
        final class DragStartAction extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                BaseViewHolder holder = (BaseViewHolder) o;
                // Tapping a holder starts a drag through the touch helper. This needs initView to
                // have run first, otherwise touchHelper is null.
                touchHelper.startDrag(holder);
                return Unit.INSTANCE;
            }

            public DragStartAction() {
                super(1);
            }
        }
        // A click on a holder starts a drag, while item clicks go to the dispatcher with code 5.
        getAdapter().onHolderClick = new DragStartAction();
        getAdapter().setOnItemClickListener(new DispatchListener(5, this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(BusEvent event) {
        // Only events of type 0 carrying flag 4 or 8 reload the list; all other events are ignored.
        if (event.getType() == 0) {
            int it = event.getFlags();
            if (!ArrayUtils.containsFlags(new int[]{4}, it) && !ArrayUtils.containsFlags(new int[]{8}, it)) {
                return;
            }
            // loadData re-reads rootProjects, so changes saved elsewhere appear here.
            loadData();
        }
    }

    /**
     * Returns the cached view when the id is present. Otherwise it calls findViewById and caches
     * only a non-null result. Callers cast the result and use it directly.
     */
    public final View findViewCached(int viewId) {
        View viewById;
        if (viewCache2.containsKey(viewId)) {
            viewById = (View) viewCache2.get(viewId);
            return viewById;
        } else {
            viewById = findViewById(viewId);
            if (viewById != null) {
                viewCache2.put(viewId, viewById);
                return viewById;
            }
            return null;
        }
    }

    /**
     * throwUninitializedPropertyAccessException always throws, so the following throw null is
     * never reached.
     */
    public final ActionFolderAdapter getAdapter() {
        ActionFolderAdapter current = this.adapter;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        return current;
    }

    /**
     * Holds the DataManager instance obtained when the activity object is built.
     */
    public final DataManager dataManager = DataManager.holder.getInstance();

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

}
