/*
 * Forwards a long press to panel for modes 0 to 2. Any other mode opens EventTypeActivity through
 * its launcher with 0 and returns true, consuming the event.
 */
package app.event3;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import me.selvinix.solitude.feature.eventtype.EventTypeActivity;

public final class FoldLongClickListener
  implements View.OnLongClickListener
{
  public final int mode;
  
  public final View panel;
  
  public FoldLongClickListener(View paramView, int paramInt)
  {
    this.mode = paramInt;
    this.panel = paramView;
  }
  
  @Override
  public final boolean onLongClick(View paramView)
  {
    switch (this.mode)
    {
    case 0:
    case 1:
      return panel.performLongClick();
    case 2:
      return panel.performLongClick();
    default:
      // In this mode panel must be an ImageView, or the cast throws ClassCastException.
      ImageView ivFold = (ImageView)panel;
      Context context = ivFold.getContext();
      EventTypeActivity.EventTypeActivityLauncher.start(context, 0);
      return true;
    }
  }
}
