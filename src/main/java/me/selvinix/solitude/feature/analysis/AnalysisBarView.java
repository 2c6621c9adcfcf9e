/*
 * Plain View subclass that passes no attribute set and default style zero to its parent
 * constructor.
 */
package me.selvinix.solitude.feature.analysis;

import android.content.Context;
import android.view.View;

public final class AnalysisBarView extends View {
    public AnalysisBarView(Context context) {
        super(context, null, 0);
    }
}
