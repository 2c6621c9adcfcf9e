package app.dialog;

import java.util.Collection;

import app.manager.TimingManager;
import app.model.Event;
import base.BaseActivity;
import dialogs.DialogBuilder;
import eventtag.EventTagAdapter;
import me.selvinix.solitude.data.db.EventDbHelper;
import utils.ColorUtils;

/**
 * Saves the event, closes the dialog and starts a delayed follow-up with the selected tag ids.
 */
public final class SaveAndSyncAction extends aa.j_2 implements z9.a_2 {
	public final aa.p_2<Event> saveState;
	public final EventTagAdapter usageData;
	public final DialogBuilder dialogConfig;
	public final TimingManager syncTask;
	public final BaseActivity appContext;

	@Override
	public final Object invoke() {
		EventDbHelper.INSTANCE.save(saveState.a, false);
		Collection selectedIds = usageData.selectedIds;
		// The tag string is built before the dismiss, while the selection is still in hand, and is
		// joined with commas.
		String tags = q9.k_2.n0(selectedIds, ",", null, null, LocalIdMapper2.INSTANCE, 30);
		DialogBuilder.dismiss(dialogConfig);
		// Runs 700 ms after the dismiss, not at once.
		ColorUtils.runDelayed(700L, new ReminderUpdateAction(syncTask, tags, appContext));
		return p9.i_2.a;
	}

	public SaveAndSyncAction(aa.p_2<Event> saveState, EventTagAdapter usageData, DialogBuilder dialogConfig, TimingManager syncTask, BaseActivity appContext) {
		super(0);
		this.saveState = saveState;
		this.usageData = usageData;
		this.dialogConfig = dialogConfig;
		this.syncTask = syncTask;
		this.appContext = appContext;
	}
}
