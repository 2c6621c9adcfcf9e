package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.luck.picture.lib.camera.CustomCameraView;

import app.adapter.BaseQuickAdapter;
import app.camera.CameraRepository;
import app.camera.DeferrableSurface;
import app.capture.CameraActionListener;
import app.chart.ChartTagRatioBean;
import app.chart.StatsPageView;
import app.common.AppUtils;
import app.data.download.DataAction;
import app.data.download.FileGroup;
import app.dialog.BackgroundAlphaReset;
import app.dialog.ConfigDismissSetter;
import app.dialog.VipTipBinder;
import app.entity.MultiTypeItem;
import app.error.Unit;
import app.functions.Func0;
import app.futures.FutureCompleter;
import app.futures.FutureResolver;
import app.listener.OnItemActionListener;
import app.listener.OnItemChildClickListener;
import app.listener.OnItemClickListener;
import app.manager.StoragePermissions;
import app.model.Plan;
import app.model.Product;
import app.model.Punch;
import app.model.Task;
import app.popup.PopupDialog;
import app.runtime.ObjectChecks;
import app.ui.ViewUtils;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.chart.ChartDetailActivity;
import me.selvinix.solitude.feature.color.ColorSetActivity;
import me.selvinix.solitude.feature.data.DataActivity2;
import me.selvinix.solitude.feature.fast.usage.UsageStatsActivity;
import me.selvinix.solitude.feature.plan.PlanDetailActivity;
import me.selvinix.solitude.feature.task.TaskArchivedActivity;
import me.selvinix.solitude.feature.task.TaskEditActivity;
import me.selvinix.solitude.feature.task.TaskView;
import me.selvinix.solitude.feature.user.vip.VipActivity;
import me.selvinix.solitude.widget.wheelview.DatePickerView;
import me.selvinix.solitude.widget.wheelview.HMPickerView;
import me.selvinix.solitude.widget.wheelview.TimePickerView;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import me.selvinix.solitude.widget.wheelview.WheelView;
import me.selvinix.solitude.widget.wheelview.YearPickerView;

/**
 * Composite lambda listener
 */
