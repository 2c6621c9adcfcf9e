/*
 * Singleton supplier that returns the "已存在该时间" message each time it is invoked, so the message is
 * built only when it is needed.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DuplicateTimeText extends Lambda implements Function0 {
   public static final DuplicateTimeText INSTANCE =new DuplicateTimeText();

   public DuplicateTimeText(){
      super(0);
   }

   @Override
   public final Object invoke() {
      return "已存在该时间";
   }
}
