package app.common.base.save;

/** The choice made in the save dialog: a size and a file format (".jpg" or ".png"). */
public class SaveOption {
    public final SaveOption2 size;
    public final String format;

    public SaveOption(SaveOption2 size, String format) {
        this.size = size;
        this.format = format;
    }

    public String getExtension() {
        return format;
    }

    public SaveOption2 getSizeOption() {
        return size;
    }

    public String getSuffix() {
        return format;
    }

    public SaveOption2 getSize() {
        return size;
    }
}
