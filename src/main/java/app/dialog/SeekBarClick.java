/*
 * A click handler that forwards its captured duration holder, dialog holder, callback, position
 * and seek bar to DurationSeekSetup.applyDuration with a final argument of 1.
 */
package app.dialog;

import android.view.View;
import android.widget.SeekBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import app.dialog2.DialogHolder;

public final class SeekBarClick extends Lambda implements Function1 {
    /**
     * A shared mutable holder, so applyDuration works on the duration value as it is at click
     * time.
     */
    public final Ref.LongRef dataSource;
    public final DialogHolder dataManager;
    public final Function1<Long, Unit> callback;
    public final int position;
    public final SeekBar seekBar;

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // The clicked view is only null-checked. All the data comes from the captured fields.
        DurationSeekSetup.applyDuration(dataSource, dataManager, callback, position, seekBar, 1);
        return Unit.INSTANCE;
    }

    public SeekBarClick(Ref.LongRef dataSource, DialogHolder dataManager, Function1<? super Long, Unit> callback, int position, SeekBar seekBar) {
        super(1);
        this.dataSource = dataSource;
        this.dataManager = dataManager;
        this.callback = (Function1<Long, Unit>) callback;
        this.position = position;
        this.seekBar = seekBar;
    }
}
