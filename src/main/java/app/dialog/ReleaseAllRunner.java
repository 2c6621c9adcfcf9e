/*
 * On each invoke, calls updateColors on four SortTileView instances in the order they were passed
 * to the constructor, then returns Unit.
 */
package app.dialog;

import kotlin.jvm.internal.Lambda;
import app.widget.SortTileView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReleaseAllRunner extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        // If one call throws, the tiles after it are not updated.
        this.worker1.updateColors();
        this.worker2.updateColors();
        this.worker3.updateColors();
        this.worker4.updateColors();
        return Unit.INSTANCE;
    }

    public ReleaseAllRunner(SortTileView sortTileView, SortTileView sortTileView2, SortTileView sortTileView3, SortTileView sortTileView4) {
        super(0);
        this.worker1 = sortTileView;
        this.worker2 = sortTileView2;
        this.worker3 = sortTileView3;
        this.worker4 = sortTileView4;
    }

    public final SortTileView worker1;
    public final SortTileView worker2;
    public final SortTileView worker3;
    public final SortTileView worker4;
}
