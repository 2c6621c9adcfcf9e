/*
 * Adds spacing around the cells of a RecyclerView grid with spanCount columns. The horizontal gap
 * is split between each cell's left and right sides according to its column. The constructor sets
 * includeEdge to false. In both branches the first row also gets top spacing and every item gets
 * bottom spacing.
 */
package app.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final boolean includeEdge;
    public final int spacing;
    public final int spanCount;

    public GridSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = false;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // getClass throws a NullPointerException at once if the RecyclerView is null.
        recyclerView.getClass();
        int position = recyclerView.getChildAdapterPosition(view);
        int span = this.spanCount;
        // Column comes from the adapter position, which assumes that every item takes exactly one
        // span.
        int column = position % span;
        int space = this.spacing;
        if (this.includeEdge) {
            // With edges, the outer columns get the full spacing: span 3 and spacing 30 give
            // left/right values of 30/10, 20/20 and 10/30.
            rect.left = space - ((column * space) / span);
            rect.right = ((column + 1) * space) / span;
            if (position < span) {
                rect.top = space;
            }
        } else {
            // Span 3 and spacing 30 give left/right values of 0/20, 10/10 and 20/0. Each gap
            // between neighbours adds up to 30, and every cell loses 20 in total, so the columns
            // stay equal in width.
            rect.left = (column * space) / span;
            rect.right = space - (((column + 1) * space) / span);
            if (position < span) {
                rect.top = space;
            }
        }
        rect.bottom = space;
    }
}
