/*
 * Describes one widget's stored settings: identifiers, a data string, a type code, an alpha value
 * and two color strings, with a debug text form.
 */
package app.model;

public final class WidgetBean {
    private String localId;
    private int widgetId;
    private String userId;
    private String data;
    private int widgetType;
    /**
     * Stored as an int with no range check.
     */
    private int alpha;
    private String backgroundColor;
    private String textColor;
    /**
     * Known widgetType codes run from 1 to 5. A bean from the no-argument constructor has
     * widgetType 0, which matches none of them.
     */
    public static final int WIDGET_TYPE_TIMING = 1;
    public static final int WIDGET_TYPE_TIMING_LIST = 2;
    public static final int WIDGET_TYPE_TASK_CALENDAR = 3;
    public static final int WIDGET_TYPE_PLAN_CALENDAR = 4;
    public static final int WIDGET_TYPE_EVENT_CALENDAR = 5;


    /**
     * Leaves strings null and ints 0, so widgetType and widgetId start at 0.
     */
    public WidgetBean() {
    }

    /**
     * Stores every field as given; no value is checked against the type constants.
     */
    public WidgetBean(String localId, int widgetId, String userId, String data, int widgetType, int alpha, String backgroundColor, String textColor) {
        this.localId = localId;
        this.widgetId = widgetId;
        this.userId = userId;
        this.data = data;
        this.widgetType = widgetType;
        this.alpha = alpha;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    public int getAlpha() {
        return alpha;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getData() {
        return data;
    }

    public String getLocalId() {
        return localId;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getUserId() {
        return userId;
    }

    public int getWidgetId() {
        return widgetId;
    }

    public int getWidgetType() {
        return widgetType;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Stores the string as given; its format is not interpreted here.
     */
    public void setData(String data) {
        this.data = data;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }

    /**
     * Accepts any int; nothing restricts it to the WIDGET_TYPE_ constants.
     */
    public void setWidgetType(int widgetType) {
        this.widgetType = widgetType;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null one shows as 'null'; for example,
        // a null localId gives localId='null'.
        return "WidgetBean{" +
                "localId='" + localId + '\'' +
                ", widgetId=" + widgetId +
                ", userId='" + userId + '\'' +
                ", data='" + data + '\'' +
                ", widgetType=" + widgetType +
                ", alpha=" + alpha +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", textColor='" + textColor + '\'' +
                '}';
    }
}
