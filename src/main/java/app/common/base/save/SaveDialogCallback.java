package app.common.base.save;

/** Hears what the save dialog chose. */
public interface SaveDialogCallback {
    /** showAgain is false once the user asks not to see the dialog on later saves. */
    void onResult(SaveOption option, boolean showAgain);

    void onFail();
}
