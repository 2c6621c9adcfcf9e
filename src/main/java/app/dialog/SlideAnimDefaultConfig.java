/*
 * Singleton configurer for a DialogBuilder; it writes the same gravity, margin and enter and exit
 * animations as SlideAnimConfig.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;
import app.dialog2.DialogBuilder;

public final class SlideAnimDefaultConfig extends Lambda implements Function1 {
   public static final SlideAnimDefaultConfig INSTANCE =new SlideAnimDefaultConfig();

   public SlideAnimDefaultConfig(){
      super(1);
   }

   @Override
   public final Object invoke(Object o) {
      DialogBuilder builder = (DialogBuilder) o;
      // The builder must not be null; the four fields are then overwritten on it.
      Intrinsics.checkNotNullParameter(builder, "$this$config");
      builder.gravity=80;
      builder.margin=18.0F;
      builder.enterAnim=R.anim.slide_enter;
      builder.exitAnim=R.anim.slide_exit;
      return Unit.INSTANCE;
   }
}
