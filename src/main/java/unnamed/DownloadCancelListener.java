package unnamed;

import android.content.DialogInterface;

/**
 * User cancel listener for download.
 */
public final class DownloadCancelListener implements DialogInterface.OnClickListener {

    /** The owner that this listener will give information to if the user cancels the download. */
    public final DownloadRequest owner;

    /** Create a new listener that will notify the provided owner that the user canceled the download. */
    public DownloadCancelListener(DownloadRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so any button on the dialog cancels. The fixed text goes
        // to the owner as the reason.
        owner.cancel("User canceled the download.");
    }
}
