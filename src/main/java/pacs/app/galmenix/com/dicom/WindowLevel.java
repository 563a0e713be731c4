/*
 * Holds a mutable window width and level pair, where (0, 0) counts as the default. Its text form
 * looks like "WW:250 WL:50".
 */
package pacs.app.galmenix.com.dicom;

public class WindowLevel {

    public int width;
    public int level;


    public WindowLevel(int width, int level) {
        this.width = width;
        this.level = level;
    }

    public boolean isDefault() {
        return width == 0 && level == 0;
    }

    @Override
    public String toString() {
        return "WW:" + width + " WL:" + level;
    }

}
