package app.editor.lib.editimage.callbacks.font;

/** Hears how a download of BitmapUtils.download goes, on the main thread. */
public interface FilterPanelCallback {
    void onDownloadStart();

    void onDownloadFinish();

    void onDownloadFailed();
}
