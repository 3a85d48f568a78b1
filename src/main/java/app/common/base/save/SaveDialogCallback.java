package app.common.base.save;

/** Told what the save dialog decided. */
public interface SaveDialogCallback {
    void onFailed();

    /** keepShowing: whether the dialog should come up again on the next save. */
    void onSelected(SaveOption option, boolean keepShowing);
}
