/*
 * Holds one save size as an immutable name, width and height; the getters only hand back these
 * final fields.
 */
package app.common.base.save;

/** One size that a picture can be saved at. */
public class SaveSizeOption {
    public final String name;
    public final int width;
    public final int height;

    public SaveSizeOption(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    /**
     * getQuality and getQualityName both return the same name field.
     */
    public String getQuality() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getQualityName() {
        return name;
    }
}
