package app.tab;

import android.animation.ValueAnimator;

import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;

/**
 * Animator listener that feeds each integer frame value to the top bar's setScrimAlpha through
 * reflection.
 */
public final class ScrimAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final QMUICollapsingTopBarLayout topBarLayout;

    public ScrimAlphaUpdater(QMUICollapsingTopBarLayout topBarLayout) {
        this.topBarLayout = topBarLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, such as one built with ofInt; a Float value
        // would fail this cast.
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        // setScrimAlpha is package-private in QMUI, so it is called reflectively.
        try {
            // The method is looked up again on every frame. If the lookup or the call fails, the
            // layout is only invalidated and that frame's alpha is not applied.
            java.lang.reflect.Method setScrimAlpha = QMUICollapsingTopBarLayout.class.getDeclaredMethod("setScrimAlpha", int.class);
            setScrimAlpha.setAccessible(true);
            setScrimAlpha.invoke(this.topBarLayout, intValue);
        } catch (ReflectiveOperationException e) {
            this.topBarLayout.invalidate();
        }
    }
}
