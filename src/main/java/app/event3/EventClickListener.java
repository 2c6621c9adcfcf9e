/*
 * Handles taps on EventListAdapter rows, with mode choosing the behaviour: 0 opens the event
 * dialog, 1 opens the remark editor, and any other value opens an action menu. While the adapter's
 * MultiSelectView is showing, a tap instead toggles selection, either directly or by forwarding a
 * click to panel. The three-argument constructor fixes mode to 1.
 */
package app.event3;

import android.app.Activity;
import android.view.View;

import app.dialog.DimBackgroundConfig;
import app.dialog.EventDialogKt;
import app.util.DateUtils;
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

public final class EventClickListener
  implements View.OnClickListener
{
  public final int mode;
  
  public final View panel;
  
  public final Event event;
  
  public final EventListAdapter owner;
  
  public EventClickListener(int paramInt, View paramView, Event paramEvent, EventListAdapter paramEventListAdapter)
  {
    this.mode = paramInt;
    this.owner = paramEventListAdapter;
    this.event = paramEvent;
    this.panel = paramView;
  }
  
  public EventClickListener(EventListAdapter paramEventListAdapter, View paramView, Event paramEvent)
  {
    this.mode = 1;
    this.owner = paramEventListAdapter;
    this.panel = paramView;
    this.event = paramEvent;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    switch (this.mode) {
    default:
    {
      MultiSelectView selectionHelper = owner.selectionHelper;
      if (selectionHelper.getShowing()) {
        // Only events with attr 0 can be selected. Deselecting hides panel, removes the event and
        // updates the summary. Selecting shows panel only when addIfMaxCount reports the event was
        // added, so once the selection is full the panel stays hidden.
        if (event.getAttr() == 0) {
          if (selectionHelper.isSelected(event)) {
            ViewUtils.setGone(panel, true);
            selectionHelper.selected.remove(event);
            selectionHelper.updateSummary();
          } else if (selectionHelper.addIfMaxCount(event)) {
            ViewUtils.setGone(panel, false);
          }
        }
      }
      else
      {
        int j = event.getAttr();
        BaseActivity context = owner.context;
        // Events with attr 2 get a three-entry menu and all others get seven, both handled by
        // EventMenuListener. The same position holds different entries, for example position 1 is
        // 与上一个合并 for attr 2 but 修改分类 otherwise.
        if (j == 2)
        {
          AppUtils.showListDialog(context, new String[] {
                  "选择一个分类进行填充", "与上一个合并", "与下一个合并"
                  }, new EventMenuListener(owner, event));
        }
        else
        {
          AppUtils.showListDialog(context, new String[] {
                  "修改时间", "修改分类", "编辑内容、标签", "与上一个合并", "与下一个合并", "对半拆分", "删除"
                  }, new EventMenuListener(owner, event));
        }
      }
      return;
    }
    case 1:
    {
      // While selecting, the tap is forwarded to panel so its own click listener does the
      // toggling.
      if (owner.selectionHelper.getShowing()) {
        panel.performClick();
      } else {
        BaseActivity context = owner.context;
        // The builder gets the activity through a WeakReference that is read at once. It then
        // shows dialog_event_remark, configured with GravityConfigAction(null) and
        // DimBackgroundConfig.
        DialogBuilder dialogBuilder = new DialogBuilder((Activity)new WeakReference<>(context).get());
        dialogBuilder.config(new GravityConfigAction(null));
        dialogBuilder.background(DimBackgroundConfig.INSTANCE);
        dialogBuilder.covert(R.layout.dialog_event_remark, new RemarkEditDialog(event, context));
        dialogBuilder.show();
      }
      return;
    }
    case 0:
    {
      MultiSelectView selectionHelper = owner.selectionHelper;
      if (selectionHelper.getShowing()) {
        if (event.getAttr() == 0) {
          if (selectionHelper.isSelected(event)) {
            ViewUtils.setGone(panel, true);
            selectionHelper.selected.remove(event);
            selectionHelper.updateSummary();
          }
          else if (selectionHelper.addIfMaxCount(event)) {
            ViewUtils.setGone(panel, false);
          }
        }
      }
      else {
        // Outside selection mode, the event dialog opens with the current time passed as both time
        // arguments and 0 as the last argument.
        EventDialogKt.showEventDialog(owner.context, event, DateUtils.now(), DateUtils.now(), 0);
      }
      return;
    }
    }
  }
}
