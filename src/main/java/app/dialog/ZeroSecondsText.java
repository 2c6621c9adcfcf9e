/*
 * Singleton supplier that returns the "不能为0秒" message each time it is invoked.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ZeroSecondsText extends Lambda implements Function0 {
   public static final ZeroSecondsText INSTANCE =new ZeroSecondsText();

   public ZeroSecondsText(){
      super(0);
   }

   @Override
   public final Object invoke() {
      return "不能为0秒";
   }
}
