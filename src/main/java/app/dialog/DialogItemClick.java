/*
 * Handles a click in one of two ways, chosen by the action code given to the constructor. With
 * code 0 it adds an event tag from an input field, unless the user lacks VIP and the tag count has
 * reached the configured maximum; in that case it shows a VIP intro dialog instead. With any other
 * code it opens a list-choice dialog for picking a punch cycle. Each path reads the four generic
 * Object fields under its own types.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import common.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.manager.DataManager;
import me.selvinix.solitude.R;
import app.model.Plan;
import app.model.Punch;
import app.dialog2.DialogBuilder;
import eventtag.EventTagEditAdapter;
import util.ColorUtils;
import vip.VipChecker;

public final class DialogItemClick implements View.OnClickListener {
    /**
     * 0 selects the tag-adding path and every other value selects the punch-cycle dialog.
     */
    public final int action;
    public final Activity context;
    /**
     * The meaning of this field and the next three depends on action: tag list, adapter, EditText
     * and DataManager for 0, or Plan, selected-index holder, Punch and TextView otherwise.
     */
    public final Object listOrPlan;
    public final Object adapterOrStamp;
    public final Object etOrPunch;
    public final Object managerOrView;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                List<app.model.EventType> unfoldList = (List<app.model.EventType>) listOrPlan;
                EventTagEditAdapter adapter = (EventTagEditAdapter) adapterOrStamp;
                EditText etInput = (EditText) etOrPunch;
                DataManager dataManager = (DataManager) managerOrView;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(unfoldList, "$unfoldList");
                Intrinsics.checkNotNullParameter(adapter, "$adapter");
                Intrinsics.checkNotNullParameter(etInput, "$etInput");
                Intrinsics.checkNotNullParameter(dataManager, "$dataManager");
                // The action is built before the limit check but runs only in the else branch, so
                // nothing is added while the VIP dialog is shown.
                AddTagAction fn = new AddTagAction(unfoldList, adapter, etInput, dataManager);
                // Without VIP the number of tags is capped
                if ((!VipChecker.isVip()) && (!VipChecker.isVipActive()) && AppUtils.collectTags(DataManager.holder.getInstance().rootFolders, null).size() >= ColorUtils.getInteger(R.integer.tag_vip_max_count)) {
                    // The limit has been reached, so a VIP intro dialog replaces the add step.
                    DialogBuilder dialog = new DialogBuilder(context);
                    dialog.config(new ConfigDismissSetter(null));
                    dialog.background(BackgroundAlphaReset.INSTANCE);
                    dialog.covert(R.layout.dialog_vip_intro, new VipTipBinder(9, context));
                    dialog.show();
                } else {
                    fn.invoke();
                }
                return;
            }
            default: {
                Plan plan = (Plan) listOrPlan;
                Ref.IntRef selectStamp = (Ref.IntRef) adapterOrStamp;
                Punch punch = (Punch) etOrPunch;
                TextView tvPunchCycle = (TextView) managerOrView;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(plan, "$plan");
                Intrinsics.checkNotNullParameter(selectStamp, "$selectStamp");
                Intrinsics.checkNotNullParameter(punch, "$punch");
                Intrinsics.checkNotNullParameter(tvPunchCycle, "$tvPunchCycle");
                // The current index is read first so the dialog opens on it. The callback keeps
                // the same IntRef, so a new choice is written back where this listener will read
                // it on the next click.
                int selectIndex = selectStamp.element;
                PunchStampChangeListener callback = new PunchStampChangeListener(selectStamp, punch, tvPunchCycle);
                DialogBuilder dialog = new DialogBuilder(context);
                dialog.config(SlideAnimDefaultConfig.INSTANCE);
                dialog.covert(R.layout.dialog_list_choice, new CycleDialogSetup(plan, selectIndex, callback));
                dialog.show();
            }
        }
    }

    /**
     * Arguments map by position onto the four generic fields, so callers must pass them in the
     * order the chosen action casts them.
     */
    public DialogItemClick(Activity context, Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.action = i;
        this.context = context;
        this.listOrPlan = obj;
        this.adapterOrStamp = obj2;
        this.etOrPunch = obj3;
        this.managerOrView = obj4;
    }
}
