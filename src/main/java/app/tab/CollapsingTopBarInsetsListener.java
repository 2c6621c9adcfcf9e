/*
 * Window insets listener for a QMUI collapsing top bar. On each change it asks the bar for a new
 * layout and returns the insets with their system window part consumed.
 */
package app.tab;

import android.view.View;

import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class CollapsingTopBarInsetsListener implements OnApplyWindowInsetsListener {
    public final QMUICollapsingTopBarLayout topBarLayout;

    public CollapsingTopBarInsetsListener(QMUICollapsingTopBarLayout topBarLayout) {
        this.topBarLayout = topBarLayout;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The layout reads the new insets on its next layout pass.
        this.topBarLayout.requestLayout();
        // The returned copy has zero system window insets, and the listener does not store the
        // originals.
        return insets.consumeSystemWindowInsets();
    }
}
