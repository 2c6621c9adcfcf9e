/*
 * Passes a long press through to panel by calling its performLongClick and returns that result, so
 * panel's own long-click handling runs; mode 0 and all other modes behave alike.
 */
package app.event3;

import android.view.View;

public final class PanelLongClickListener
  implements View.OnLongClickListener
{
  public final int mode;
  
  public final View panel;
  
  public PanelLongClickListener(View paramView, int paramInt)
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
      return panel.performLongClick();
    }
    return panel.performLongClick();
  }
}
