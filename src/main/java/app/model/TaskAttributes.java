/*
 * A plain mutable holder of one boolean and three strings. Task keeps one in its taskPublic1
 * field, separate from its raw public1 string, and neither setter updates the other.
 */
package app.model;

public final class TaskAttributes {

    private boolean isnR;
    private String r;
    private String t;
    private String tag;

    public String getR() {
        return r;
    }

    public String getT() {
        return t;
    }

    public String getTag() {
        return tag;
    }

    public boolean isIsnR() {
        return isnR;
    }

    public void setIsnR(boolean isnR) {
        this.isnR = isnR;
    }

    public void setR(String r) {
        this.r = r;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
