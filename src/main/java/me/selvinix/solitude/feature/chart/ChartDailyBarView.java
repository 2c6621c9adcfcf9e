/*
 * An empty ConstraintLayout subclass whose only constructor passes the context on with no
 * attributes.
 */
package me.selvinix.solitude.feature.chart;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ChartDailyBarView extends ConstraintLayout {

    public ChartDailyBarView(Context context) {
        super(context, null, 0);
    }
}
