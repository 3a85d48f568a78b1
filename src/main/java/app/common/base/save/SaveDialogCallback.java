package app.common.base.save;

/** Told what the save dialog chose; checkView is whether the dialog is to be shown next time. */
public interface SaveDialogCallback {
    void onError();

    void onSaved(SaveOption option, boolean checkView);
}
