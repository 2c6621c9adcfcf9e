package app.model;

/**
 * An announcement; type 1 is an update log whose content lists one change per line.
 */
public final class VersionLogItem {
    private int type;
    private int versionCode;
    private String title;
    /**
     * For type 1, split on line breaks to get one change per line.
     */
    private String content;

    public int getType() {
        return type;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
