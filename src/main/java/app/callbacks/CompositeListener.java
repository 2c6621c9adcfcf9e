/*
 * Bundles many small listeners into one class, where the kind chosen at construction decides which
 * branch each interface method runs and what type owner is cast to. Every method switches on kind
 * with a default branch, so a kind not listed in one method falls to that method's default cast.
 * It covers several jobs: forwarding LiveData values, completing or handing off camera futures,
 * reacting to item clicks, long clicks and child clicks in list screens, and updating picker
 * calendars from wheel selections. A kind paired with the wrong owner type fails with a
 * ClassCastException only when the callback fires.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.DeferrableSurface;
import app.chart.ChartTagRatioBean;
import app.chart.StatsPageView;
import common.AppUtils;
import app.data.download.DownloadCallback;
import app.data.download.FileGroup;
import app.dialog.BackgroundAlphaReset;
import app.dialog.ConfigDismissSetter;
import app.dialog.VipTipBinder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.manager.StoragePermissions;
import app.model.EventType;
import app.model.Plan;
import app.model.Product;
import app.model.Punch;
import app.model.Task;
import app.dialog2.DialogBuilder;
import kotlin.jvm.internal.Intrinsics;
import ui.ViewUtils;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.chart.ChartDetailActivity;
import me.selvinix.solitude.feature.chart.ChartTagFilterView;
import me.selvinix.solitude.feature.color.ColorSetActivity;
import me.selvinix.solitude.feature.data.DataActivity2;
import me.selvinix.solitude.feature.plan.PlanDetailActivity;
import me.selvinix.solitude.feature.task.TaskArchivedActivity;
import me.selvinix.solitude.feature.task.TaskEditActivity;
import me.selvinix.solitude.feature.task.TaskView;
import me.selvinix.solitude.feature.user.vip.VipActivity;
import me.selvinix.solitude.widget.wheelview.DatePickerView;
import me.selvinix.solitude.widget.wheelview.HMPickerView;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import me.selvinix.solitude.widget.wheelview.WheelView;
import me.selvinix.solitude.widget.wheelview.YearPickerView;

/**
 * Composite lambda listener
 */
