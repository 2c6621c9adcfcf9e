/*
 * Forwards a long press to panel and returns panel's result; every mode value, listed or not,
 * takes the same path.
 */
package app.event3;

import android.view.View;

public final class ModeLongClickListener
  implements View.OnLongClickListener
{
  public final int mode;
  
  public final View panel;
  
  public ModeLongClickListener(View paramView, int paramInt)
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
    default: 
      return panel.performLongClick();
    }
  }
}
