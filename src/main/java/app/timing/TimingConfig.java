package app.timing;

import java.util.HashMap;

/**
 * Timing display settings by key (e.g. "timing_small"), read by BaseActivity on orientation
 * change.
 */
public final class TimingConfig {
    public static final HashMap<String, Object> timings = new HashMap<>();
}
