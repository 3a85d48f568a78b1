package app.common.base.save;

/** The choice made in the save dialog: a size and a file format (".jpg" or ".png"). */
public class SaveOption {
    public final SaveSizeOption size;
    public final String format;

    public SaveOption(SaveSizeOption size, String format) {
        this.size = size;
        this.format = format;
    }

    public String getExtension() {
        return format;
    }

    public SaveSizeOption getSizeOption() {
        return size;
    }

    public String getSuffix() {
        return format;
    }

    public SaveSizeOption getSize() {
        return size;
    }
}
