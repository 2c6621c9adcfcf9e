package layer;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import java.util.ArrayList;

import app.model.Event;
import app.util.DateUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

import me.selvinix.solitude.widget.block.BlockView2;

import util.ColorUtils;

/**
 * The events of a BlockView2, drawn as points: a time lies in the row of its hour, at the share of
 * the row's width (right of the hour labels) that its minutes make of the hour.
 */
public final class EventLayer {
    public final BlockView2 view;
    public final ArrayList<Event> events = new ArrayList<>();
    /** Result of the last computePoint. */
    public final PointF point = new PointF();
    /**
     * Built on first draw. The round cap turns each stroked point into a 6dp dot.
     */
    public final Lazy<Paint> pointPaint = LazyKt.lazy(() -> {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(ColorUtils.dpF(6));
        return paint;
    });

    public EventLayer(BlockView2 view) {
        this.view = view;
    }

    public final void computePoint(long time) {
        long ofDay = DateUtils.millisOfDay(time);
        long hour = ofDay / DateUtils.HOUR_MILLIS;
        // E.g. 09:45 gives hour 9 and share 0.75. At density 1 with width 424, x = 24 + 0.75 * 400
        // = 324.
        float minuteShare = (ofDay % DateUtils.HOUR_MILLIS) / (float) DateUtils.HOUR_MILLIS;
        float left = ColorUtils.dpF(HourColumn.WIDTH_DP);
        point.x = left + minuteShare * (view.getWidth() - left);
        // Centre of the hour's row: a row height of 40 gives 9 * 40 + 20 = 380 for hour 9.
        point.y = view.getRowHeight() * hour + view.getRowHeight() / 2f;
    }
}
