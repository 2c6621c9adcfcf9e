/*
 * Builds the task screen from a layout that holds both a list and a quadrant view. It wires the
 * empty-state button, toolbar icons, item child clicks and drag handling, then loads data. Views
 * are looked up through findCachedView, which memoizes findViewById results in viewCache. loadData
 * launches a coroutine on the activity that picks list or quadrant mode from the stored
 * task_view_type value and starts the quadrant view's own load. It then fills the adapter with
 * unarchived tasks sorted by AppUtils.sortTasks and toggles the empty layout. It ends with
 * updateSwitchIcon, which writes the mode back and swaps the switch icon.
 */
package me.selvinix.solitude.feature.task;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.callbacks.CompositeListener;
import app.click.ClickDispatcher;
import app.manager.DataManager;
import app.model.Task;
import app.task.listeners.TaskAdapter;
import app.task.listeners.TaskClickListener;
import app.task.listeners.TaskDragCallback;
import app.task.listeners.TaskDrawListener;
import app.task.listeners.TaskEditLauncher;
import app.task.listeners.TaskQuadrantLoadDataCoroutine;

import ui.ViewUtils;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import app.ui.BaseActivity;
import app.ui.ClickListener;

import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import common.AppUtils;

import me.selvinix.solitude.R;

import util.ColorUtils;
import app.util.DeviceMetrics;


import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

public final class TaskView extends ConstraintLayout {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Cast from the constructor context, so the view must be created with a BaseActivity; activity
     * holds the same reference.
     */
    public final BaseActivity context_;
    public final BaseActivity activity;
    public final TaskAdapter adapter;
    public Job loadDataJob;
    /**
     * Maps layout ids to views found under this layout, filled lazily by findCachedView.
     */
    public final LinkedHashMap viewCache;
    public final DataManager dataManager;

