/*
 * Mutable filter setting with a time range, name, duration, colour string, sort key and a type
 * code taken from the TYPE_ constants 0 to 5. The type field is a plain int, so nothing here
 * limits it to those constants.
 */
package app.model;

public final class EventFilter implements Cloneable {

    public static final int TYPE_INCLUDE = 0;
    public static final int TYPE_EXCLUDE = 1;
    public static final int TYPE_DURATION_GREATER_EQUAL = 2;
    public static final int TYPE_DURATION_LESS_EQUAL = 3;
    public static final int TYPE_INCLUDE_TAG = 4;
    public static final int TYPE_EXCLUDE_TAG = 5;

    private long startTime;
    private long endTime;
    private String name;
    private long duration;
    private String colorArgb;
    private int type;
    private long sort;

    /**
     * Every field is a primitive or an immutable String, so the shallow copy from super.clone is
     * fully independent of the original; the catch cannot be reached because the class implements
     * Cloneable.
     */
    @Override
    public EventFilter clone() {
        try {
            return (EventFilter) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();//不可能发生
        }
    }

    public String getColorArgb() {
        return colorArgb;
    }

    public long getDuration() {
        return duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getName() {
        return name;
    }

    public long getSort() {
        return sort;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public void setColorArgb(String colorArgb) {
        this.colorArgb = colorArgb;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
