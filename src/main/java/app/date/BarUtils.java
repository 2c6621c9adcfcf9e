/*
 * Answers whether an activity currently shows a navigation bar, and reads the status bar and
 * navigation bar heights from the platform's dimension resources. hasNavigationBar first looks
 * among the decor view's direct children for a visible one whose resource entry name is
 * navigationBarBackground. Only if one is found does it check whether the bar is hidden, using a
 * global setting on one ROM type below API 29 and otherwise the decor view's system UI visibility
 * flags. Every helper resolves resources through DebugTools.appContext, so that context must be
 * set before any of them is called.
 */
package app.date;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import app.debug.DebugTools;

public final class BarUtils {
  public static boolean hasNavigationBar(Activity activity) {
    ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
    boolean hasBackupBar = false;
    int count = decorView.getChildCount();
    // 遍历 decorView 的子 View，查找可见的导航栏背景
    for (int i = 0; i < count; i++) {
      View child = decorView.getChildAt(i);
      final int id = child.getId();
      if (id != View.NO_ID) {
        // The empty default means an id that cannot be resolved fails the name check below instead
        // of stopping the scan.
        String resourceEntryName = "";

        try {
          resourceEntryName =
              DebugTools.appContext.getResources().getResourceEntryName(id);
        } catch (Exception e) {
          // 这里就什么都不做
        }

        if ("navigationBarBackground".equals(resourceEntryName)
            && child.getVisibility() == View.VISIBLE) {
          hasBackupBar = true;
          break;
        }
      }
    }

    if (hasBackupBar) {
      // 特定 ROM 且 SDK 低于 29 时，根据系统设置判断导航栏是否被隐藏；读取失败时再检查 SystemUiVisibility
      if (DeviceInfo.romTypes[0].equals(DeviceInfo.get().romName) &&
          Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        try {
          int visibility =
              Settings.Global.getInt(DebugTools.appContext.getContentResolver(),
                  "navigationbar_hide_bar_enabled");
          // A nonzero setting means the bar is hidden, so the result is false, and zero means it
          // is shown. A missing setting throws and falls through to the flag check.
          if (visibility != 0) {
            return false;
          }
          return true;
        } catch (Exception unused) {
        }
      }
      // Reached when the ROM check does not apply or the setting could not be read.
      boolean hidden =
          (decorView.getSystemUiVisibility() &
              View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) !=
              0;
      if (hidden) return false;
    } else {
      return false;
    }

    return true;
  }

  // 获取底部导航条高度
  public static int getNavigationBarHeight() {
    Resources resources = DebugTools.appContext.getResources();
    int resourceId =
        resources.getIdentifier("navigation_bar_height", "dimen", "android");
    // getIdentifier returns 0 when no such dimension exists, so the height falls back to 0 pixels.
    if (resourceId != 0) {
      return resources.getDimensionPixelSize(resourceId);
    }
    return 0;
  }

  public static int getStatusBarHeight() {
    Resources resources = DebugTools.appContext.getResources();
    int resourceId =
        resources.getIdentifier("status_bar_height", "dimen", "android");
    int statusBarHeight1 = resources.getDimensionPixelSize(resourceId);
    return statusBarHeight1;
  }
}
