/*
 * Holds a theme's name, description and colors as three strings with getters and setters; no
 * parsing or validation is done here.
 */
package app.model;

public final class ThemeBean {
    private String colors;
    private String desc;
    private String name;

    public String getColors() {
        return colors;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public void setColors(String colors) {
        this.colors = colors;
    }

    public void setDesc(String desc) {
         this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }
}
