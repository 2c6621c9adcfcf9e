package app.util;

/** Gravity and offsets for the app's custom toast view; -1 means unset. */
public final class ToastConfig {
    public static int gravity = -1;
    public static int xOffset = -1;
    public static int yOffset = -1;
}
