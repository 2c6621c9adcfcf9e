/*
 * Singleton supplier that returns the "请选择结束时间" prompt text on each call.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EndTimePromptText extends Lambda implements Function0 {
   public static final EndTimePromptText INSTANCE =new EndTimePromptText();

   public EndTimePromptText(){
      super(0);
   }

   @Override
   public final Object invoke() {
      return "请选择结束时间";
   }
}
