package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.camera.core.CameraX;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Logger;
import androidx.camera.core.MetadataImageReader;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.luck.picture.lib.PicturePreviewActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.model.LocalMediaPageLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backup.DataItem;
import colors.ColorUtils;
import dialogs.DialogBuilder;
import eventlist.PlanPunchAdapter;
import events.BusEvent;
import filters.FilterDialogBinder;
import filters.FilterDialogDismissListener;
import kotlin.jvm.internal.Intrinsics;
import listeners.OnTapListener;
import loader.PageLoadTask;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.action.ActionFolderActivity;
import me.selvinix.solitude.feature.action.ActionFolderEditActivity;
import me.selvinix.solitude.feature.analysis.AnalysisEditActivity;
import me.selvinix.solitude.feature.color.ColorSetActivity;
import me.selvinix.solitude.feature.data.DataActivityGoogle;
import me.selvinix.solitude.feature.event.EventEditActivity;
import me.selvinix.solitude.feature.event.EventListView;
import me.selvinix.solitude.feature.notification.NotificationActivity;
import me.selvinix.solitude.feature.plan.PlanDetailActivity;
import me.selvinix.solitude.feature.plan.PlanDetailEventActivity;
import me.selvinix.solitude.feature.plan.PlanView;
import me.selvinix.solitude.feature.user.vip.VipActivity2;
import me.selvinix.solitude.widget.colorpicker.ColorPickerDialog;
import me.selvinix.solitude.widget.wheelview.DatePickerView;
import me.selvinix.solitude.widget.wheelview.TimePickerView;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import me.selvinix.solitude.widget.wheelview.WheelView;
import media.MediaFolder;
import media.MediaItem;
import model.ActionFolder;
import app.model.EventFilter;
import app.model.EventTypeItem;
import app.model.Message;
import app.model.Plan;
import app.model.Product;
import app.model.Punch;
import app.model.UserInfo;
import popups.PopupMenuHelper;
import previews.PreviewAdapter;
import previews.PreviewPagerAdapter;
import punch.PunchDialogListener;
import queries.OnQueryResultListener;
import selector.CoverSyncTask;
import selector.PageResultListener;
import services.BackupService;
import services.LoadingHelper;
import app.manager.UserManager;
import threads.TaskExecutor;
import utils.AppUtils;
import views.ViewUtils;

/**
 * One listener type serves many call sites; kind picks the branch and target is cast to the type
 * that branch expects, so a kind paired with the wrong target fails with a ClassCastException.
 */
