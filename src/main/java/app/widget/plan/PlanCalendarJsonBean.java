/*
 * Holds the plan calendar widget's settings, which are stored as JSON in a WidgetBean's data. It
 * keeps colours as hex strings, alpha levels, an image path and the selected day stamp. Equality
 * and hashing cover all nine fields.
 */
package app.widget.plan;

import kotlin.jvm.internal.Intrinsics;

public final class PlanCalendarJsonBean {
    public final long changeStamp;

    /**
     * Stored as hex digits without a leading '#', for example "FFFFFF".
     */
    public String backgroundColor;

    public String textColor;

    /**
     * Set from the seek_color seek bar progress when saving.
     */
    public int backgroundAlpha;

    public int imgAlpha;

    public String imgPath;

    public final int contentAlpha;

    public final int itemAlpha;

    /**
     * -1 means no day was picked, and PlanWidgetViewsFactory shows today instead.
     */
    public int selDayStamp;

    // Every field gets its default value; the argument is not read.
    public PlanCalendarJsonBean(int mask) {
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

    /**
     * Gson uses a no-argument constructor when one exists, so fields missing from stored JSON keep
     * these defaults.
     */
    public PlanCalendarJsonBean() {
        this(0);
    }

    @Override
    public int hashCode() {
        // Fields are combined with multiplier 31 in the same order that equals compares them. The
        // three string fields must be non-null here or hashCode throws, whereas equals tolerates
        // nulls through areEqual.
        int result = ((Long)this.changeStamp).hashCode();
        result = result * 31 + this.backgroundColor.hashCode();
        result = result * 31 + this.textColor.hashCode();
        result = result * 31 + this.backgroundAlpha;
        result = result * 31 + this.imgAlpha;
        result = result * 31 + this.imgPath.hashCode();
        result = result * 31 + this.contentAlpha;
        result = result * 31 + this.itemAlpha;
        result = result * 31 + this.selDayStamp;
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PlanCalendarJsonBean)) {
            return false;
        } else {
            PlanCalendarJsonBean otherBean = (PlanCalendarJsonBean)other;
            if (this.changeStamp != otherBean.changeStamp) {
                return false;
            } else if (!Intrinsics.areEqual(this.backgroundColor, otherBean.backgroundColor)) {
                return false;
            } else if (!Intrinsics.areEqual(this.textColor, otherBean.textColor)) {
                return false;
            } else if (this.backgroundAlpha != otherBean.backgroundAlpha) {
                return false;
            } else if (this.imgAlpha != otherBean.imgAlpha) {
                return false;
            } else if (!Intrinsics.areEqual(this.imgPath, otherBean.imgPath)) {
                return false;
            } else if (this.contentAlpha != otherBean.contentAlpha) {
                return false;
            } else if (this.itemAlpha != otherBean.itemAlpha) {
                return false;
            } else {
                return this.selDayStamp == otherBean.selDayStamp;
            }
        }
    }

    @Override
    public String toString() {
        return "PlanCalendarJsonBean(changeStamp=" + this.changeStamp + ", backgroundColor=" + this.backgroundColor + ", textColor=" + this.textColor + ", backgroundAlpha=" + this.backgroundAlpha + ", imgAlpha=" + this.imgAlpha + ", imgPath=" + this.imgPath + ", contentAlpha=" + this.contentAlpha + ", itemAlpha=" + this.itemAlpha + ", selDayStamp=" + this.selDayStamp + ')';
    }
}
