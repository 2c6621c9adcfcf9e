/*
 * Reorders the rows of a list adapter by dragging and reports where the dragged row ended up. Each
 * onMove step shifts the row through the adapter's data one slot at a time, tells the adapter of
 * the move and records the target in droppedPosition. clearView runs when the drag ends; it hands
 * that position to onDropped once and resets it to -1. The caller has to start drags, since
 * long-press drag and swipe are both off.
 */
package app.log;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Drag-to-sort for a BaseQuickAdapter: rows move in the adapter's data while dragged, and once the
 * row is dropped onDropped gets its final data position (header rows not counted). Drags are
 * started by the caller through ItemTouchHelper.startDrag; there is no long-press drag or swipe.
 */
public final class DragSortCallback extends ItemTouchHelper.Callback {
    public final BaseQuickAdapter<?, ?> adapter;
    public final int movementFlags;
    public final Function1<? super Integer, Unit> onDropped;
    /**
     * -1 means no move since the last drop, so a row released where it started reports nothing.
     */
    private int droppedPosition = -1;

    public DragSortCallback(BaseQuickAdapter<?, ?> adapter, Function1<? super Integer, Unit> onDropped) {
        this(adapter, makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0), onDropped);
    }

    public DragSortCallback(BaseQuickAdapter<?, ?> adapter, int movementFlags, Function1<? super Integer, Unit> onDropped) {
        this.adapter = adapter;
        this.movementFlags = movementFlags;
        this.onDropped = onDropped;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return movementFlags;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        List<?> data = adapter.getData();
        int headers = adapter.getHeaderLayoutCount();
        // Adapter positions count header rows, so subtracting them gives indexes into data. A
        // negative result means a header row, which is refused.
        int from = viewHolder.getAdapterPosition() - headers;
        int to = target.getAdapterPosition() - headers;
        if (from < 0 || to < 0 || from >= data.size() || to >= data.size()) {
            return false;
        }
        // Adjacent swaps act as remove-and-insert rather than an exchange: moving 1 to 3 in
        // [a,b,c,d] gives [a,c,d,b], not [a,d,c,b].
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(data, i, i - 1);
            }
        }
        // Header rows are added back to turn the data indexes into adapter positions again.
        adapter.notifyItemMoved(from + headers, to + headers);
        droppedPosition = to;
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // A drop is reported only after at least one move, and the field is reset before the
        // callback so each drop is reported once.
        if (droppedPosition >= 0) {
            int position = droppedPosition;
            droppedPosition = -1;
            if (onDropped != null) {
                onDropped.invoke(position);
            }
        }
    }
}
