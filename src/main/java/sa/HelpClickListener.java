/*
 * A zero-argument function object that, when invoked, opens the in-app web screen from the held
 * activity and returns Unit, so it fits any () -> Unit callback.
 */
package sa;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.feature.action.ActionFolderActivity;
import me.selvinix.solitude.feature.common.WebActivity;

/**
 * Toolbar "?" of the action chain list: opens the help article about action chains.
 */
public final class HelpClickListener extends Lambda<Unit> implements Function0<Unit> {
    public final ActionFolderActivity activity;

    public HelpClickListener(ActionFolderActivity activity) {
        // The 0 passed to Lambda is the arity, matching Function0.
        super(0);
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        WebActivity.Launcher.start(activity, "行为链是什么？怎么用？", "https://help.example/faqs/115141", null);
        return Unit.INSTANCE;
    }
}
