package hooks;

/**
 * Implemented by screens that open the colour picker dialog, which reports back through it.
 */
public interface ActivityHooks {
    /**
     * The colour chosen in the picker; dialogId tells which picker sent it.
     */
    void onColorSelected(int dialogId, int color);

    /**
     * The picker was closed; nothing happens unless overridden.
     */
    default void onDialogDismissed() {
    }
}