public final class CompositeListener implements
        Resolver,
        Observer,
        OnItemClickListener, OnItemLongClickListener, OnItemChildClickListener,
        WheelView.OnItemSelectedListener, WheelView.OnWheelListener {

    /**
     * Cases handled: 2, 3 and others in attachCompleter; 9, 10, 15, 16 and 17 in onItemClick; 11
     * in onItemChildClick; 20, 22 and 23 in onItemSelected. Any other value reaches each method's
     * default branch.
     */
    public final int kind;
    /**
     * Cast to a different concrete type per kind and per method, so it must match the kind it was
     * created with.
     */
    public final Object owner;

    public CompositeListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    // lifecycle
    @Override
    public final void onChanged(Object it) {
        ((MutableLiveData) owner).setValue(it);
    }

    /**
     * Holding the repository's monitor stops the completion from interleaving with other code
     * synchronized on the same repository.
     */
    private final void bindCallback(Completer completer) {
        CameraRepository repository = (CameraRepository) owner;
        // The library keeps its deinit completer private; it is finished under the repository's
        // monitor instead.
        synchronized (repository){
            completer.set(null);
        }
    }

    private final String terminate(Completer it) {
        DeferrableSurface surface = (DeferrableSurface) owner;
        synchronized (surface){
            // Finished at once, as the library keeps its own termination completer private; the
            // returned text only labels the future for debugging.
            it.set(null);
        }
        return "DeferrableSurface-termination(" + surface + ")";
    }

    @Override
    public final String attachCompleter(Completer it) {
        String result=null;
        switch (kind){
            case 1:
                throw null;
            // Kind 2 does not complete the future here. The completer is placed in the shared
            // reference, so the future stays pending until the holder of that reference completes
            // it.
            case 2: ((AtomicReference) owner).set(it);result="startRecording";break;
            case 3: bindCallback(it);result="CameraRepository-deinit";break;
            // Every kind other than 1, 2 and 3, including 0, treats owner as a DeferrableSurface.
            default:
                result=terminate(it);
                break;
        }
        return result;
    }

    // WheelView.OnWheelListener: the wheel's scroll-finished callback runs the same branch as a().
    @Override
    public final void onScrollFinished() {
        a();
    }

    public final void a(){
        switch (kind) {
            // Every kind treats the owner as an HMPickerView and fires its scroll-finished
            // callback when present.
            default: {
                final HMPickerView pickerView = (HMPickerView) owner;
                final Function0<Unit> listener = pickerView.onScrollFinished;
                // A picker with no scroll-finished callback set makes this a no-op.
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
            // Kind 9 resolves the tapped tag row and opens the chart detail screen. It passes the
            // tag's local id and marks it as a tag, and it starts from the page view's host
            // context rather than the adapter view.
            case 9: {
                final StatsPageView pageView = (StatsPageView) owner;
                final ChartTagRatioBean bean = (ChartTagRatioBean) pageView.getAdapterTag().getItem(i);
                final String localId = bean.eventTag.getLocalId();
                final Context context = pageView.hostContext;
                final Intent intent = new Intent(context, ChartDetailActivity.class);
                intent.putExtra("entity_id", localId);
                intent.putExtra("is_tag", true);
                context.startActivity(intent);
                break;
            }
            case 10: {
                // Kind 10 keeps a single selection: it stores the tapped color string and redraws
                // the whole list so the previous highlight clears.
                final ColorSetActivity activity = (ColorSetActivity) owner;
                final ColorSetActivity.ColorSetAdapter adapter = activity.colorSetAdapter;
                adapter.selectedColor = (String) adapter.getItem(i);
                adapter.notifyDataSetChanged();
                break;
            }
            // Only Punch rows open the editor. Any other entity type in the plan list is ignored.
            // The punch's own stamp is passed as the time, with no final argument.
            case 15: {
                final PlanDetailActivity activity = (PlanDetailActivity) owner;
                final MultiItemEntity item = (MultiItemEntity) activity.getPlanAdapter().getItem(i);
                if (item instanceof Punch) {
                    final Plan plan = activity.getPlan();
                    final Punch punch = (Punch) item;
                    ViewUtils.showPunchEditor(activity, plan, punch.getPunchStamp(), punch, null);
                }
                break;
            }
            case 16: {
                final TaskArchivedActivity activity = (TaskArchivedActivity) owner;
                final MultiItemEntity item = (MultiItemEntity) activity.getArchivedAdapter().getItem(i);
                // Only items of type 1 are tasks. One of two label fragments is picked from the
                // completion state; it fills the first two of the four menu labels and is also
                // handed to the menu action.
                if (item.getItemType() == 1) {
                    final Task task = (Task) item;
                    String action;
                    if (task.isComplete()) {
                        action = "\u5b8c\u6210";
                    } else {
                        action = "\u653e\u5f03";
                    }
                    AppUtils.showListDialog(activity,
                            new String[]{"\u53d6\u6d88".concat(action),
                            "\u8bbe\u7f6e" + action + "\u65f6\u95f4", "\u53bb\u7f16\u8f91",
                            "\u5220\u9664"}, new TaskArchivedActivity.TaskOptionMenuAction(task, activity, action));
                }
                break;
            }
            case 17: {
                // Kind 17 ignores which row was tapped and replays a click on the tag row, reusing
                // whatever handler that row has.
                final TaskEditActivity activity = (TaskEditActivity) owner;
                ((LinearLayout) activity.findCachedViewById(R.id.ll_event_tags)).performClick();
                break;
            }
            // Any other kind treats owner as the VIP screen. The tapped product becomes the
            // selection before the list is redrawn and the price view refreshed, so both reflect
            // the new product.
            default: {
                final VipActivity activity = (VipActivity) owner;
                final VipActivity.GoodAdapter adapter = activity.getAdapter();
                adapter.setSelectedProduct((Product) activity.getAdapter().getItem(i));
                adapter.notifyDataSetChanged();
                activity.updatePriceView();
                break;
            }
        }
    }

    // OnItemLongClickListener: only kind 8, the chart tag filter, listens for long presses. The
    // pressed tag and every listed tag under it are selected.
    @Override
    public final boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i){
        // The cast is unconditional, so any kind reaching this method must carry a
        // ChartTagFilterView owner.
        final ChartTagFilterView filterView = (ChartTagFilterView) owner;
        final ChartTagFilterView.ChartTagFilterAdapter adapter = filterView.getAdapter();
        selectWithChildren(adapter, (EventType) adapter.getItem(i));
        adapter.notifyDataSetChanged();
        filterView.refreshHeaderText();
        // Returning true marks the long press as consumed.
        return true;
    }

    /**
     * Depth-first walk over the tag tree. A tag that is not in the adapter's data is skipped, but
     * its children are still visited. Example: a listed parent P has children A (listed) and B
     * (not listed), and B has a listed child C; the walk selects P, A and C. A cycle in the child
     * lists would recurse without end.
     */
    private static void selectWithChildren(ChartTagFilterView.ChartTagFilterAdapter adapter, EventType tag){
        if (adapter.getData().contains(tag)) {
            adapter.selectedItems.add(tag);
        }
        if (tag.getChildList() != null) {
            for (EventType child : tag.getChildList()) {
                selectWithChildren(adapter, child);
            }
        }
    }

    // OnItemChildClickListener
    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i){
        switch (kind){
            // Kind 11: the jump icon opens a file chooser, and the button acts on the group type.
            // Type 2 requests storage access with a download callback, type 3 shows the VIP intro
            // dialog, and every other type does nothing.
            case 11: {
                final DataActivity2 activity = (DataActivity2) owner;
                final FileGroup group = (FileGroup) activity.adapter.getItem(i);
                final int id = view.getId();
                if (id != R.id.iv_jump) {
                    if (id == R.id.tv_btn) {
                        final int type = group.type;
                        if (type != 2) {
                            if (type == 3) {
                                final DialogBuilder dialog = new DialogBuilder(activity);
                                dialog.config(new ConfigDismissSetter(null));
                                dialog.background(BackgroundAlphaReset.INSTANCE);
                                dialog.covert(R.layout.dialog_vip_intro, new VipTipBinder(5, activity));
                                dialog.show();
                            }
                        } else {
                            StoragePermissions.requestStorageAccess(activity, new DownloadCallback(activity, 0));
                        }
                    }
                } else {
                    // The backup directories are created before the outer directory's path is
                    // read, so the chooser points at a folder that exists. The plain path becomes
                    // a Uri with no scheme.
                    activity.ensureBackupDirs();
                    final Uri uri = Uri.parse(activity.getOuterDir().getAbsolutePath());
                    final Intent intent = new Intent("android.intent.action.PICK");
                    intent.setDataAndType(uri, "*/*");
                    activity.startActivity(Intent.createChooser(intent,
                            "\u8bf7\u9009\u62e9\u6587\u4ef6\u7ba1\u7406"));
                }
                break;
            }
            // Any kind but 11 treats owner as a TaskView, and only taps on the panel view open the
            // task editor.
            default: {
                final TaskView taskView = (TaskView) owner;
                if (view.getId() == R.id.panel) {
                    final Task task = (Task) taskView.adapter.getItem(i);
                    TaskEditActivity.Launcher.start(taskView.context_, task);
                }
                break;
            }
        }
    }

    @Override
    public final void onItemSelected(Object value, int position){
        switch (kind){
            // The picker's calendar is synced first, so the day is applied on top of the current
            // year and month. A non-numeric string throws NumberFormatException. Calendar's
            // default leniency rolls an out-of-range day forward, so day 31 in April reads back as
            // May 1.
            case 20: {
                final DatePickerView picker = (DatePickerView) owner;
                final String day = (String) value;
                picker.syncCalendar();
                final Calendar calendar = picker.calendar;
                // Calendar.DAY_OF_MONTH
                calendar.set(5, Integer.parseInt(day));
                picker.notifyDateChanged();
                break;
            }
            // Kinds 22 and 23 run identical code: both set the hour of day from the parsed string
            // and notify the picker.
            case 22: {
                final TimePickerView2 picker = (TimePickerView2) owner;
                final String hour = (String) value;
                final Calendar calendar = picker.calendar;
                // Calendar.HOUR_OF_DAY
                calendar.set(11, Integer.parseInt(hour));
                picker.notifySelected();
                break;
            }
            case 23: {
                final TimePickerView2 picker = (TimePickerView2) owner;
                final String hour = (String) value;
                final Calendar calendar = picker.calendar;
                // Calendar.HOUR_OF_DAY
                calendar.set(11, Integer.parseInt(hour));
                picker.notifySelected();
                break;
            }
            // Any other kind treats owner as a YearPickerView. The year is stored in the field and
            // the calendar before the listener runs, so the listener sees the updated state.
            default: {
                final YearPickerView picker = (YearPickerView) owner;
                final Integer year = (Integer) value;
                picker.year = year;
                // Calendar.YEAR
                picker.calendar.set(1, year.intValue());
                picker.selectedListener.invoke(year);
                break;
            }
        }

    }

}
