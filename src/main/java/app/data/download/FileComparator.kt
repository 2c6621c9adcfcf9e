package app.data.download

import app.model.FileItem

/**
 * Orders file items newest first: local items (path type 1) by modification time, remote ones by
 * their date text read as FileTreeAdapter reads it (dots dropped, first 13 digits as millis).
 */
class FileComparator : Comparator<FileItem> {
    /**
     * b is compared before a, so larger stamps sort first.
     */
    override fun compare(a: FileItem, b: FileItem): Int = compareValues(b.stamp(), a.stamp())

    /**
     * Example: date "12.3456789012345" becomes "123456789012345", and its first 13 digits give
     * 1234567890123. A missing or non-numeric date gives 0, so it sorts last.
     */
    private fun FileItem.stamp(): Long =
        if (pathType == 1) file.lastModified() else date?.replace(".", "")?.take(13)?.toLongOrNull() ?: 0L
}
