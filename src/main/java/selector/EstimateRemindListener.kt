package selector

import android.widget.CompoundButton
import app.dialog.CalendarPermissionCallback
import app.manager.StoragePermissions
import common.AppUtils
import me.selvinix.solitude.feature.setting.ConfigActivity
import permission.PermissionUtils

/**
 * Switch of the estimate reminder (kind 4, on the settings screen). Turning it on needs calendar
 * permission: with it the setting is saved, without it the switch goes back off and the
 * permission is asked for.
 */
class EstimateRemindListener(val kind: Int, private val activity: ConfigActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (!isChecked) {
            // Turning off needs no permission, so false is saved at once and nothing is asked.
            AppUtils.put(false, "config_estimate_remind")
            return
        }
        val granted = PermissionUtils.hasPermissions(activity, StoragePermissions.CALENDAR_PERMISSIONS)
        if (!granted) {
            // Setting isChecked runs this listener again with false, which saves false.
            buttonView.isChecked = false
        }
        // Runs on both paths; it receives true when the permission is still missing.
        CalendarPermissionCallback(activity, ConfigActivity.EstimateRemindEnabler(activity)).invoke(!granted)
    }
}