public final class DispatchListener implements CallbackToFutureAdapter.Resolver, OnTapListener,
        PreviewPagerAdapter.OnBackListener, OnQueryResultListener, OnItemClickListener, OnItemChildClickListener,
        BackupService.OnFinishListener, WheelView.OnItemSelectedListener, PopupMenuHelper.OnMenuListener,
        ImageReaderProxy.OnImageAvailableListener {
    public final int kind;
    public final Object target;

    @Override
    public void onImageAvailable(ImageReaderProxy reader) {
        switch (kind) {
            case 0:
                {
                    CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.target;
                    try {
                        // Only the newest image is taken; older queued frames are dropped by the
                        // reader, which suits a one-shot capture.
                        ImageProxy image = reader.acquireLatestImage();
                        if (image != null) {
                            // If the completer was already finished or cancelled, set returns
                            // false and nobody else owns the image, so it is closed here to return
                            // its buffer to the reader.
                            if (!completer.set(image)) {
                                image.close();
                            }
                        } else {
                            // A null image still has to finish the future, otherwise the waiting
                            // caller never completes.
                            completer.setException(new IllegalStateException("Unable to acquire image"));
                        }
                    } catch (IllegalStateException e) {
                        // The reader throws IllegalStateException when it is closed or out of
                        // buffers; it is passed to the future instead of escaping the callback.
                        completer.setException(e);
                    }
                    return;
                }
            default:
                {
                    MetadataImageReader imageReader = (MetadataImageReader) this.target;
                    // Holding the reader's lock keeps close from running while images are being
                    // moved into mPendingImages.
                    synchronized (imageReader.mLock) {
                        // After close, arriving images are left alone.
                        if (!imageReader.mClosed) {
                            int acquired = 0;
                            ImageProxy image;
                            // drain images until the reader is empty or the maximum is reached
                            do {
                                try {
                                    // A null result leaves image null, so the continue jumps to
                                    // the loop test and stops the drain.
                                    image = reader.acquireNextImage();
                                    if (image == null) {
                                        continue;
                                    }
                                } catch (IllegalStateException e) {
                                    // A failed acquire is only logged; setting image to null ends
                                    // the loop on this pass.
                                    Logger.d("MetadataImageReader");
                                    image = null;
                                    continue;
                                }
                                acquired++;
                                // Images are keyed by timestamp so matchImages can pair each one
                                // with capture metadata having the same timestamp.
                                imageReader.mPendingImages.put(image.getImageInfo().getTimestamp(), image);
                                imageReader.matchImages();
                            } while (image != null && acquired < reader.getMaxImages());
                            return;
                        }
                        return;
                    }
                }
        }
    }

    @Override
    public String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        CameraX cameraX = (CameraX) this.target;
        // The global lock orders this listener against other initialise or shutdown calls that
        // change sInitializeFuture.
        synchronized (CameraX.INSTANCE_LOCK) {
            // Shutdown is chained after any pending initialise, so it never overlaps a start that
            // is still running.
            CameraX.sInitializeFuture.addListener(new RunnableDispatcher(1, cameraX, completer), AppUtils.directExecutor());
            // The returned string is only a debug label for the future.
            return "CameraX shutdown";
        }
    }

    @Override
    public void onFinish() {
        DataActivityGoogle activity = (DataActivityGoogle) this.target;
        // The loading indicator is hidden first so the screen is usable again before the list is
        // refreshed.
        LoadingHelper.hide();
        activity.loadBackupInfo();
        ((DataItem) activity.items.get(1)).checked = true;
        LinearLayout layout = (LinearLayout) activity.findCachedViewById(R.id.ll_hint);
        ViewUtils.setVisible(layout, true);
        activity.adapter.notifyDataSetChanged();
        BusEvent event = new BusEvent(7, 0, null, 6, null);
        // Posting the event lets other screens know a backup finished.
        EventBus.getDefault().post(event);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 5:
                {
                    ActionFolderActivity activity = (ActionFolderActivity) target;
                    ActionFolder folder = (ActionFolder) activity.getFolderAdapter().getItem(position);
                    Intent intent = new Intent(activity, ActionFolderEditActivity.class);
                    intent.putExtra("entity", folder);
                    activity.startActivity(intent);
                    return;
                }
            case 9:
                {
                    EventEditActivity activity = (EventEditActivity) target;
                    EventEditActivity.TypeAdapter typeAdapter = activity.typeAdapter;
                    typeAdapter.selected = (EventTypeItem) typeAdapter.getItem(position);
                    typeAdapter.notifyDataSetChanged();
                    return;
                }
            case 10:
                {
                    EventListView listView = (EventListView) target;
                    PlanPunchAdapter planAdapter = listView.planAdapter;
                    Plan plan = (Plan) planAdapter.getItem(position);
                    // Punch lists are keyed by the plan's local id; a missing or empty list means
                    // nothing is recorded yet, so punching starts directly.
                    List<Punch> punches = planAdapter.punchMap.get(plan.getLocalId());
                    if (punches == null || punches.isEmpty()) {
                        EventListView.startPunch(listView, plan);
                    } else {
                        String[] options = {"\u7ee7\u7eed\u6253\u5361", "\u53d6\u6d88\u6253\u5361"};
                        PunchDialogListener listener = new PunchDialogListener(punches, listView, plan);
                        AppUtils.showListDialog(listView.context, options, listener);
                    }
                    return;
                }
            case 11:
                {
                    NotificationActivity activity = (NotificationActivity) target;
                    Message message = (Message) ((NotificationActivity.MessageAdapter) activity.messageAdapter.getValue()).getItem(position);
                    String toWhere = message.getToWhere();
                    UserInfo user = UserManager.Companion.getInstance().user;
                    // Delete is offered only when the message's toWhere equals the signed-in
                    // user's uuid; with no user the comparison is against null.
                    if (Intrinsics.areEqual(toWhere, user != null ? user.getUuid() : null)) {
                        AppUtils.showListDialog(activity, new String[]{"\u5220\u9664"},
                                new NotificationActivity.NotificationItemClickHandler(activity, message));
                    }
                    return;
                }
            case 12:
                {
                    PlanView planView = (PlanView) target;
                    Plan plan = (Plan) planView.planAdapter.getItem(position);
                    int planType = plan.getPlanType();
                    Context context = planView.context;
                    // Plan type 1 opens one detail screen and every other type opens the event
                    // detail screen; the two use different extra keys, entity_id and entityId.
                    if (planType == 1) {
                        String localId = plan.getLocalId();
                        Intent intent = new Intent(context, PlanDetailActivity.class);
                        intent.putExtra("entity_id", localId);
                        context.startActivity(intent);
                    } else {
                        String localId = plan.getLocalId();
                        Intent intent = new Intent(context, PlanDetailEventActivity.class);
                        intent.putExtra("entityId", localId);
                        context.startActivity(intent);
                    }
                    return;
                }
            default:
                {
                    VipActivity2 activity = (VipActivity2) target;
                    VipActivity2.ProductAdapter productAdapter = activity.getProductAdapter();
                    productAdapter.selected = (Product) activity.getProductAdapter().getItem(position);
                    productAdapter.notifyDataSetChanged();
                    Product selected = activity.getProductAdapter().selected;
                    return;
                }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 6:
                {
                    AnalysisEditActivity activity = (AnalysisEditActivity) target;
                    EventFilter filter = (EventFilter) activity.getFilterAdapter().getItem(position);
                    int id = view.getId();
                    // The delete icon and the container row are told apart by view id; taps on
                    // other children do nothing.
                    if (id != R.id.iv_delete) {
                        if (id == R.id.ll_container) {
                            AnalysisEditActivity.FilterUpdateCallback callback = new AnalysisEditActivity.FilterUpdateCallback(activity, position);
                            DialogBuilder dialog = new DialogBuilder(activity);
                            dialog.setOnDismissListener(new FilterDialogDismissListener(activity));
                            dialog.setContentView(R.layout.dialog_filter, new FilterDialogBinder(activity, callback, filter));
                            dialog.show();
                        }
                    } else {
                        activity.getFilterAdapter().removeAt(position);
                        // After a removal the remaining filters are written back as JSON so the
                        // saved analysis matches the list.
                        activity.getAnalysis().setFilters(new Gson().toJson(activity.getFilterAdapter().getData()));
                        activity.refreshPreview();
                    }
                    return;
                }
            default:
                {
                    ColorSetActivity activity = (ColorSetActivity) target;
                    int id = view.getId();
                    if (id != R.id.iv_setting) {
                        if (id == R.id.ll_root) {
                            String selectedColor = activity.paletteAdapter.selectedColor;
                            // Without a palette selection a tap on the row changes nothing.
                            if (selectedColor != null) {
                                activity.colors.set(position, selectedColor);
                                activity.colorAdapter.notifyDataSetChanged();
                                activity.levelAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // editingIndex records which slot the picker result is written to when the
                        // dialog returns.
                        activity.editingIndex = position;
                        ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder();
                        builder.dialogType = 1;
                        builder.showAlphaSlider = false;
                        builder.color = ColorUtils.parseColor(activity.colors.get(position));
                        builder.showColorShades = true;
                        builder.show(activity);
                    }
                    return;
                }
        }
    }

    @Override
    public void onBack() {
        // A null callback means no activity is attached, so back does nothing.
        PreviewAdapter.Callback callback = ((PreviewAdapter) target).callback;
        if (callback != null) {
            ((PicturePreviewActivity) callback).onBackPressed();
        }
    }

    @Override
    public void onQueryResult(List list, boolean hasMore) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 1:
                {
                    PicturePreviewActivity activity = (PicturePreviewActivity) target;
                    if (!activity.isFinishing()) {
                        // The flag is stored before the checks so a later scroll knows whether
                        // more pages exist.
                        activity.isHasMore = hasMore;
                        if (hasMore) {
                            if (list.size() > 0) {
                                PreviewAdapter adapter = activity.adapter;
                                if (adapter != null) {
                                    List<MediaItem> data = adapter.data;
                                    (data == null ? new ArrayList<>() : data).addAll(list);
                                    activity.adapter.notifyDataSetChanged();
                                    return;
                                }
                            }
                            // An empty page that still reports more data asks for the next page
                            // immediately.
                            activity.loadMoreData();
                        }
                    }
                    return;
                }
            default:
                {
                    PictureSelectorActivity activity = (PictureSelectorActivity) target;
                    if (!activity.isFinishing()) {
                        activity.isHasMore = true;
                        if (list != null) {
                            activity.folderWindow.bindFolder(list);
                            // Choosing a new folder list resets paging to the first page.
                            activity.mPage = 1;
                            MediaFolder folder = activity.folderWindow.getFolder(0);
                            // The title tags cache the first folder's image count and a zero
                            // index; with no folder the count is 0.
                            activity.mTvPictureTitle.setTag(R.id.view_count_tag, Integer.valueOf(folder != null ? folder.imageNum : 0));
                            activity.mTvPictureTitle.setTag(R.id.view_index_tag, Integer.valueOf(0));
                            // -1 is passed as the bucket id when there is no folder.
                            long bucketId = folder != null ? folder.bucketId : -1L;
                            activity.mRecyclerView.setEnabledLoadMore(true);
                            LocalMediaPageLoader loader = LocalMediaPageLoader.getInstance(activity);
                            int page = activity.mPage;
                            PageResultListener listener = new PageResultListener(activity, 0);
                            int pageSize = loader.config.pageSize;
                            TaskExecutor.execute(new PageLoadTask(loader, bucketId, pageSize, page, pageSize, listener));
                        } else {
                            activity.showDataNull(R.drawable.picture_icon_data_error,
                                    activity.getString(R.string.picture_data_exception));
                            activity.dismissDialog();
                        }
                        // chooseMode 0 is the only mode that syncs folder covers in the
                        // background.
                        if (activity.config.chooseMode == 0) {
                            TaskExecutor.execute(new CoverSyncTask(activity));
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public void onItemSelected(Object item, int index) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 14:
                {
                    DatePickerView picker = (DatePickerView) target;
                    String year = (String) item;
                    // Calendar fields 5 and 1 are DAY_OF_MONTH and YEAR. The day is set to 1
                    // before the year changes so the month cannot roll over; for example, 29 Feb
                    // moving to a non-leap year would become 1 Mar.
                    int day = picker.calendar.get(5);
                    picker.calendar.set(5, 1);
                    Calendar calendar = picker.calendar;
                    calendar.set(1, Integer.parseInt(year));
                    // keep the day within the length of the newly selected month
                    int actualMaximum = picker.calendar.getActualMaximum(5);
                    // The saved day is clamped, so 29 becomes 28 in a 28-day February.
                    int newDay = day > actualMaximum ? actualMaximum : day;
                    picker.calendar.set(5, newDay);
                    picker.updateMonths();
                    picker.updateDays();
                    return;
                }
            case 15:
                {
                    TimePickerView picker = (TimePickerView) target;
                    String minute = (String) item;
                    Calendar calendar = picker.calendar;
                    // Field 12 is Calendar.MINUTE; the item text must parse as an integer.
                    calendar.set(12, Integer.parseInt(minute));
                    picker.notifyTimeChanged();
                    return;
                }
            default:
                {
                    TimePickerView2 picker = (TimePickerView2) target;
                    String minute = (String) item;
                    Calendar calendar = picker.calendar;
                    calendar.set(12, Integer.parseInt(minute));
                    picker.notifyTimeChanged();
                    return;
                }
        }
    }

    public DispatchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
