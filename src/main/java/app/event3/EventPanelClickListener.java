/*
 * Handles taps on EventAdapter panels and works like EventClickListener, but reads the adapter's
 * selectionManager. Mode 0 opens the event type picker and 1 opens the remark editor. Any other
 * value, including the 2 set by the three-argument constructor, toggles selection or opens an
 * action menu, and its menus have no merge entries.
 */
package app.event3;

import android.app.Activity;
import android.view.View;

import app.dialog.DimBackgroundConfig;
import app.dialog.GravityConfigAction;
import app.dialog.RemarkEditDialog;
import event.edit.MultiSelectView;
import ui.ViewUtils;
import app.ui.BaseActivity;
import common.AppUtils;
import app.model.Event;
import app.dialog2.DialogBuilder;

import java.lang.ref.WeakReference;

import me.selvinix.solitude.R;

public final class EventPanelClickListener
  implements View.OnClickListener
{
  public final int mode;
  
  public final EventAdapter owner;
  
  public final View panel;
  
  public final Event event;
  
  public EventPanelClickListener(EventAdapter paramEventAdapter, Event paramEvent, View paramView)
  {
    mode = 2;
    owner = paramEventAdapter;
    event = paramEvent;
    panel = paramView;
  }
  
  public EventPanelClickListener(EventAdapter paramEventAdapter, View paramView, Event paramEvent, int paramInt)
  {
    this.mode = paramInt;
    this.owner = paramEventAdapter;
    this.panel = paramView;
    this.event = paramEvent;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    switch (mode)
    {
    default: 
    {
      MultiSelectView eventManager = owner.selectionManager;
      
      if (eventManager .getShowing()) {
        // Toggling follows the same rule: only attr 0 events change, and panel is shown only when
        // addIfMaxCount accepts the event.
        if (event.getAttr() == 0) {
          if (eventManager .isSelected(event)) {
            ViewUtils.setGone(panel, true);
            eventManager.selected.remove(event);
            eventManager.updateSummary();
          } else if (eventManager.addIfMaxCount(event)) {
            ViewUtils.setGone(panel, false);
          }
        }
      } else {
        int attr = event.getAttr();
        BaseActivity context = owner.context;
        // Attr 2 events get only the fill-by-category entry, and all others get five entries; both
        // menus go to EventMenuListener.
        if (attr == 2) {
          AppUtils.showListDialog(context, new String[] {
                  "选择一个分类进行填充"
                  }, new EventMenuListener(owner, event));
        } else {
          AppUtils.showListDialog(context, new String[] {
                  "修改时间", "修改分类", "编辑内容、标签", "对半拆分", "删除"
                  }, new EventMenuListener(owner, event));
        }
      }
      break;
    }
    case 1:
    {
      // In selection mode, modes 0 and 1 forward the tap to panel, whose listener does the
      // toggling.
      if (owner.selectionManager .getShowing())
      {
        panel.performClick();
      }
      else
      {
        BaseActivity context = owner.context;
        DialogBuilder dialogBuilder = new DialogBuilder((Activity)new WeakReference<>(context).get());
        dialogBuilder.config(new GravityConfigAction(null));
        dialogBuilder.background(DimBackgroundConfig.INSTANCE);
        dialogBuilder.covert(R.layout.dialog_event_remark, new RemarkEditDialog(event, context));
        dialogBuilder.show();
      }
      break;
    }
    case 0: 
      if (owner.selectionManager .getShowing())
      {
        panel.performClick();
      }
      else
      {
        // The type picker receives the event, with null as its third argument and 4 as its last.
        AppUtils.showEventTypePicker(owner.context, event, null, 4);
      }
      break;
    }
  }
}
