/*
 * Callback that ignores the Throwable it receives and starts SyncManager's automatic backup with
 * the flag true; one shared INSTANCE serves every caller.
 */
package app.manager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TimingErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final TimingErrorHandler INSTANCE = new TimingErrorHandler();

    public TimingErrorHandler() {
        super(1);
    }

    @Override
    public final Unit invoke(Throwable th) {
        SyncManager.INSTANCE.autoBackup(true);
        return Unit.INSTANCE;
    }
}
