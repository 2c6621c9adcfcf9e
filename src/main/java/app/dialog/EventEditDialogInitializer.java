/*
 * Sets up a dialog that creates or edits one TaskBean. On invoke it either starts a new TaskBean
 * in the given folder or works on a clone of the one passed in. It then shows that task's type and
 * estimate time and places it in an ObjectRef handed to every click listener. saveEventType takes
 * that same holder and views, saves through ActionChainDBHelper, and reports success with a toast.
 */
package app.dialog;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import launch.ParamValidator;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.manager.DataManager;
import ui.ViewUtils;
import common.AppUtils;
import me.selvinix.solitude.data.db.ActionChainDBHelper;
import util.ColorUtils;
import app.util.DateUtils;
import kotlin.Unit;
import app.model.EventTypeItem;
import app.model.TaskBean;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import app.event3.ActionClickListener;
import app.feature.click.FeatureClickListener;
import kotlin.jvm.functions.Function2;

public final class EventEditDialogInitializer extends Lambda implements Function2 {

    /**
     * The task to edit, or null to create one; it is never written here, because the listeners get
     * a clone instead.
     */
    public final TaskBean type;
    public final String folderId;

    public EventEditDialogInitializer(Activity activity, String str, TaskBean taskBean) {
        super(2);
        this.type = taskBean;
        this.folderId = str;
        this.activity = activity;
    }

    public final Activity activity;

    @Override
    public final Object invoke(Object holder, Object dialog) {
        DialogHolder covert = (DialogHolder) holder;
        DialogBuilder dialog2 = (DialogBuilder) dialog;
        TextView tvType = (TextView) ParamValidator.findView(covert, "$this$covert", dialog2, "dialog", me.selvinix.solitude.R.id.tv_event_type);
        TextView tvTime = (TextView) covert.getView(me.selvinix.solitude.R.id.tv_estimate_time);
        ImageView ivDelete = (ImageView) covert.getView(me.selvinix.solitude.R.id.iv_delete);
        DataManager dataManager = DataManager.holder.getInstance();
        ObjectRef<TaskBean> typeHolder = new ObjectRef<>();
        TaskBean result;
        // A new TaskBean gets a fresh local id, the current time and the folder id, and ivDelete
        // is not made visible on this path.
        if (this.type == null) {
            TaskBean taskBean = new TaskBean();
            taskBean.setLocalId(AppUtils.newLocalId());
            taskBean.setCreateTime(DateUtils.now());
            taskBean.setFolderId(folderId);
            result = taskBean;
        } else {
            ViewUtils.setVisible(ivDelete);
            // From here on, all edits go to the object returned by clone, not to the stored type
            // reference.
            result = this.type.clone();
            EventTypeItem eventType = dataManager.eventTypeMap.get(result.getTypeId());
            // A type id that is missing from eventTypeMap leaves the type chip's tint and text as
            // the layout set them.
            if (eventType != null) {
                tvType.getBackground().setTint(ColorUtils.parseColor(eventType.getColorArgb()));
                tvType.setText(eventType.getTitle());
            }
            // An estimate of 0 shows a fixed placeholder text rather than a formatted zero
            // duration.
            tvTime.setText(result.getEstimateTime() == 0 ? "无设置" : DateUtils.formatDuration(result.getEstimateTime(), false));
        }
        // Every listener below receives this same ObjectRef, so a new TaskBean written into its
        // element by one of them is seen by all the others.
        typeHolder.element = result;
        tvType.setOnClickListener(new FeatureClickListener(this.activity, typeHolder, tvType, 4));
        tvTime.setOnClickListener(new EstimateTimeClickListener(this.activity, typeHolder, tvTime, 2));
        ivDelete.setOnClickListener(new ActionClickListener(this.activity, typeHolder, dialog2, 5));
        covert.setOnClick(new int[]{me.selvinix.solitude.R.id.iv_back}, new DismissClick(dialog2));
        // OK and OK-continue receive the same holder and views; only the first one also receives
        // the dialog.
        covert.setOnClick(new int[]{me.selvinix.solitude.R.id.tv_ok}, new ConfirmClickListener(dialog2, typeHolder, ivDelete, tvType));
        covert.setOnClick(new int[]{me.selvinix.solitude.R.id.tv_ok_continue}, new CreateEventClickListener(typeHolder, ivDelete, tvType, folderId));
        return Unit.INSTANCE;
    }

    // Returns false without saving when no type is chosen; when continuing, the form is reset for the next entry
    public static final boolean saveEventType(ObjectRef typeHolder, ImageView ivDelete, TextView tvType, boolean z) {
        String typeId = ((TaskBean) typeHolder.element).getTypeId();
        // A null id and an empty id are both treated as unchosen, and a CategoryHintProvider toast
        // is shown instead of saving.
        if (typeId == null || typeId.length() == 0) {
            ColorUtils.showToast(CategoryHintProvider.INSTANCE);
            return false;
        } else {
            ActionChainDBHelper.INSTANCE.save((TaskBean) typeHolder.element);
            // Only the type id is cleared; the other fields of the held TaskBean stay as they
            // were. ivDelete is made visible and the chip returns to the black_9 tint with
            // placeholder text.
            if (z) {
                ViewUtils.setVisible(ivDelete, true);
                tvType.getBackground().setTint(ColorUtils.getColor(me.selvinix.solitude.R.color.black_9));
                tvType.setText("未设置");
                ((TaskBean) typeHolder.element).setTypeId(null);
            }
            ColorUtils.showToast(SaveSuccessMessage.INSTANCE);
            return true;
        }
    }
}
