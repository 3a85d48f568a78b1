package app.common.base.save;

/** What the save dialog hands back: the size and the format (".png" or ".jpg"). */
public class SaveOption {
    public final SaveSize size;
    public final String format;

    public SaveOption(SaveSize size, String format) {
        this.size = size;
        this.format = format;
    }

    public String getExtension() {
        return format;
    }
}
