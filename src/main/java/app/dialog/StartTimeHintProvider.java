package app.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lambda that returns a prompt asking the user to choose a start time.
 */
public final class StartTimeHintProvider extends Lambda implements Function0 {
   /**
    * The prompt holds no state, so one shared instance serves every caller.
    */
   public static final StartTimeHintProvider INSTANCE =new StartTimeHintProvider();

   public StartTimeHintProvider(){
      super(0);
   }

   @Override
   public final Object invoke() {
      return "请选择开始时间";
   }
}
