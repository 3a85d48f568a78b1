package app.common.base.save;

/** A size offered by the double exposure screen's save dialog. */
public class SaveSize extends SaveOption2 {
    public SaveSize(String name, int width, int height) {
        super(name, width, height);
    }
}
