/*
 * Binds the promotion dialog for one feature. invoke wires the tv_vip view to VipOpenClick with
 * the activity and dialog, and sizes the status-bar placeholder to the device's status-bar height.
 * It then picks a title and description from the type code and writes them into the title and
 * description views. Types 8 to 13 build their text around a free-tier limit read from integer
 * resources; the other known types use fixed strings.
 */
package app.dialog;

import android.app.Activity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import util.ColorUtils;
import app.util.DeviceMetrics;

public final class VipTipBinder extends Lambda<Unit> implements Function2<DialogHolder, DialogBuilder, Unit> {
  public final Activity activity;
  /**
   * Feature code chosen at construction; each invoke maps it to one title and one description.
   */
  public final int type;
  @Override
  public final Unit invoke(DialogHolder covert, DialogBuilder dialog) {

    covert.setOnClick(new int[]{R.id.tv_vip}, new VipOpenClick(activity, dialog));

    //状态栏占位的高度设为状态栏高度
    covert.getView(R.id.status_bar).getLayoutParams().height = DeviceMetrics.getStatusBarHeight(activity);

    Pair<String, String> pair;
    // The cases are not in numeric order: 0 comes after 2, and 4 to 7 come after 13, yet each maps
    // only its own code. Any code outside 0 to 13, such as -1 or 14, falls to the default pair.
    switch (type) {
      case 1:
        String title = "计时通知栏";
        String content = "利用下拉通知栏进行计时，轻松快捷";
        pair = new Pair<>(title, content);
        break;
      case 2:
        String title2 = "计时悬浮窗";
        String content2 = "在屏幕顶端显示计时窗口，随时随地操作计时";
        pair = new Pair<>(title2, content2);
        break;
      case 0:
        String title7 = "桌面小部件";
        String content7 = "在桌面上计时、管理待办，操作更方便";
        pair = new Pair<>(title7, content7);
        break;
      case 3:
        String title8 = "分析模块";
        String content8 = "通过组合筛选分类，自定义一天的起始时间分析时间";
        pair = new Pair<>(title8, content8);
        break;
      case 8:
        // The limit is read from the resource at bind time. If type_vip_max_count were 5, for
        // example, the text would state a free limit of 5.
        String content9 =
            "免费上限数量为" + ColorUtils.getInteger(R.integer.type_vip_max_count) + "个(包含分类列表以及归档的分类)，开通会员，无限制分类数量和层级，精细化分类管理";
        pair = new Pair<>("更多分类", content9);
        break;
      case 9:
        String content10 =
            "免费上限数量为" + ColorUtils.getInteger(R.integer.tag_vip_max_count) + "个(包含标签列表以及归档的标签)，开通会员，无限制标签数量和层级，精细化标签管理";
        pair = new Pair<>("更多标签", content10);
        break;
      case 10:
        String content11 =
            "免费上限数量为" + ColorUtils.getInteger(R.integer.nfc_vip_max_count) + "个，开通会员，无限制NFC绑定数量，快速启动计时";
        pair = new Pair<>("更多NFC", content11);
        break;
      case 11:
        String content12 =
            "免费上限数量为" + ColorUtils.getInteger(R.integer.plan_vip_max_count) + "个(包含计划列表以及归档的计划)，开通会员，无限制计划数量，规划时间安排";
        pair = new Pair<>("更多计划", content12);
        break;
      case 12:
        String content13 =
            "免费上限数量为" + ColorUtils.getInteger(R.integer.chain_vip_max_count) + "个，开通会员，无限制行为链数量，打造习惯链";
        pair = new Pair<>("更多行为链", content13);
        break;
      case 13:
        String content14 =
            "免费上限数量为" + ColorUtils.getInteger(R.integer.task_bind_type_max_count) + "个(包含待办列表以及归档的待办)，开通会员，无限制待办项绑定分类数量";
        pair = new Pair<>("待办项绑定分类", content14);
        break;

      case 4:
        String title3 = "翻页计时";
        String content3 = "享受翻页效果的专注计时器，提高专注力";
        pair = new Pair<>(title3, content3);
        break;
      case 5:
        String title4 = "云端存储";
        String content4 = "数据存储在云端，多端同步共享，安全可靠";
        pair = new Pair<>(title4, content4);
        break;
      case 6:
        String title5 = "导出到Excel";
        String content5 = "将数据以友好的格式导出到Excel，方便查看";
        pair = new Pair<>(title5, content5);
        break;
      case 7:
        String title6 = "统计自定义时间";
        String content6 = "自定义筛选时间范围，精细化统计数据";
        pair = new Pair<>(title6, content6);
        break;
      default:
        pair = new Pair<>("", "");
        break;
    }

    // Every case assigns pair before it breaks, so pair is always set here.
    String title = pair.component1();
    String content = pair.component2();
    covert.setText(R.id.tv_title, title);
    covert.setText(R.id.tv_desc, content);


    return Unit.INSTANCE;
  }

  /**
   * Arguments come in the order type, then activity; the type is turned into text on each invoke,
   * not at construction.
   */
  public VipTipBinder(int type,Activity activity) {
    super(2);
    this.activity = activity;
    this.type = type;
  }
}
