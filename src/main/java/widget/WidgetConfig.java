package widget;

/**
 * Settings of one timing-list widget, saved as JSON in WidgetBean.data.
 */
public class WidgetConfig {
    /** ARGB hex without '#', as written by the colour picker. */
    public String backgroundColor = "FF333333";
    /** Alphas run from 0 to 100. */
    public int bgAlpha = 100;
    /**
     * Empty by default, so a new widget starts without an image path.
     */
    public String imagePath = "";
    /**
     * Alpha of the background image, on the same 0 to 100 scale.
     */
    public int imageAlpha = 100;
    /** Alpha of the category cards. */
    public int contentAlpha = 100;
    /**
     * On by default, so cards show the duration unless it is turned off.
     */
    public boolean showDuration = true;
    /** 3, 4 or 5 cards per row. */
    public int columnCount = 3;
    /** Comma-separated local ids of the chosen categories; empty means all. */
    public String eventTypeIds = "";
    /** 0 lists the top categories, 1 every category. */
    public int switchType = 0;
}
