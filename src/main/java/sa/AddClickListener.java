package sa;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.feature.action.ActionFolderActivity;

/**
 * Toolbar "+" of the action chain list: adds a chain, subject to the free-tier count.
 */
public final class AddClickListener extends Lambda<Unit> implements Function0<Unit> {
    public final ActionFolderActivity activity;

    public AddClickListener(ActionFolderActivity activity) {
        // Arity 0 matches Function0: invoke takes no arguments.
        super(0);
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        // Any count check is left to addFolder; this lambda only forwards the tap.
        activity.addFolder();
        return Unit.INSTANCE;
    }
}
