package app.common.base.save;

/** What the save dialog hands back: the chosen size and the file suffix (".jpg" or ".png"). */
public class SaveOption {
    public final SaveOption2 sizeOption;
    public final String suffix;

    public SaveOption(SaveOption2 sizeOption, String suffix) {
        this.sizeOption = sizeOption;
        this.suffix = suffix;
    }

    public SaveOption2 getSizeOption() {
        return sizeOption;
    }

    public String getSuffix() {
        return suffix;
    }
}
