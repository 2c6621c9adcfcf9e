package me.selvinix.solitude.widget.wheelview;

/**
 * Typed form of {@link WheelView.OnItemSelectedListener}: receives the position first and the
 * item as T.
 */
public interface OnWheelItemSelectedListener<T> extends WheelView.OnItemSelectedListener {
    void onItemSelected(int index, T data);

    @Override
    @SuppressWarnings("unchecked")
    default void onItemSelected(Object data, int position) {
        // Unchecked: an item that is not a T fails with ClassCastException in the implementing
        // method.
        onItemSelected(position, (T) data);
    }
}
