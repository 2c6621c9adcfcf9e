package event.edit;

import app.dialog.ConfigSlideAnimation;
import app.dialog.TagEditorSetup;
import app.error.Unit;
import base.BaseActivity;
import functions.Function1;
import java.util.ArrayList;
import me.selvinix.solitude.R;
import popup.DialogBuilder;
import runtime.Intrinsics;
import runtime.LambdaBase;
import utils.AppUtils;

/**
 * Handles the chosen batch edit menu entry; the index must follow the item order built in
 * ActionClickListener.
 */
public final class EventEditDialogHandler extends LambdaBase implements Function1<Integer, Unit> {
    public final MultiSelectView owner;

    public EventEditDialogHandler(MultiSelectView owner) {
        this.owner = owner;
        super(1);
    }

    @Override
    public Unit invoke(Integer which) {
        int w = which.intValue();
        // 0 edits the category, 1 to 3 replace, add or remove tags, 4 and 5 set or append the
        // remark.
        if (w == 0) {
            AppUtils.showEventTypeDialog(this.owner.context, null, false, null, null, new SetEventTypeAction(this.owner), 62);
        } else if (w == 1) {
            BaseActivity context = this.owner.context;
            // Starts with an empty list, so the tag picker never shows the events' current tags as
            // selected.
            TagEditorSetup tagEditorSetup = new TagEditorSetup(context, new ArrayList(), new AddTagsAction(this.owner));
            Intrinsics.checkNotNullParameter(context, "context");
            DialogBuilder builder = new DialogBuilder(context);
            builder.configure(ConfigSlideAnimation.INSTANCE);
            // All three tag options share one layout; only the action run on confirm differs.
            builder.setContentView(R.layout.dialog_event_tag_select, tagEditorSetup);
            builder.show();
        } else if (w == 2) {
            BaseActivity context2 = this.owner.context;
            TagEditorSetup tagEditorSetup2 = new TagEditorSetup(context2, new ArrayList(), new MergeTagsAction(this.owner));
            Intrinsics.checkNotNullParameter(context2, "context");
            DialogBuilder builder2 = new DialogBuilder(context2);
            builder2.configure(ConfigSlideAnimation.INSTANCE);
            builder2.setContentView(R.layout.dialog_event_tag_select, tagEditorSetup2);
            builder2.show();
        } else if (w == 3) {
            BaseActivity context3 = this.owner.context;
            TagEditorSetup tagEditorSetup3 = new TagEditorSetup(context3, new ArrayList(), new RemoveTagsAction(this.owner));
            Intrinsics.checkNotNullParameter(context3, "context");
            DialogBuilder builder3 = new DialogBuilder(context3);
            builder3.configure(ConfigSlideAnimation.INSTANCE);
            builder3.setContentView(R.layout.dialog_event_tag_select, tagEditorSetup3);
            builder3.show();
        } else if (w == 4) {
            // The input starts empty, so the remark dialog does not show any current remark.
            AppUtils.showInputDialog(this.owner.context, "修改备注", "请输入备注", "", 8, 0, 0, true, new SetRemarkAction(this.owner), 224);
        } else if (w == 5) {
            AppUtils.showInputDialog(this.owner.context, "追加备注", "请输入备注", "", 8, 0, 0, true, new AppendRemarkAction(this.owner), 224);
        }
        return Unit.INSTANCE;
    }
}
