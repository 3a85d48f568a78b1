package app.common.base.save;

/** What the save dialog chose: a size and a file format (".png" or ".jpg"). */
public class SaveOption {
    public SaveOption2 size;
    public String format;

    public SaveOption(SaveOption2 size, String format) {
        this.size = size;
        this.format = format;
    }

    public String getExtension() {
        return format;
    }
}
