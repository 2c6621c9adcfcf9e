/*
 * Runs the batch edit picked from the list dialog by its index, opening a second dialog whose
 * callback applies the change to the selected events. Indexes 0 to 5 map in order to the six list
 * entries, and any other index does nothing. Each callback holds the owner and reads its selection
 * only when the user confirms.
 */
package event.edit;

import app.dialog.ConfigSlideAnimation;
import app.dialog.TagEditorSetup;
import kotlin.Unit;
import app.ui.BaseActivity;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import me.selvinix.solitude.R;
import app.dialog2.DialogBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import common.AppUtils;

public final class EventEditDialogHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final MultiSelectView owner;

    public EventEditDialogHandler(MultiSelectView owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(Integer which) {
        // Unboxing throws if the index is null.
        int w = which.intValue();
        if (w == 0) {
            // Index 0 changes the event type; the item picked in the chooser is passed to
            // SetEventTypeAction.
            AppUtils.showEventTypeDialog(this.owner.context_, null, false, null, null, new SetEventTypeAction(this.owner), 62);
        } else if (w == 1) {
            BaseActivity context = this.owner.context_;
            // Tag branches 1, 2 and 3 share one layout and start from an empty tag list; only the
            // callback differs: AddTagsAction replaces, MergeTagsAction adds missing ids,
            // RemoveTagsAction drops ids.
            TagEditorSetup tagEditorSetup = new TagEditorSetup(context, new ArrayList(), new AddTagsAction(this.owner));
            Intrinsics.checkNotNullParameter(context, "context");
            DialogBuilder builder = new DialogBuilder(context);
            builder.config(ConfigSlideAnimation.INSTANCE);
            builder.covert(R.layout.dialog_event_tag_select, tagEditorSetup);
            builder.show();
        } else if (w == 2) {
            BaseActivity context2 = this.owner.context_;
            TagEditorSetup tagEditorSetup2 = new TagEditorSetup(context2, new ArrayList(), new MergeTagsAction(this.owner));
            Intrinsics.checkNotNullParameter(context2, "context");
            DialogBuilder builder2 = new DialogBuilder(context2);
            builder2.config(ConfigSlideAnimation.INSTANCE);
            builder2.covert(R.layout.dialog_event_tag_select, tagEditorSetup2);
            builder2.show();
        } else if (w == 3) {
            BaseActivity context3 = this.owner.context_;
            TagEditorSetup tagEditorSetup3 = new TagEditorSetup(context3, new ArrayList(), new RemoveTagsAction(this.owner));
            Intrinsics.checkNotNullParameter(context3, "context");
            DialogBuilder builder3 = new DialogBuilder(context3);
            builder3.config(ConfigSlideAnimation.INSTANCE);
            builder3.covert(R.layout.dialog_event_tag_select, tagEditorSetup3);
            builder3.show();
        } else if (w == 4) {
            // Indexes 4 and 5 open the same input dialog with an empty default; SetRemarkAction
            // overwrites the remark, while AppendRemarkAction adds to it.
            AppUtils.showInputDialog(this.owner.context_, "修改备注", "请输入备注", "", 8, 0, 0, true, new SetRemarkAction(this.owner), 224);
        } else if (w == 5) {
            AppUtils.showInputDialog(this.owner.context_, "追加备注", "请输入备注", "", 8, 0, 0, true, new AppendRemarkAction(this.owner), 224);
        }
        return Unit.INSTANCE;
    }
}
