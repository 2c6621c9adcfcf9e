/*
 * Zero-argument callback that makes four SortTileView instances refresh their colours in one call,
 * so one action can repaint the whole group. The four tiles are fixed at construction. Each
 * invocation calls updateColors on all four in the same order and then returns Unit, as Kotlin
 * function types require.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.widget.SortTileView;

public final class ClearAllAction extends Lambda implements Function0 {
    public final SortTileView firstHolder;
    public final SortTileView secondHolder;
    public final SortTileView thirdHolder;
    public final SortTileView fourthHolder;

    @Override
    public final Object invoke() {
        this.firstHolder.updateColors();
        this.secondHolder.updateColors();
        this.thirdHolder.updateColors();
        this.fourthHolder.updateColors();
        return Unit.INSTANCE;
    }

    public ClearAllAction(SortTileView firstHolder, SortTileView secondHolder, SortTileView thirdHolder, SortTileView fourthHolder) {
        super(0);
        this.firstHolder = firstHolder;
        this.secondHolder = secondHolder;
        this.thirdHolder = thirdHolder;
        this.fourthHolder = fourthHolder;
    }
}
