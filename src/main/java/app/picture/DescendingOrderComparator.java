/*
 * Orders media folders by count, largest first, for use as a sort comparator; a pair where either
 * folder has null data compares as equal.
 */
package app.picture;

import java.util.Comparator;

import media.MediaFolder;

public final class DescendingOrderComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        MediaFolder folder = (MediaFolder) obj;
        MediaFolder folder2 = (MediaFolder) obj2;
        if (folder.data == null || folder2.data == null) {
            return 0;
        }
        return Integer.compare(folder2.count, folder.count);
    }
}
