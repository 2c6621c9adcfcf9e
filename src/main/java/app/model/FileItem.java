/*
 * Mutable entry in a file tree that holds child entries, a date and size as strings, a byte count,
 * a path string, a local File, an int path type, a nesting level and a fold flag.
 */
package app.model;

import java.io.File;
import java.util.List;

public final class FileItem {

    private List<FileItem> childList;

    private String date;
    private String size;
    private long fileSize;

    private String dir;
    private transient File file;// local only; never part of a server reply

    private int pathType;

    private int level;

    private boolean isFold;//是否折叠

    public List<FileItem> getChildList() {
        return childList;
    }

    public String getDate() {
        return date;
    }

    public String getDir() {
        return dir;
    }

    public File getFile() {
        return file;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getLevel() {
        return level;
    }

    public int getPathType() {
        return pathType;
    }

    /**
     * Turns backslashes into slashes and returns the text after the last slash, so a dir of
     * logs\a\b.txt gives b.txt; with no slash, lastIndexOf returns -1 and the whole path comes
     * back, and a null dir throws a NullPointerException.
     */
    public String getRemoteFileName() {
        String dir = this.getDir().replace("\\", "/");
        return dir.substring(dir.lastIndexOf("/") + 1);
    }

    public String getSize() {
        return size;
    }

    public boolean isFold() {
        return isFold;
    }

    public void setChildList(List<FileItem> childList) {
        this.childList = childList;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFold(boolean fold) {
        isFold = fold;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPathType(int pathType) {
        this.pathType = pathType;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