public final class CompositeListener implements
        FutureResolver,
        Observer,
        CameraActionListener,
        OnItemClickListener, OnItemActionListener, OnItemChildClickListener,
        SwipeRefreshLayout.f_2,
        WheelView.OnItemSelectedListener, WheelView.OnWheelListener {

    /**
     * Picks which of many unrelated behaviours each callback method runs; owner must be the type
     * that kind's case casts to.
     */
    public final int kind;
    public final Object owner;

    public CompositeListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    // lifecycle
    @Override
    public final void onChanged(Object it) {
        ((androidx.camera.view.d_2) owner).i(it);
    }

    private final void bindCallback(FutureCompleter completer) {
        CameraRepository repository = (CameraRepository) owner;
        // The completer is stored under the repository's lock, so code holding that lock reads it
        // consistently.
        synchronized (repository.lock){
            repository.deinitCompleter = completer;
        }
    }

    private final String terminate(FutureCompleter it) {
        DeferrableSurface surface = (DeferrableSurface) owner;
        synchronized (surface.lock){
            // Set under the surface's lock; the returned text only labels the future for
            // debugging.
            surface.terminationCompleter =  it;
        }
        return "DeferrableSurface-termination(" + surface + ")";
    }

    @Override
    public final String attachCompleter(FutureCompleter it) {
        String result=null;
        switch (kind){
            case 1:
                // Kind 1 always throws a NullPointerException here.
                throw null;
            case 2: ((AtomicReference) owner).set(it);result="startRecording";break;
            case 3: bindCallback(it);result="CameraRepository-deinit";break;
            default:
                // Every kind other than 1, 2 and 3 treats the owner as a DeferrableSurface.
                result=terminate(it);
                break;
        }
        return result;
    }

    @Override
    public final void a(){
        switch (kind) {
            case 6:
                // Forwards to the camera view's listener only if one is set.
                final CameraActionListener l = ((CustomCameraView) owner).j;
                if (l != null) {
                    l.a();
                }
                break;
            // Every kind but 6 treats the owner as an HMPickerView and fires its scroll-finished
            // callback when present.
            default: {
                final HMPickerView pickerView = (HMPickerView) owner;
                final Func0<Unit> listener = pickerView.onScrollFinished;
                if (listener != null) {
                    listener.invoke();
                }
                break;
            }
        }
    }

    // OnItemClickListener
    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i){
        switch (kind) {
            case 9: {
                final StatsPageView pageView = (StatsPageView) owner;
                // The tag adapter's item at the tapped position decides which entity the detail
                // screen opens, flagged as a tag.
                final ChartTagRatioBean bean = (ChartTagRatioBean) pageView.getAdapterTag().getItem(i);
                final String localId = bean.entity.getLocalId();
                final Context context = pageView.viewContext;
                final Intent intent = new Intent(context, ChartDetailActivity.class);
                intent.putExtra("entity_id", localId);
                intent.putExtra("is_tag", true);
                context.startActivity(intent);
                break;
            }
            case 10: {
                final ColorSetActivity activity = (ColorSetActivity) owner;
                final ColorSetActivity.ColorAdapter adapter = activity.colorAdapter;
                adapter.selected = (String) adapter.getItem(i);
                adapter.f();
                break;
            }
            case 13: {
                final UsageStatsActivity activity = (UsageStatsActivity) owner;
                final String item = (String) activity.getStatsAdapter().getItem(i);
                // Tapping the selected item again clears the selection; tapping another selects
                // it; the stats refresh in both cases.
                if (ObjectChecks.areEqual(activity.getStatsAdapter().selected, item)) {
                    final UsageStatsActivity.StatsAdapter adapter = activity.getStatsAdapter();
                    adapter.selected = null;
                    adapter.f();
                } else {
                    final UsageStatsActivity.StatsAdapter adapter = activity.getStatsAdapter();
                    adapter.selected = item;
                    adapter.f();
                }
                activity.refreshStats();
                break;
            }
            case 15: {
                final PlanDetailActivity activity = (PlanDetailActivity) owner;
                final MultiTypeItem item = (MultiTypeItem) activity.planAdapter.getItem(i);
                // Only punch rows open the editor; other row types ignore the tap.
                if (item instanceof Punch) {
                    final Plan plan = activity.getPlan();
                    final Punch punch = (Punch) item;
                    ViewUtils.showPunchEditor$default(activity, plan, punch.getPunchStamp(), punch, null, 16);
                }
                break;
            }
            case 16: {
                final TaskArchivedActivity activity = (TaskArchivedActivity) owner;
                final MultiTypeItem item = (MultiTypeItem) activity.getArchivedAdapter().getItem(i);
                // Only type 1 rows are tasks here; the cast would fail for any other type.
                if (item.getItemType() == 1) {
                    final Task task = (Task) item;
                    String action;
                    // The label follows whether the task was completed or abandoned, and the same
                    // word is built into every menu entry.
                    if (task.isComplete()) {
                        action = "\u5b8c\u6210";
                    } else {
                        action = "\u653e\u5f03";
                    }
                    AppUtils.showItemsDialog(activity,
                            new String[]{"\u53d6\u6d88".concat(action),
                            androidx.fragment.app.a_2.j("\u8bbe\u7f6e", action, "\u65f6\u95f4"), "\u53bb\u7f16\u8f91",
                            "\u5220\u9664"}, new TaskArchivedActivity.ArchivedItemAction(task, activity, action));
                }
                break;
            }
            case 17: {
                final TaskEditActivity activity = (TaskEditActivity) owner;
                ((LinearLayout) activity.findCachedViewById(R.id.ll_event_tags)).performClick();
                break;
            }
            // Every kind not listed treats the owner as a VipActivity and selects the tapped
            // product.
            default: {
                final VipActivity activity = (VipActivity) owner;
                final VipActivity.ProductAdapter adapter = activity.getProductAdapter();
                adapter.selected = (Product) activity.getProductAdapter().getItem(i);
                adapter.f();
                activity.updateSelection();
                break;
            }
        }
    }

    // OnItemChildClickListener
    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i){
        switch (kind){
            case 11: {
                final DataActivity2 activity = (DataActivity2) owner;
                final FileGroup group = (FileGroup) activity.dataAdapter.getItem(i);
                final int id = view.getId();
                // The jump icon opens a chooser on the backup folder, made first so the path
                // exists; the text button acts by group type.
                if (id != R.id.iv_jump) {
                    if (id == R.id.tv_btn) {
                        final int type = group.type;
                        // Type 2 asks for storage permission before its action; type 3 shows the
                        // VIP intro dialog; other types do nothing.
                        if (type != 2) {
                            if (type == 3) {
                                final PopupDialog dialog = new PopupDialog(activity);
                                dialog.setConfig(new ConfigDismissSetter(null));
                                dialog.setOnDismiss(BackgroundAlphaReset.INSTANCE);
                                dialog.bindContent(R.layout.dialog_vip_intro, new VipTipBinder(5, activity));
                                dialog.show();
                            }
                        } else {
                            StoragePermissions.request(activity, new DataAction(activity, 0));
                        }
                    }
                } else {
                    activity.createBackupDir();
                    final Uri uri = Uri.parse(activity.getBackupDir().getAbsolutePath());
                    final Intent intent = new Intent("android.intent.action.PICK");
                    intent.setDataAndType(uri, "*/*");
                    activity.startActivity(Intent.createChooser(intent,
                            "\u8bf7\u9009\u62e9\u6587\u4ef6\u7ba1\u7406"));
                }
                break;
            }
            // Every other kind treats the owner as a TaskView, and only a tap on the panel opens
            // the task editor.
            default: {
                final TaskView taskView = (TaskView) owner;
                if (view.getId() == R.id.panel) {
                    final Task task = (Task) taskView.taskAdapter.getItem(i);
                    TaskEditActivity.Companion.start(taskView.viewContext, task);
                }
                break;
            }
        }
    }

    @Override
    public final void onItemSelected(Object value, int position){
        switch (kind){
            case 20: {
                final DatePickerView picker = (DatePickerView) owner;
                final String day = (String) value;
                // Syncs the calendar before setting the day, so the new day applies to the
                // picker's current year and month.
                picker.syncCalendar();
                final Calendar calendar = picker.calendar;
                // Calendar.DAY_OF_MONTH
                calendar.set(5, Integer.parseInt(day));
                picker.dispatchChange();
                break;
            }
            case 22: {
                final TimePickerView picker = (TimePickerView) owner;
                final String hour = (String) value;
                final Calendar calendar = picker.calendar;
                // Calendar.HOUR_OF_DAY
                calendar.set(11, Integer.parseInt(hour));
                picker.dispatchChange();
                break;
            }
            case 23: {
                final TimePickerView2 picker = (TimePickerView2) owner;
                final String hour = (String) value;
                final Calendar calendar = picker.calendar;
                // Calendar.HOUR_OF_DAY
                calendar.set(11, Integer.parseInt(hour));
                picker.dispatchChange();
                break;
            }
            // Every kind not listed treats the value as an Integer year; the field, the calendar
            // and the callback all get the same year.
            default: {
                final YearPickerView picker = (YearPickerView) owner;
                final Integer year = (Integer) value;
                picker.selectedYear = year;
                // Calendar.YEAR
                picker.calendar.set(1, year.intValue());
                picker.onYearChanged.invoke(year);
                break;
            }
        }

    }

}
