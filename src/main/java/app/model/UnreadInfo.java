package app.model;

import java.util.List;

/**
 * The count of unread notifications and the ids of all notifications the user has.
 */
public final class UnreadInfo {
    private int count;
    /**
     * Covers every notification, read or not, so its size can be larger than count.
     */
    private List<Long> ids;

    public int getCount() {
        return count;
    }

    public List<Long> getIds() {
        return ids;
    }
}
