package listeners

import android.app.Activity
import android.view.View
import me.selvinix.solitude.feature.common.WebActivity

/** Opens the terms page in the in-app web view from the VIP screen. */
class VipWebClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Starts the page from the Activity given at construction, not from the clicked view's
        // context.
        WebActivity.Launcher.start(activity, "用户条款", "https://support.example/products/000000/faqs/116001", null)
    }
}
