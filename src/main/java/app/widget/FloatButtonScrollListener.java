/*
 * Forwards the vertical delta of each RecyclerView scroll step to a FloatButton, which decides how
 * to react.
 */
package app.widget;

import androidx.recyclerview.widget.RecyclerView;

import me.selvinix.solitude.widget.FloatButton;

public final class FloatButtonScrollListener extends RecyclerView.OnScrollListener {
    public final FloatButton button;

    public FloatButtonScrollListener(FloatButton floatButton) {
        this.button = floatButton;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Horizontal movement is ignored; dy is positive when the list scrolls toward its end.
        this.button.handleScroll(dy);
    }
}
