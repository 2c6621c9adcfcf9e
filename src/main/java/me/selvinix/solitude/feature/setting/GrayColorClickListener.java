/*
 * Handles a tap on the gray option in a colour dialog. The gray resource colour is saved as the
 * block background colour in eight-digit hex. Then the activity redraws its blocks, a bus event
 * with code 21 is posted, and the dialog is closed through DialogBuilder.dismissDelayed.
 */
package me.selvinix.solitude.feature.setting;

import android.view.View;

import app.dialog2.DialogBuilder;

import app.event4.BusEvent;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import me.selvinix.solitude.R;

import org.greenrobot.eventbus.EventBus;

import common.AppUtils;

import util.ColorUtils;

public final class GrayColorClickListener extends Lambda implements Function1 {
    public GrayColorClickListener(ConfigActivity activity, DialogBuilder item) {
        super(1);
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final Object invoke(Object view) {
        Intrinsics.checkNotNullParameter((View) view, "it");
        // %08X pads to eight upper-case hex digits, so an int colour of 0x00000ABC is stored as
        // "00000ABC". The copied array only serves as format arguments.
        String value = String.format("%08X", Arrays.copyOf(new Object[]{ColorUtils.getColor(R.color.gray_6_t4)}, 1));
        Intrinsics.checkNotNullExpressionValue(value, "format(format, *args)");
        // Storing first means updateBlockColor and the event both come after the new value is
        // saved.
        AppUtils.put(value, "block_background_color");
        this.activity.updateBlockColor();
        BusEvent event = new BusEvent(21, 0, null, 6, null);
        EventBus eventBus = EventBus.getDefault();
        eventBus.post(event);
        DialogBuilder.dismissDelayed(this.item);
        return Unit.INSTANCE;
    }

    /**
     * The activity to refresh and the dialog to close once the colour is chosen.
     */
    public final ConfigActivity activity;
    public final DialogBuilder item;

}
