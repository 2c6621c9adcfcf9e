/*
 * Binds each TaskBean in an action chain list to a row. It looks up the task's type in the shared
 * DataManager type map to color and title a tag. The row whose local id equals the current event's
 * action id gets a red border, and every other row a dashed one. Long presses go to onHolderAction
 * through ItemActionLongClick kind 0.
 */
package app.event3;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.manager.DataManager;
import app.manager.TimingManager;
import app.model.Event;
import app.model.EventTypeItem;
import app.model.TaskBean;
import util.ColorUtils;
import app.util.DateUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import me.selvinix.solitude.R;

public final class ActionChainAdapter extends BaseQuickAdapter {

    public final DataManager typeCache = DataManager.holder.getInstance();

    /**
     * Read once when the adapter is built, so the highlighted row keeps following that event even
     * if TimingManager later reports another one.
     */
    public final Event chainSettings = TimingManager.getInstance().getCurrentEvent();

    /**
     * Optional; while null, a long press does nothing and stays unconsumed.
     */
    public Function1<? super BaseViewHolder, Unit> onHolderAction;

    public ActionChainAdapter() {
        super(R.layout.item_action_chain, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        TaskBean item = (TaskBean) o;
        Intrinsics.checkNotNullParameter(item, "item");
        TextView tvType = holder.getView(R.id.tv_type_name);
        View panel = holder.getView(R.id.panel);
        EventTypeItem typeMc = typeCache.eventTypeMap.get(item.getTypeId());
        // A type that isn't in the map gets a gray tag labelled as unset instead of a colored one.
        if (typeMc != null) {
            tvType.getBackground().setTint(ColorUtils.parseColor(typeMc.getColorArgb()));
            tvType.setText(typeMc.getTitle());
        } else {
            tvType.getBackground().setTint(ColorUtils.getColor(R.color.gray_c));
            tvType.setText("未设置");
        }
        int curBackId = Intrinsics.areEqual(chainSettings.getActionId(), item.getLocalId()) ? R.drawable.shape_border_red_radius_6
                : R.drawable.shape_border_dash_radius_6;
        panel.setBackground(ColorUtils.getDrawable(curBackId));
        // 长按回调
        holder.itemView.setOnLongClickListener(new ItemActionLongClick(this, holder, 0));
        // An estimate of exactly 0 is shown as unset, not as a zero duration.
        String timeStr = item.getEstimateTime() != 0L ? DateUtils.formatDuration(item.getEstimateTime(), false) : "未设置";
        holder.setText(R.id.tv_estimate_time, timeStr);
    }
}
