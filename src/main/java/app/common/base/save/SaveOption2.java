package app.common.base.save;

/** One size that the save dialog offers: its quality name and its pixel size. */
public class SaveOption2 {
    public String name;
    public int width, height;

    public SaveOption2(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }
}
