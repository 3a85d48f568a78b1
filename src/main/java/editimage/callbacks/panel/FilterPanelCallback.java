package editimage.callbacks.panel;

/** Hears how a filter zip of BitmapUtils.downloadFilterZip goes, on the main thread. */
public interface FilterPanelCallback {
    void onStart();

    /** The zip is downloaded and unpacked into its folder. */
    void onSuccess();

    void onFailure();
}
