/*
 * A ConstraintLayout that is built from code only, with null attributes and style 0.
 */
package me.selvinix.solitude.feature.event;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class EventSummaryView extends ConstraintLayout {
    public EventSummaryView(Context context) {
        super(context, null, 0);
    }
}
