package settings;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.CompoundButton;

import org.greenrobot.eventbus.EventBus;

import app.event4.BusEvent;
import common.AppUtils;
import kotlin.Unit;
import vip.VipChecker;

/**
 * Saves one boolean setting of the settings screen per kind: 0 hide action, 1 event timing panel,
 * 2 ongoing notification (VIP only, tip 1), 3 hide the VIP row, 4 NFC timing announcement.
 */
public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;

    public SettingsToggleListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                AppUtils.put(isChecked, "config_hide_action");
                break;
            case 1:
                AppUtils.put(isChecked, "config_event_timing");
                // Posted after the value is saved, so a subscriber reading the setting sees the
                // new state.
                EventBus.getDefault().post(new BusEvent(9));
                break;
            case 2:
                // Only turning on is gated; turning off always goes through.
                if (isChecked && !VipChecker.isVip() && !VipChecker.isVipActive()) {
                    // Same gate as the notification screen: the switch goes back off and the VIP
                    // intro is shown.
                    buttonView.setChecked(false);
                    // The context must be an Activity. The setChecked(false) above re-enters this
                    // listener, which saves false and cancels notification 23.
                    VipChecker.check((Activity) buttonView.getContext(), true, 1, () -> Unit.INSTANCE);
                    return;
                }
                AppUtils.put(isChecked, "config_show_notification");
                if (!isChecked) {
                    ((NotificationManager) buttonView.getContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(23);
                }
                break;
            case 4:
                // NFC list: announce the timing started by a card.
                AppUtils.put(isChecked, "nfc_timing_tts");
                break;
            // Covers kind 3 and any value not listed above.
            default:
                AppUtils.put(isChecked, "config_hide_vip");
                // Posted after saving, as for kind 1.
                EventBus.getDefault().post(new BusEvent(6));
                break;
        }
    }
}