    /**
     * Order matters here: the layout must be inflated before any findCachedView call. loadData
     * runs only after the adapter is attached and the empty-state views are set, since its
     * coroutine touches both.
     */
    public TaskView(Context context, int flag) {
        super(context, null, 0);
        this.viewCache = new LinkedHashMap();
        this.context_ = (BaseActivity) context;
        this.activity = this.context_;
        this.adapter = new TaskAdapter(context_);
        this.dataManager = DataManager.holder.getInstance();
        LayoutInflater.from(context_).inflate(R.layout.fragment_task, this, true);
        View statusBar = findCachedView(R.id.status_bar);
        // Sizes this view to the device status bar height so the content below starts under it.
        statusBar.getLayoutParams().height = DeviceMetrics.getStatusBarHeight(context_);
        View inflate = LayoutInflater.from(context_).inflate(R.layout.item_space_100dp, null, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(context_).inflate(R…space_100dp, null, false)");
        // Adds a 100dp spacer as a footer at the end of the list, before the adapter is attached
        // to the RecyclerView.
        this.adapter.addFooterView(inflate);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recycler_view);
        recyclerView.setAdapter(this.adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        ((TextView) findCachedView(R.id.tv_empty_title)).setText("待办项是空的");
        TextView emptyButton = (TextView) findCachedView(R.id.tv_empty_btn);
        Intrinsics.checkNotNullExpressionValue(emptyButton, "tv_empty_btn");
        ViewUtils.setGone(emptyButton, false);
        ((TextView) findCachedView(R.id.tv_empty_btn)).setText("添加待办项");
        ((TextView) findCachedView(R.id.tv_empty_btn)).setOnClickListener(new TaskClickListener(this, 0));

        loadData();

        ((ImageView) findCachedView(R.id.iv_switch)).setOnClickListener(new ClickListener(22, this));
        ViewUtils.setOnClick((ImageView) findCachedView(R.id.iv_add), new TaskEditLauncher(this));
        ((ImageView) findCachedView(R.id.iv_archived)).setOnClickListener(new ClickDispatcher(20, this));
        ((ImageView) findCachedView(R.id.iv_sort)).setOnClickListener(new TaskClickListener(this, 1));

        // Child view ids must be registered with the adapter for clicks on the checkbox and panel
        // inside a row to reach the item child click listener.
        this.adapter.addChildClickViewIds(R.id.checkbox);
        this.adapter.addChildClickViewIds(R.id.panel);
        TaskAdapter taskAdapter = this.adapter;
        taskAdapter.setOnItemChildClickListener(new CompositeListener(18, this));

        // The drag callback wraps the same adapter. Its ItemTouchHelper is stored on the adapter's
        // draggable module, together with TaskDragCallback as the drag listener.
        DragAndSwipeCallback swipeCallback = new TaskQuadrantView.DragCallback(this.adapter, TaskDrawListener.INSTANCE);
        swipeCallback.setDragMoveFlags(3);
        this.adapter.getDraggableModule().setDragEnabled(true);
        this.adapter.getDraggableModule();
        this.adapter.getDraggableModule().itemTouchHelper = new ItemTouchHelper(swipeCallback);
        this.adapter.getDraggableModule().setOnItemDragListener(new TaskDragCallback(this));
    }

    public TaskView(Context context) {
        this(context, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final BaseActivity getContext_() {
        return this.context_;
    }

    public final TaskAdapter getAdapter() {
        return this.adapter;
    }

    public final DataManager getDataManager() {
        return this.dataManager;
    }

    public final Job getLoadDataJob() {
        return this.loadDataJob;
    }

    public final void setLoadDataJob(Job job) {
        this.loadDataJob = job;
    }

    /**
     * Returns the cached view when present; otherwise it searches the hierarchy and caches a hit.
     * A miss returns null and is not cached, so later calls search again. This method never evicts
     * entries.
     */
    public final View findCachedView(int id) {
        Integer key = id;
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(key);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                linkedHashMap.put(key, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    // Stores the currently shown view type and shows the icon of the other one
    public final void updateSwitchIcon() {
        TaskQuadrantView taskQuadrantView = (TaskQuadrantView) findCachedView(R.id.quadrant_view);
        Intrinsics.checkNotNullExpressionValue(taskQuadrantView, "quadrant_view");
        int visible;
        // This reads visibility, so it must run after loadData has toggled the quadrant view. Mode
        // 1 is written whenever the quadrant view is not VISIBLE, matching loadData, which treats
        // a stored 1 as list mode.
        if (taskQuadrantView.getVisibility() == 0) {
            visible = 1;
        } else {
            visible = 0;
        }
        if (visible != 0) {
            AppUtils.put(Integer.valueOf(0), "task_view_type");
            ((ImageView) findCachedView(R.id.iv_switch)).setImageResource(R.mipmap.ic_task_list);
        } else {
            AppUtils.put(Integer.valueOf(1), "task_view_type");
            ((ImageView) findCachedView(R.id.iv_switch)).setImageResource(R.mipmap.ic_task_grid);
        }
        Drawable drawable = ((ImageView) findCachedView(R.id.iv_switch)).getDrawable();
        Intrinsics.checkNotNullExpressionValue(drawable, "iv_switch.drawable");
        // The newly set drawable is tinted with base_color each time, so the tint must follow
        // setImageResource.
        ColorUtils.tint(ColorUtils.getColor(R.color.base_color), drawable);
    }

    public final void loadData() {
        Job job = this.loadDataJob;
        boolean active = false;
        // Cancels the job held in loadDataJob only while it is still active; a finished or absent
        // job is left alone.
        if (job != null && job.isActive()) {
            active = true;
        }
        if (active && (job = this.loadDataJob) != null) {
            job.cancel(null);
        }
        final class LoadDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

            public LoadDataCoroutine(Continuation<? super LoadDataCoroutine> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new LoadDataCoroutine((Continuation) continuation);
            }

            @Override
            public final Object invoke(Object scope, Object continuation) {
                return ((LoadDataCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                // List mode applies when the stored task_view_type equals 1; any other value
                // selects the quadrant view.
                boolean listMode = ((Number) AppUtils.get(new Integer(1), "task_view_type")).intValue() == 1;

                TaskQuadrantView taskQuadrantView = (TaskQuadrantView) TaskView.this.findCachedView(R.id.quadrant_view);
                Intrinsics.checkNotNullExpressionValue(taskQuadrantView, "quadrant_view");
                // setGone receives listMode for the quadrant view and its negation for the list,
                // so exactly one of the two is passed true.
                ViewUtils.setGone(taskQuadrantView, listMode);

                RecyclerView recyclerView = (RecyclerView) TaskView.this.findCachedView(R.id.recycler_view);
                Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_view");
                ViewUtils.setGone(recyclerView, !listMode);

                TaskQuadrantView quadrantView = (TaskQuadrantView) TaskView.this.findCachedView(R.id.quadrant_view);
                TaskQuadrantLoadDataCoroutine quadrantLoad = new TaskQuadrantLoadDataCoroutine(quadrantView, null);
                // The quadrant view loads its own data in a separate coroutine launched on its
                // context_, which is not awaited here.
                BuildersKt.launch(quadrantView.context_, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, quadrantLoad);

                BaseQuickAdapter adapter = TaskView.this.getAdapter();
                ArrayList tasks = TaskView.this.getDataManager().projects;
                ArrayList list = new ArrayList<>();
                // Archived tasks are filtered out before sorting, and the sorted result is copied
                // into a mutable list for the adapter.
                for (Object item : tasks) {
                    if (!((Task) item).isArchived()) {
                        list.add(item);
                    }
                }
                adapter.setList(CollectionsKt.toMutableList(AppUtils.sortTasks(list, false)));

                LinearLayout linearLayout = (LinearLayout) TaskView.this.findCachedView(R.id.ll_empty);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_empty");
                // Checks the adapter after setList, so the empty layout reflects the new data.
                ViewUtils.setGone(linearLayout, !TaskView.this.getAdapter().getData().isEmpty());

                // Runs last so it sees the visibility set above.
                TaskView.this.updateSwitchIcon();

                return Unit.INSTANCE;
            }
        }

        LoadDataCoroutine loadDataCoroutine = new LoadDataCoroutine(null);
        // context_ serves as the CoroutineScope for launch, with the default start, so the
        // coroutine is scheduled at once.
        BuildersKt.launch(this.context_, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, loadDataCoroutine);
    }
}
