package app.common.base.save;

/** Told what the save dialog's user chose. */
public interface SaveDialogCallback {
    void onError();

    /** showAgain is false when the user asked not to be asked again. */
    void onSave(SaveOption saveOption, boolean showAgain);
}
