/*
 * Fills a dialog's ll_container with four SortTileView tiles created with 8, 1, 2 and 4. Each tile
 * gets a small wrapper that defers to a shared ObjectRef rather than a fixed action. The action
 * that needs all four tiles, a ClearAllAction, can only be built after the tiles exist. Storing it
 * in the shared holder afterwards lets the earlier tiles reach it.
 */
package app.dialog;

import android.app.Activity;
import android.widget.LinearLayout;

import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import me.selvinix.solitude.R;
import launch.ParamValidator;
import app.widget.SortTileView;

public final class TimingPanelBuilder extends Lambda implements Function2
{
    public final Activity $activity;
    
    public TimingPanelBuilder(final Activity activity) {
        super(2);
        this.$activity = activity;
    }
    
    @Override
    public final Object invoke(final Object arg1, final Object e) {
        // Looks up ll_container through ParamValidator, with the holder and builder passed
        // alongside their parameter names.
        final LinearLayout layout = (LinearLayout)ParamValidator.findView((DialogHolder)arg1, "$this$covert", (DialogBuilder)e, "it", R.id.ll_container);
        // Each tile's callback runs whatever the shared holder contains once all tiles exist
        final Ref.ObjectRef fetchHandler = new Ref.ObjectRef();
        // Holds NoOpAction until the ClearAllAction is stored, so anything that reads the holder
        // before then gets the no-op instead of null.
        fetchHandler.element = NoOpAction.INSTANCE;
        final RunStoredCallback runStoredCallback = new RunStoredCallback(fetchHandler);
        final Activity activity = this.$activity;
        final SortTileView tile8 = new SortTileView(activity, 8, runStoredCallback);
        final RunnableAction roleSelector = new RunnableAction(fetchHandler);
        final SortTileView tile1 = new SortTileView(activity, 1, roleSelector);
        final InvokeNestedAction deleteHandler = new InvokeNestedAction(fetchHandler);
        final SortTileView tile2 = new SortTileView(activity, 2, deleteHandler);
        final CallbackInvoker dismissHandler = new CallbackInvoker(fetchHandler);
        final SortTileView tile4 = new SortTileView(activity, 4, dismissHandler);
        // Stored only after all four tiles are built, because ClearAllAction takes the tiles
        // themselves. Moving this earlier would need tiles that do not exist yet.
        fetchHandler.element = new ClearAllAction(tile8, tile1, tile2, tile4);
        // The LinearLayout shows children in the order they are added, so the tiles appear as 8,
        // 1, 2, 4.
        layout.addView(tile8);
        layout.addView(tile1);
        layout.addView(tile2);
        layout.addView(tile4);
        return Unit.INSTANCE;
    }
}
