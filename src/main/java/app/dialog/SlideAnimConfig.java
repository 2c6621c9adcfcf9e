/*
 * Singleton configurer for a DialogBuilder that sets gravity 80, an 18.0 margin, and the
 * slide_enter and slide_exit animations.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;
import app.dialog2.DialogBuilder;

public final class SlideAnimConfig extends Lambda implements Function1 {
   public static final SlideAnimConfig INSTANCE =new SlideAnimConfig();

   public SlideAnimConfig(){
      super(1);
   }

   @Override
   public final Object invoke(Object o) {
      DialogBuilder builder = (DialogBuilder) o;
      // The builder is the receiver of the config block and must not be null.
      Intrinsics.checkNotNullParameter(builder, "$this$config");
      builder.gravity=80;
      builder.margin=18.0F;
      builder.enterAnim=R.anim.slide_enter;
      builder.exitAnim=R.anim.slide_exit;
      return Unit.INSTANCE;
   }
}
