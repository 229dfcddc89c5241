package unnamed;

/** Stand-in for PRDownloader's Error (not served): why a FileDownloader download failed. */
public class DownloadError extends Exception {
    public DownloadError(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
