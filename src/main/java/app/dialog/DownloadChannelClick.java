/*
 * On click, shows a list dialog of three fixed download-channel choices on the held activity and
 * hands the choice to OpenStoreAction.
 */
package app.dialog;

import android.app.Activity;

import common.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DownloadChannelClick extends Lambda implements Function1 {

  public final Activity activity;
  @Override
  public final Object invoke(Object p1) {
    // The click argument is ignored, and the list never varies.
    String[] items = new String[]{
        "去酷安下载(安卓应用平台)",
        "去蒲公英下载(APP托管平台)",
        "去手机应用市场下载(可能还在审核)"
    };
    AppUtils.showListDialog(activity, items, new OpenStoreAction(activity));
    return Unit.INSTANCE;
  }

  public DownloadChannelClick(Activity activity) {
    super(1);
    this.activity = activity;
  }
}
