/*
 * Binds a fixed text dialog. The constructor sets a hardcoded title and body plus the caller's OK
 * label. invoke writes these into the title, body and OK views and makes the OK click dismiss the
 * dialog through DismissClick2.
 */
package app.dialog;

import android.text.Html;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;

public final class TextDialogBinder extends Lambda implements Function2 {

  public final String title;

  public final String content;

  public final String okText;

  public final boolean isHtml;
  @Override
  public final Object invoke(Object p1, Object p2) {
    DialogHolder holder = (DialogHolder) p1;
    DialogBuilder dialog = (DialogBuilder) p2;

    // When isHtml is false the raw string is shown with its line breaks; when true it is parsed by
    // Html.fromHtml first.
    holder.setText(R.id.tv, isHtml ? Html.fromHtml(content) : content);
    holder.setText(R.id.tv_title, title);
    holder.setText(R.id.tv_ok, okText);

    holder.setOnClick(new int[]{R.id.tv_ok}, new DismissClick2(dialog));


    return Unit.INSTANCE;
  }

  //显示html字符串
  public TextDialogBinder(String okText,boolean isHtml) {
    super(2);
    this.isHtml = isHtml;

    String content =
        "福利1：将无限期免费享有部分付费功能（v1.1.4版本及之前）包括但不限于云端存储、悬浮窗等付费功能\n"
        +
        "福利2：享有半价购买永久会员的优惠\n"
        +
        "【注：感谢您在时间日志前期开发时提供的反馈和帮助，2022.6.1之前注册的用户均为种子用户】";

    String title = "种子用户";

    // Title and body are fixed here; only okText and isHtml vary between instances.
    this.content = content;
    this.title = title;
    this.okText = okText;
  }
}
