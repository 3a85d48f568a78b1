package app.common.base.save;

/** A size offered by the double exposure screen's save dialog. */
public class SaveSize extends SaveSizeOption {
    public SaveSize(String name, int width, int height) {
        super(name, width, height);
    }
}
