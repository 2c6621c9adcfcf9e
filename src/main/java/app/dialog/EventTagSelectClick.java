/*
 * Opens the event-tag selection dialog on a click. It reads the current list from the shared
 * selectList holder and builds a TagsSelectedHandler from that same holder, the tag adapter and
 * the event. It then shows a dialog_event_tag_select dialog styled by ConfigSlideAnimation, whose
 * TagEditorSetup receives the activity, the list read at click time and the handler.
 */
package app.dialog;

import android.view.View;

import java.util.List;

import app.ui.BaseActivity;
import app.dialog2.DialogBuilder;
import eventtag.EventTagAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import me.selvinix.solitude.R;
import app.model.Event;
import app.model.EventType;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class EventTagSelectClick extends Lambda implements Function1 {
    public final BaseActivity context;
    /**
     * A shared mutable holder: the dialog setup gets the list held at click time, while the
     * handler gets the holder itself.
     */
    public final ObjectRef<List<EventType>> selectList;
    public final EventTagAdapter tagManager;
    public final Event event;

    public EventTagSelectClick(BaseActivity baseActivity, ObjectRef<List<EventType>> selectList, EventTagAdapter tagManager, Event event) {
        super(1);
        this.context = baseActivity;
        this.selectList = selectList;
        this.tagManager = tagManager;
        this.event = event;
    }

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        ObjectRef<List<EventType>> selectList = this.selectList;
        List<EventType> selectList_ = selectList.element;

        TagsSelectedHandler tagsSelectedHandler = new TagsSelectedHandler(selectList, tagManager, event);
        BaseActivity context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // A null list in the holder fails here, before any dialog is built.
        Intrinsics.checkNotNullParameter(selectList_, "selectList_");
        int i = R.layout.dialog_event_tag_select;
        DialogBuilder dialog = new DialogBuilder(context);
        dialog.config(ConfigSlideAnimation.INSTANCE);
        dialog.covert(i, new TagEditorSetup(context, selectList_, tagsSelectedHandler));
        dialog.show();
        return Unit.INSTANCE;
    }
}
