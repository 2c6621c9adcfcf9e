/*
 * A deferred call that starts timing through TimingManager.startTiming with the stored text and
 * activity.
 */
package app.dialog;

import app.ui.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.manager.TimingManager;

public final class ReminderUpdateAction extends Lambda implements Function0 {
    public final TimingManager repository;
    public final String text;
    public final BaseActivity dataManager;

    @Override
    public final Object invoke() {
        // Only the manager, the text and the activity are passed. Every other optional argument is
        // null and 381 is passed unchanged as the last argument.
        TimingManager.startTiming(repository, text, null, null, null, null, dataManager, null, 381);
        return Unit.INSTANCE;
    }

    public ReminderUpdateAction(TimingManager repository, String text, BaseActivity dataManager) {
        super(0);
        this.repository = repository;
        this.text = text;
        this.dataManager = dataManager;
    }
}
