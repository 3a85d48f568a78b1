package app.common.base.save;

/** One size a picture can be saved at: its quality name and target size (0 x 0: the full size). */
public class SaveOption2 {
    public final String quality;
    public final int width;
    public final int height;

    public SaveOption2(String quality, int width, int height) {
        this.quality = quality;
        this.width = width;
        this.height = height;
    }

    public String getQuality() {
        return quality;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
