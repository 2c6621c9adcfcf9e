/*
 * A view holding a map from integer keys to lists of Long, Long, String triples. Its onDraw
 * renders nothing.
 */
package me.selvinix.solitude.feature.task;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import kotlin.Triple;

public final class ScheduleView extends View {
    /**
     * getMapData returns this same mutable instance, so callers fill it in place.
     */
    public final HashMap<Integer, List<Triple<Long, Long, String>>> mapData = new HashMap<>();

    public ScheduleView(Context context) {
        super(context, null, 0);
    }

    public final HashMap<Integer, List<Triple<Long, Long, String>>> getMapData() {
        return this.mapData;
    }

    @Override
    public final void onDraw(Canvas canvas) {
    }
}
