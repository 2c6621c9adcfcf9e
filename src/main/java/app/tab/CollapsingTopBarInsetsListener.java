package app.tab;

import android.view.View;

import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;

import app.insets.InsetsListener;
import app.insets.WindowInsetsHolder;

/**
 * Passes window insets to the collapsing top bar, then consumes them so child views do not apply
 * them a second time.
 */
public final class CollapsingTopBarInsetsListener implements InsetsListener {
    public final QMUICollapsingTopBarLayout topBarLayout;

    public CollapsingTopBarInsetsListener(QMUICollapsingTopBarLayout topBarLayout) {
        this.topBarLayout = topBarLayout;
    }

    @Override
    public final WindowInsetsHolder onApplyInsets(View view, WindowInsetsHolder insets) {
        int i = QMUICollapsingTopBarLayout.F;
        this.topBarLayout.b(insets);
        return insets.consume();
    }
}
