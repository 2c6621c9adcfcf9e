/*
 * Holds labelled debug lists and a lazily built map of display sizes and navigation-bar state for
 * the current device. Coroutines launched through this class use the context of its private
 * MainScope. The companion's appContext must be assigned before infoItems is first read, because
 * every context lookup goes through that lateinit property. The info map is computed once on first
 * access and then cached for the life of the instance.
 */
package app.debug

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager
import kotlinx.coroutines.CoroutineScope
import app.util.DeviceMetrics
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.MainScope

/**
 * Collects device and display details for debugging; the scope is a MainScope.
 */
class DebugTools : CoroutineScope {

    /**
     * Shared holders: instance is nullable and not set here, while reading appContext before
     * assignment throws UninitializedPropertyAccessException.
     */
    companion object {
        @JvmField
        var instance: DebugTools? = null
        lateinit var appContext: Context
    }

    /**
     * Re-reads the companion value on each access, so it uses whatever appContext holds at that
     * moment.
     */
    private val context: Context get() = appContext

    private val scope = MainScope()

    /**
     * Delegates to the MainScope, so launches on this class run on the main dispatcher under its
     * SupervisorJob.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Values are lambdas, so each list is only produced when its entry is invoked.
     */
    private val rootItems = mapOf(
        "设备信息" to { listOf("1", "2", "3") },
        "显示信息" to { emptyList<String>() }
    )

    private val searchItems = ArrayList<Any>()

    private val logItems = mapOf(
        "LOGCAT" to { emptyList<String>() }
    )

    private val crashItems = mapOf(
        "崩溃信息" to { emptyList<String>() }
    )

    /**
     * Built once under the default synchronized lazy; later changes to display or system settings
     * are not reflected in the cached map.
     */
    val infoItems by lazy {
        val map = HashMap<String, Any>()
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val metrics = DisplayMetrics()
        // Real metrics span the whole display, so real-height can exceed screen-height when system
        // bars are excluded there.
        display.getRealMetrics(metrics)
        map["real-height"] = metrics.heightPixels
        map["screen-height"] = DeviceMetrics.getScreenHeight(context)
        map["screen-width"] = DeviceMetrics.getScreenWidth(context)
        map["status-height"] = DeviceMetrics.getStatusBarHeight(context)
        map["navbar-height"] = DeviceMetrics.getNavigationBarHeight(context)
        // 按厂商读取各自的导航栏设置项
        map["is-navbar-visible"] = when (Build.MANUFACTURER.lowercase()) {
            "xiaomi" -> Settings.Global.getInt(context.contentResolver, "force_fsg_nav_bar", 0) == 0
            else -> when {
                // Reached only for manufacturers other than xiaomi; brand checks ignore case, the
                // first match wins, and each setting defaults to 0 when absent, which counts as a
                // visible bar.
                Build.BRAND.equals("vivo", true) -> Settings.Secure.getInt(
                    context.contentResolver,
                    "navigation_gesture_on",
                    0
                ) == 0
                Build.BRAND.equals("oppo", true) || Build.BRAND.equals("realme", true) -> Settings.Secure.getInt(
                    context.contentResolver,
                    "hide_navigationbar_enable",
                    0
                ) == 0
                Build.BRAND.equals("huawei", true) || Build.BRAND.equals("honor", true) -> Settings.Global.getInt(
                    context.contentResolver,
                    "navigationbar_is_min",
                    0
                ) == 0
                // Stores an Int instead of a Boolean: naviMode itself, unless it is 2 and the
                // navkeys setting is non-zero, then 0. Example: mode 2 with navkeys 1 gives 0;
                // mode 1 gives 1.
                Build.BRAND.equals("oneplus", true) -> {
                    val naviMode = Settings.Secure.getInt(
                        context.contentResolver,
                        "navigation_mode",
                        0
                    )
                    if (naviMode != 2 || Settings.System.getInt(
                            context.contentResolver,
                            "buttons_show_on_screen_navkeys",
                            0
                        ) == 0
                    ) naviMode else 0
                }
                Build.BRAND.equals("samsung", true) -> Settings.Global.getInt(
                    context.contentResolver,
                    "navigationbar_hide_bar_enabled",
                    0
                ) == 0
                Build.BRAND.equals("smartisan", true) -> Settings.Global.getInt(
                    context.contentResolver,
                    "navigationbar_trigger_mode",
                    0
                ) == 0
                // Visible only when both the swipe setting and the hideable setting read 0.
                Build.BRAND.equals("nokia", true) -> {
                    Settings.Secure.getInt(
                        context.contentResolver,
                        "swipe_up_to_switch_apps_enabled",
                        0
                    ) == 0
                            && Settings.System.getInt(
                        context.contentResolver,
                        "navigation_bar_can_hiden",
                        0
                    ) == 0
                }
                else -> false
            }
        }
        map
    }

    /**
     * Left empty in this class, like recentItems below.
     */
    private val extraItems = ArrayList<Any>()

    private val recentItems = ArrayList<Any>()

}
