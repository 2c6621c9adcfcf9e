/*
 * Holds a task-calendar widget's style and selected day, serialized with Gson into WidgetBean data
 * and read back by the widget and its list factory. Colors are hex strings parsed by ColorUtils,
 * alphas are ints, and selDayStamp uses -1 to mean following the current day. equals and hashCode
 * both cover all nine fields, so equal beans hash alike.
 */
package app.event.sync;

import java.util.Objects;

public final class TaskCalendarJsonBean {
    public final long changeStamp;
    public String backgroundColor;
    public String textColor;
    public int backgroundAlpha;
    public int imgAlpha;
    public String imgPath;
    public final int contentAlpha;
    public final int itemAlpha;
    /**
     * -1 means no fixed day, so the widget shows today and the list factory falls back to the
     * current day.
     */
    public int selDayStamp;

    /**
     * The argument is never read, and every field gets the same defaults.
     */
    public TaskCalendarJsonBean(int mask) {
        this.changeStamp = 0L;
        this.backgroundColor = "FFFFFF";
        this.textColor = "000000";
        this.backgroundAlpha = 100;
        this.imgAlpha = 100;
        this.imgPath = "";
        this.contentAlpha = 100;
        this.itemAlpha = 100;
        this.selDayStamp = -1;
    }

    @Override
    public final int hashCode() {
        long changeStamp = this.changeStamp;
        // Folds the 64-bit stamp into an int by XOR of its high and low halves, the same scheme as
        // Long.hashCode, then combines each field with the usual multiplier of 31.
        int result = (int) (changeStamp ^ changeStamp >>> 32);
        result = result * 31 + backgroundColor.hashCode();
        result = result * 31 + textColor.hashCode();
        result = result * 31 + backgroundAlpha;
        result = result * 31 + imgAlpha;
        result = result * 31 + imgPath.hashCode();
        result = result * 31 + contentAlpha;
        result = result * 31 + itemAlpha;
        return result * 31 + selDayStamp;
    }

    @Override
    public final String toString() {
        return new StringBuilder("TaskCalendarJsonBean(changeStamp=").append(changeStamp)
                .append(", backgroundColor=").append(backgroundColor).append(", textColor=").append(textColor)
                .append(", backgroundAlpha=").append(backgroundAlpha).append(", imgAlpha=").append(imgAlpha)
                .append(", imgPath=").append(imgPath).append(", contentAlpha=").append(contentAlpha)
                .append(", itemAlpha=").append(itemAlpha).append(", selDayStamp=").append(selDayStamp)
                .append(')').toString();
    }

    /**
     * Gson can call this no-arg constructor, so keys missing from stored JSON keep these defaults.
     */
    public TaskCalendarJsonBean() {
        this(0);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TaskCalendarJsonBean)) {
            return false;
        }
        TaskCalendarJsonBean other = (TaskCalendarJsonBean) o;
        if (this.changeStamp != other.changeStamp) {
            return false;
        }
        if (!Objects.equals(backgroundColor, other.backgroundColor)) {
            return false;
        }
        if (!Objects.equals(textColor, other.textColor)) {
            return false;
        }
        if (backgroundAlpha != other.backgroundAlpha) {
            return false;
        }
        if (imgAlpha != other.imgAlpha) {
            return false;
        }
        if (!Objects.equals(imgPath, other.imgPath)) {
            return false;
        }
        if (contentAlpha != other.contentAlpha) {
            return false;
        }
        if (itemAlpha != other.itemAlpha) {
            return false;
        }
        return selDayStamp == other.selDayStamp;
    }
}
