package layer;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import kotlin.Lazy;
import kotlin.LazyKt;

import me.selvinix.solitude.widget.block.BlockView2;

import util.ColorUtils;

/**
 * The hour labels down the left edge of a BlockView2; the view moves textRect to each row.
 */
public final class HourColumn {
    /** Width of the label column. */
    public static final float WIDTH_DP = 24f;

    public final BlockView2 view;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Same width as the left offset EventLayer uses, so points never overlap the labels. Top and
     * bottom are set per row.
     */
    public final Lazy<RectF> textRect = LazyKt.lazy(() -> new RectF(0f, 0f, ColorUtils.dpF(WIDTH_DP), 0f));

    public HourColumn(BlockView2 view) {
        this.view = view;
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(ColorUtils.dpF(10));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }
}
