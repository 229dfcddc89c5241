package unnamed;

/** Stand-in for PRDownloader's listener (not served): told on the main thread how a FileDownloader ended. */
public interface DownloadCallback {
    void onSuccess();

    void onFailure(DownloadError error);
}
