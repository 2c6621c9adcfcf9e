/*
 * One click listener class serves several lists: clickType picks a branch, and that branch decides
 * how the three untyped fields are cast. Most branches flip a fold or expand flag on a model
 * object, turn an arrow icon to 90 or 0 degrees and pass the flag to a visibility helper for a
 * nested RecyclerView. The others open a timing edit sheet, ask before deleting an action chain,
 * or update a repeat dialog's tabs. Callers must pass objects whose types match the branch, or the
 * casts throw ClassCastException, and every branch rejects null through the Kotlin null checks.
 */
package app.event3;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.download.FileGroup;
import app.model.Category;
import app.model.Event;
import app.model.EventType;
import app.model.EventTypeItem;
import app.model.FileItem;
import app.ui.BaseActivity;
import app.dialog.DeleteRecordAction;
import app.dialog.DialogConfigBottom;
import app.dialog.RepeatDialog;
import app.dialog.TimingDialogInitializer;
import app.dialog2.DialogBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import common.AppUtils;
import ui.ViewUtils;

import me.selvinix.solitude.R;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0 Category fold, 1 event row, 2 EventTypeItem fold, 3 FileGroup, 4 FileItem, 5 delete
     * confirmation, 6 repeat tab; any other value takes the EventType branch.
     */
    public final int clickType;

    /**
     * Typed only by the branch that reads them; for example EventTypeBlockAdapter passes the item,
     * its fold icon and its child RecyclerView with type 2.
     */
    public final Object data;

    public final Object view;

    public final Object extra;

    public ActionClickListener(Object dataObj, Object viewObj, Object extraObj, int clickType) {
        this.clickType = clickType;
        this.data = dataObj;
        this.view = viewObj;
        this.extra = extraObj;
    }

    @Override
    public final void onClick(View v) {
        int clickType = this.clickType;
        Object obj3 = this.extra;
        Object obj2 = this.view;
        Object obj = this.data;
        switch (clickType) {
            case 0: {
                Category category = (Category) obj;
                ImageView imageView = (ImageView) obj2;
                RecyclerView recyclerView = (RecyclerView) obj3;
                Intrinsics.checkNotNullParameter(category, "$item");
                Intrinsics.checkNotNullParameter(imageView, "$ivFold");
                Intrinsics.checkNotNullParameter(recyclerView, "$recyclerView");
                // The flag is flipped first, so the rotation and visibility steps below both read
                // the new value; a folded Category shows its arrow at 90 degrees.
                category.setFold(!category.isFold());
                imageView.setRotation(category.isFold() ? 90.0f : 0.0f);
                // Branches 2 and default hand their flag to ViewUtils.setGone, while this one uses
                // setVisible; keep that difference when copying a branch.
                ViewUtils.setVisible(recyclerView, category.isFold());
                return;
            }
            case 1: {
                EventListAdapter eventItemAdapter = (EventListAdapter) obj;
                View panel = (View) obj2;
                Event event = (Event) obj3;
                Intrinsics.checkNotNullParameter(eventItemAdapter, "this$0");
                Intrinsics.checkNotNullParameter(panel, "$panel");
                Intrinsics.checkNotNullParameter(event, "$event");
                // While the adapter's selection mode is showing, the tap is re-sent to the panel's
                // own click handler instead of opening the editor.
                if (eventItemAdapter.selectionHelper.getShowing()) {
                    panel.performClick();
                } else {
                    BaseActivity context = eventItemAdapter.context;
                    Intrinsics.checkNotNullParameter(context, "context");
                    // Otherwise a dialog with the bottom config is built on the adapter's
                    // activity, inflated from dialog_event_edit_time2 and filled by
                    // TimingDialogInitializer for this event.
                    DialogBuilder dialogBuilder = new DialogBuilder(context);
                    dialogBuilder.config(DialogConfigBottom.INSTANCE);
                    dialogBuilder.covert(R.layout.dialog_event_edit_time2, new TimingDialogInitializer(context, event));
                    dialogBuilder.show();
                }
                return;
            }
            case 2: {
                EventTypeItem eventTypeItem = (EventTypeItem) obj;
                ImageView imageView = (ImageView) obj2;
                RecyclerView recyclerView = (RecyclerView) obj3;
                Intrinsics.checkNotNullParameter(eventTypeItem, "$item");
                Intrinsics.checkNotNullParameter(imageView, "$ivFold");
                Intrinsics.checkNotNullParameter(recyclerView, "$recyclerView");
                eventTypeItem.setFold(!eventTypeItem.isFold());
                imageView.setRotation(eventTypeItem.isFold() ? 90.0f : 0.0f);
                ViewUtils.setGone(recyclerView, eventTypeItem.isFold());
                return;
            }
            case 3: {
                FileGroup fileGroup = (FileGroup) obj;
                ImageView imageView = (ImageView) obj2;
                RecyclerView recyclerView = (RecyclerView) obj3;
                Intrinsics.checkNotNullParameter(fileGroup, "$item");
                Intrinsics.checkNotNullParameter(imageView, "$ivFold");
                Intrinsics.checkNotNullParameter(recyclerView, "$recyclerView");
                // FileGroup exposes a plain field, so the toggle writes it directly; here true
                // means expanded, and the icon still turns to 90 degrees when the flag is true.
                fileGroup.expanded = !fileGroup.expanded;
                imageView.setRotation(fileGroup.expanded ? 90.0f : 0.0f);
                ViewUtils.setVisible(recyclerView, fileGroup.expanded);
                return;
            }
            case 4: {
                FileItem fileItem = (FileItem) obj;
                ImageView imageView = (ImageView) obj2;
                RecyclerView recyclerView = (RecyclerView) obj3;
                Intrinsics.checkNotNullParameter(fileItem, "$item");
                Intrinsics.checkNotNullParameter(imageView, "$ivFold");
                Intrinsics.checkNotNullParameter(recyclerView, "$recyclerView");
                fileItem.setFold(!fileItem.isFold());
                imageView.setRotation(fileItem.isFold() ? 90.0f : 0.0f);
                ViewUtils.setVisible(recyclerView, fileItem.isFold());
                return;
            }
            case 5: {
                Activity activity = (Activity) obj;
                ObjectRef objectRef = (ObjectRef) obj2;
                DialogBuilder dialogBuilder = (DialogBuilder) obj3;
                Intrinsics.checkNotNullParameter(activity, "$context");
                Intrinsics.checkNotNullParameter(objectRef, "$actionChain");
                Intrinsics.checkNotNullParameter(dialogBuilder, "$dialog");
                // Only asks for confirmation here; the confirm callback is a DeleteRecordAction
                // built from the shared ObjectRef holding the action chain and the open dialog.
                AppUtils.showConfirmDialog(activity, 0, "删除行为", "删除后不可恢复，确认删除吗？",
                        null, null, null,
                        new DeleteRecordAction(objectRef, dialogBuilder), 242);
                return;
            }
            case 6: {
                TextView tvByDate = (TextView) obj;
                TextView tvByWeek = (TextView) obj2;
                RecyclerView recyclerView = (RecyclerView) obj3;
                Intrinsics.checkNotNullParameter(tvByDate, "$tvByDate");
                Intrinsics.checkNotNullParameter(tvByWeek, "$tvByWeek");
                Intrinsics.checkNotNullParameter(recyclerView, "$recyclerView");
                // Hands both tab labels and the list to RepeatDialog's tab updater with a fixed
                // false flag, so this listener always applies the same tab state.
                RepeatDialog.updateTabSelection(tvByDate, tvByWeek, recyclerView, false);
                return;
            }
            // Reached for any clickType outside 0 to 6, so an unexpected value lands here and
            // fails its casts unless the objects really are an EventType, an ImageView and a
            // RecyclerView.
            default: {
                EventType eventType = (EventType) obj;
                ImageView imageView = (ImageView) obj2;
                RecyclerView recyclerView = (RecyclerView) obj3;
                Intrinsics.checkNotNullParameter(eventType, "$item");
                Intrinsics.checkNotNullParameter(imageView, "$ivFold");
                Intrinsics.checkNotNullParameter(recyclerView, "$recyclerView");
                eventType.setFold(!eventType.isFold());
                imageView.setRotation(eventType.isFold() ? 90.0f : 0.0f);
                ViewUtils.setGone(recyclerView, eventType.isFold());
                return;
            }
        }
    }
}
