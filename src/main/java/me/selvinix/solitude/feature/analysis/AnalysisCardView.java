/*
 * Inflates a card layout into this FrameLayout, then gives the layout's root container rounded
 * corners and a shadow.
 */
package me.selvinix.solitude.feature.analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import me.selvinix.solitude.R;

import util.ColorUtils;

public final class AnalysisCardView extends FrameLayout {
    public AnalysisCardView(Context context) {
        super(context, null, 0);

        // Passing true attaches the inflated layout as this view's child, which lets the
        // findViewById below locate the root.
        LayoutInflater.from(context).inflate(R.layout.layout_analysis_card, this, true);

        final QMUIConstraintLayout root = findViewById(R.id.root);
        root.setRadiusAndShadow(ColorUtils.dp(15), ColorUtils.dp(10), 0.5f);

    }
}
