/*
 * A View built only from code, with no XML attributes and default style 0, that checks the canvas
 * for null and then draws exactly as View's default onDraw does.
 */
package me.selvinix.solitude.widget;


import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public final class BackgroundView extends View {
   public BackgroundView(Context context) {
      super(context, (AttributeSet)null, 0);
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
   }

   @Override
   public final void onDraw(Canvas canvas) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      super.onDraw(canvas);
   }
}
