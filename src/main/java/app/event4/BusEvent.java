/*
 * Carries one bus message: a type code, a set of flag bits and an optional data payload, all of
 * which can be changed through setters. The FLAG_ constants are distinct powers of two, so they
 * combine with OR; for example, FLAG_EVENT | FLAG_TASK gives 33. The shorter constructors set
 * flags to 0 and data to null.
 */
package app.event4;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BusEvent {
    public static final int FLAG_ACTION_CHAIN = 8;
    public static final int FLAG_ACTION_FOLDER = 4;
    public static final int FLAG_ANALYSIS = 2048;
    public static final int FLAG_DATA_SYNC = 64;
    public static final int FLAG_EVENT = 1;
    public static final int FLAG_EVENT_TAG = 256;
    public static final int FLAG_EVENT_TYPE = 2;
    public static final int FLAG_PLAN = 512;
    public static final int FLAG_PLAN_PUNCH = 1024;
    public static final int FLAG_SUMMARY = 128;
    public static final int FLAG_TASK = 32;
    public static final int FLAG_TIMING_EVENT = 16;
    /**
     * The type codes are 0 to 10 plus 20 and 21; they are not bits, so they are compared as whole
     * values.
     */
    public static final int TYPE_CONFIG_BLOCK_BG_COLOR = 21;
    public static final int TYPE_CONFIG_NAV_BAR = 20;
    public static final int TYPE_DISPATCH_DATA = 0;
    public static final int TYPE_FINISH_ACTIVITY = 3;
    public static final int TYPE_NOTIFY_READ = 6;
    public static final int TYPE_RECREATE_ACTIVITY = 4;
    public static final int TYPE_RECREATE_SKIN = 1;
    public static final int TYPE_RELOAD_AVATAR = 5;
    public static final int TYPE_RELOAD_NFC = 10;
    public static final int TYPE_RELOAD_TASK = 2;
    public static final int TYPE_RELOAD_USER = 7;
    public static final int TYPE_TIMING_CHANGE = 9;
    public static final int TYPE_TIMING_RUNNING = 8;
    /**
     * Shared companion, created with a null marker; it holds no fields.
     */
    public static final EventCompanion Companion = new EventCompanion(null);
    public static final int $stable = 8;
    private int type;
    private int flags;
    private Object data;

    /**
     * Primary constructor; every other constructor delegates to it.
     */
    public BusEvent(int type, int flags, Object data) {
        this.type = type;
        this.flags = flags;
        this.data = data;
    }

    public BusEvent(int type) {
        this(type, 0, null);
    }

    public BusEvent(int type, int flags) {
        this(type, flags, null);
    }

    // Bit 2 of the mask defaults flags to 0, bit 4 defaults data to null.
    public BusEvent(int type, int flags, Object data, int mask, DefaultConstructorMarker marker) {
        this(type, (mask & 2) != 0 ? 0 : flags, (mask & 4) != 0 ? null : data);
    }

    public final Object getData() {
        return this.data;
    }

    public final int getFlags() {
        return this.flags;
    }

    public final int getType() {
        return this.type;
    }

    public final void setData(Object data) {
        this.data = data;
    }

    public final void setFlags(int flags) {
        this.flags = flags;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public static final class EventCompanion {
        private EventCompanion() {
        }

        /**
         * Marker overload that only calls the private constructor.
         */
        public EventCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
