package app.common.base.save;

/** One size the save dialog offers: its name and the width and height a picture is saved at. */
public class SaveSize {
    public final String name;
    public final int targetWidth;
    public final int targetHeight;

    public SaveSize(String name, int targetWidth, int targetHeight) {
        this.name = name;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }
}
