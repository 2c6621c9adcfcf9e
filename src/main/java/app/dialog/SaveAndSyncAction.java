/*
 * No-argument action that saves the captured Event through EventDBHelper, joins the tag adapter's
 * data into a comma-separated string and dismisses the dialog. About 700 ms later,
 * ColorUtils.postDelayed runs a ReminderUpdateAction holding that string, the TimingManager and
 * the activity.
 */
package app.dialog;

import java.util.Collection;

import app.manager.TimingManager;
import app.model.Event;
import app.ui.BaseActivity;
import app.dialog2.DialogBuilder;
import eventtag.EventTagAdapter;
import me.selvinix.solitude.data.db.EventDBHelper;
import util.ColorUtils;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class SaveAndSyncAction extends Lambda implements Function0 {
	public final ObjectRef<Event> saveState;
	public final EventTagAdapter usageData;
	public final DialogBuilder dialogConfig;
	public final TimingManager syncTask;
	public final BaseActivity appContext;

	@Override
	public final Object invoke() {
		EventDBHelper.INSTANCE.save(saveState.element, false);
		Collection selectedIds = usageData.getData();
		// A limit of -1 means no limit, so every element is joined and the "..." marker is never
		// added; LocalIdMapper2 turns each element into its text.
		String tags = CollectionsKt.joinToString(selectedIds, ",", "", "", -1, "...", LocalIdMapper2.INSTANCE);
		// The tag string is built before the dismiss and the delay, so the posted action works on
		// a fixed value.
		DialogBuilder.dismiss(dialogConfig);
		ColorUtils.postDelayed(700L, new ReminderUpdateAction(syncTask, tags, appContext));
		return Unit.INSTANCE;
	}

	public SaveAndSyncAction(ObjectRef<Event> saveState, EventTagAdapter usageData, DialogBuilder dialogConfig, TimingManager syncTask, BaseActivity appContext) {
		super(0);
		this.saveState = saveState;
		this.usageData = usageData;
		this.dialogConfig = dialogConfig;
		this.syncTask = syncTask;
		this.appContext = appContext;
	}
}
