package app.promo.download;

/** Hears how a download of a group of files goes: started, failed, or all of it in place. */
public interface DownloadListener {
    void onDownloadStart();

    void onDownloadError();

    void onAllDownloaded(String urlGroupName, String flag);
}
