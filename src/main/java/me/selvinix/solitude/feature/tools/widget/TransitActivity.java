/*
 * Transparent hand-off activity that reads the incoming intent's action and entity_id extra, finds
 * that plan in the repository's planMap and starts a screen chosen by action and plan type. It
 * then always finishes, so it never stays on screen. An unknown action, a missing extra or an
 * unknown plan starts nothing.
 */
package me.selvinix.solitude.feature.tools.widget;

import android.content.Intent;

import app.ui.BaseActivity;
import app.log.Logger2;
import app.manager.DataManager;
import app.model.Plan;

import java.util.LinkedHashMap;

import me.selvinix.solitude.feature.plan.PlanDetailActivity;
import me.selvinix.solitude.feature.plan.PlanDetailEventActivity;

public final class TransitActivity extends BaseActivity {
    public static final int NONE;

    public final DataManager repository = DataManager.holder.getInstance();

    static {
        NONE = 0;
    }

    public TransitActivity() {
        super();
        new LinkedHashMap<>();
    }

    @Override
    public final int getLayoutId() {
        return me.selvinix.solitude.R.layout.activity_transparent;
    }

    @Override
    public final void initViews() {
        Logger2.log("action:" + getIntent().getAction());
        String action = getIntent().getAction();

        // A null action must skip the switch, since switching on a null String throws
        // NullPointerException.
        if (action != null) {
            switch (action) {
                // Punch action: plan type 1 opens DialogActivity in dialog mode 6, and any other
                // type opens the event detail screen.
                case "me_selvinix_solitude_plan_calendar_click_punch": {
                    String entityId = getIntent().getStringExtra("entity_id");
                    Plan entity = (Plan) repository.planMap.get(entityId);
                    Intent intent = null;

                    if (entity != null) {
                        Logger2.log("找到计划:" + entity.getPlanType());
                        if (entity.getPlanType() == 1) {
                            intent = new Intent(this, DialogActivity.class);
                            // Keeps this dialog out of the recent-tasks list.
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            intent.putExtra("type", 6);
                            // Runs after putExtra, so an incoming "type" extra would replace 6;
                            // entity_id is carried over this way.
                            intent.putExtras(getIntent());
                        } else {
                            String id = entity.getLocalId();
                            intent = new Intent(this, PlanDetailEventActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            // PlanDetailEventActivity reads the id under "entityId", not
                            // "entity_id".
                            intent.putExtra("entityId", id);
                        }
                        startActivity(intent);
                    }
                }
                break;
                // Item action: plan type 1 opens PlanDetailActivity under key "entity_id", and any
                // other type opens the event detail screen under "entityId".
                case "me_selvinix_solitude_plan_calendar_click_item": {
                    String entityId = getIntent().getStringExtra("entity_id");
                    Plan entity = (Plan) repository.planMap.get(entityId);
                    if (entity != null) {
                        Intent intent = null;
                        if (entity.getPlanType() == 1) {
                            String id = entity.getLocalId();
                            intent = new Intent(this, PlanDetailActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            intent.putExtra("entity_id", id);
                        } else {
                            String id = entity.getLocalId();
                            intent = new Intent(this, PlanDetailEventActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            intent.putExtra("entityId", id);
                        }
                        startActivity(intent);
                    }
                }
                break;
            }
        }
        // Reached on every path, including null or unmatched actions and plans not found.
        finish();
    }

}
