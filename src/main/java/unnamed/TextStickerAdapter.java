/*
 * Backs a RecyclerView of text stickers, where each row shows either the fully downloaded sticker
 * from private app storage or a thumbnail, along with download and retry controls. Binding a row
 * starts a thumbnail download when the device is online and the thumbnail is absent. The retry
 * button goes through retryDownload, startDownload and downloadSticker, and a successful download
 * reports the sticker to the ready listener. Stickers and thumbnails live in two private
 * directories, and each file sits inside a folder with the same name: the title plus ".png".
 * Callers attach the click and ready listeners through setters after construction.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.alberio.editor.birdphotoframe.birdphotoeditor.R;
import com.alberio.editor.birdphotoframe.birdphotoeditor.online.publicmodel.Textsticker;
import com.alberio.editor.birdphotoframe.birdphotoeditor.online.utils.SquareImageView;

import java.io.File;
import java.util.List;

/**
 * Each row is created from row_sticker_item and bound by position, and every storage path is built
 * from the sticker's title.
 */
public class TextStickerAdapter extends RecyclerView.Adapter<TextStickerAdapter.StickerViewHolder> {

    /**
     * The reference is stored as given, so getItemCount and every bind read this list directly.
     */
    public List<Textsticker> stickers;

    public LayoutInflater inflater;
    /**
     * Optional: onClick does nothing while this is null.
     */
    public ItemClickListener clickListener;


    public Context context;
    public StickerReadyListener readyListener;

    /**
     * A LayoutInflater is taken from this context once, for onCreateViewHolder. The same context
     * also supplies the private directories, toasts and Glide requests.
     */
    public TextStickerAdapter(Context context, List<Textsticker> stickers) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.stickers = stickers;
    }

    /**
     * True only when an active network exists and reports itself connected. With no active network
     * the result is false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Returns the default display's width in pixels for its current orientation; onBindViewHolder
     * sizes each row from it.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Restarts the full sticker download for the row bound at position, targeting
     * fireTextStickerDir/<stickerName>/<stickerName>. If that file already exists, nothing
     * happens. When offline, the only effect is a short toast.
     */
    private void retryDownload(String stickerName, final StickerViewHolder holder, final int position, View v) {
        if (isNetworkAvailable(context)) {
            try {
                final File stickerDirectory = getCacheDir("fireTextStickerDir");
                // For title "Hello", this gives a folder named Hello.png under the sticker root,
                // which will hold the file Hello.png.
                final File mkdir = new File(stickerDirectory + "/" + stickerName);
                // The folder is created first so the downloader has a directory to write the file
                // into.
                if (!mkdir.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    mkdir.mkdirs();
                }
                File file = new File(mkdir, stickerName);
                if (!file.exists()) {
                    // The progress bar is shown and both buttons are hidden while the download
                    // runs; onFailure shows the buttons again.
                    holder.loadingBar.setVisibility(View.VISIBLE);
                    // The URL is read from the sticker at the bound position now, not when the
                    // download finishes.
                    startDownload(position, holder.loadingBar, holder.downloadButton, stickers.get(position).getFileUrl(), mkdir.getPath(), stickerName, holder.retryButton);
                    holder.downloadButton.setVisibility(View.GONE);
                    holder.retryButton.setVisibility(View.GONE);

                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        } else {
            Toast.makeText(context, "no internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only reorders its arguments for downloadSticker; retry is the view that onFailure shows
     * again.
     */
    public final void startDownload(final int pos, final ProgressBar loadingBar, final ImageView downloadButton, final String URL, final String folderPath, final String fileName, final ImageView retry) {
        downloadSticker(pos, URL, folderPath, fileName, loadingBar, downloadButton, retry);
    }

    /**
     * Only reorders its arguments for downloadThumb.
     */
    public final void startThumbDownload(final int pos, final ProgressBar loadingBar, final ImageView downloadButton, final String URL, final String folderPath, final String fileName, final ImageView premium) {
        downloadThumb(pos, URL, folderPath, fileName, loadingBar, downloadButton, premium);
    }

    /*  Download Sticker files to the app's sticker folder*/
    public final void downloadSticker(final int pos, String URL, String folderPath, String fileName, ProgressBar loadingBar, ImageView downloadButton, ImageView retry) {
        // Both callbacks use the views and the position captured here. onSuccess hides the progress bar
        // and both buttons, then passes "<title>.png" and the sticker to readyListener.
        // setReadyListener must be called first; otherwise the NullPointerException is caught and
        // printed and nobody is told.
        FileDownloader.download(URL, folderPath, fileName)
                .build()
                .start(new DownloadCallback() {
                    // Exceptions, including a missing ready listener, are caught and printed here,
                    // so the download itself is not affected.
                    @Override
                    public void onSuccess() {
                        try {
                            loadingBar.setVisibility(View.GONE);
                            downloadButton.setVisibility(View.GONE);
                            retry.setVisibility(View.GONE);
                            // The name handed over is the title plus ".png", the same string used
                            // for both the folder and the file.
                            readyListener.onStickerReady((stickers.get(pos).getTitle()) + ".png",stickers.get(pos));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Puts the row back to its not-downloaded look: the progress bar is hidden,
                    // and download and retry are shown so retryDownload can be triggered again. It
                    // then removes anything at fireTextStickerDir/<fileName> and shows a "download
                    // failed" toast.
                    @Override
                    public void onFailure(DownloadError e) {
                        try {
                            loadingBar.setVisibility(View.GONE);
                            downloadButton.setVisibility(View.VISIBLE);
                            retry.setVisibility(View.VISIBLE);
                            final File stickerDirectory = getCacheDir("fireTextStickerDir");
                            final File imageFile = new File(stickerDirectory + "/" + fileName);
                            if (imageFile.exists()) {
                                //noinspection ResultOfMethodCallIgnored
                                imageFile.delete();
                            }
                            Toast.makeText(context,"download failed",Toast.LENGTH_SHORT).show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    // Sticker thumb Download to the app's thumb folder
    public final void downloadThumb(final int pos, String URL, String folderPath, String fileName, ProgressBar loadingBar, ImageView downloadButton, ImageView premium) {
        // Thumbnail download. Neither outcome changes any view. Only onFailure removes the file named
        // fileName in its folder under the thumb root. The view passed as premium is never touched.
        FileDownloader.download(URL, folderPath, fileName)
                .build()
                .start(new DownloadCallback() {
                    // Exceptions here are printed and otherwise ignored.
                    @Override
                    public void onFailure(DownloadError e) {
                        try {
                            final File stickerDirectory = getCacheDir("textStickerThumbDir");
                            // This matches the path onBindViewHolder checks. For example, fileName
                            // Hello.png gives <thumb root>/Hello.png/Hello.png, so after a failure
                            // the next online bind sees no file and downloads again.
                            final File imageFile = new File(stickerDirectory + "/" + fileName + "/" + fileName);
                            if (imageFile.exists()) {
                                //noinspection ResultOfMethodCallIgnored
                                imageFile.delete();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }

                    // Intentionally empty: the next bind finds the stored file, and an offline
                    // bind loads it from disk.
                    @Override
                    public void onSuccess() {
                    }
                });
    }

    /**
     * Returns the app-private directory of this name through Context.getDir, which creates it if
     * needed. This is not the cache directory, so the system does not clear it as cache.
     */
    public final File getCacheDir(String folderName) {
        return context.getDir(folderName, Context.MODE_PRIVATE);
    }


    /**
     * Binding runs in three stages: set the badge and start any thumbnail download, hide both
     * buttons, then load an image whose source depends on network state and on which files exist.
     * Any exception is printed, which leaves the row bound only up to that point.
     */
    @Override
    public void onBindViewHolder(@NonNull final StickerViewHolder holder, int position) {

        try {
            holder.border.setVisibility(View.VISIBLE);

            String thumbURL = stickers.get(position).getThumbUrl();
            // This one name serves as both folder and file name; for example, title "Hello" gives
            // "Hello.png".
            String stickerName = stickers.get(position).getTitle() + ".png";

            // A getPromoted value of 0 hides the premium badge, and any other value shows it.
            if(stickers.get(position).getPromoted()==0) {
                holder.premiumBadge.setVisibility(View.GONE);
            }
            else {
                holder.premiumBadge.setVisibility(View.VISIBLE);
            }

            if (position >= stickers.size()) {
                return;
            }

            try {
                // Offline, no thumbnail download is attempted here.
                if(!isNetworkAvailable(context)) {

                }
                else {
                    /// local thumbnail check
                    final File stickerDirectory = getCacheDir("textStickerThumbDir");
                    String thumbName = stickers.get(position).getTitle() + ".png";
                    // Thumbnails use the same layout as stickers: a folder named <title>.png
                    // holding a file with that name.
                    final File mkdir = new File(stickerDirectory + "/" + thumbName);
                    if (!mkdir.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        mkdir.mkdirs();
                    }
                    File file = new File(mkdir, thumbName);
                    // The thumbnail is downloaded only when it is absent, so a stored one is not
                    // fetched again on every bind.
                    if (!file.exists()) {
                        startThumbDownload(position, holder.loadingBar, holder.downloadButton, stickers.get(position).getThumbUrl(), mkdir.getPath(), thumbName, holder.premiumBadge);
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                // This runs even when the lookup above throws, so every bind starts with both
                // buttons hidden; a Glide listener below decides whether to show them.
                holder.downloadButton.setVisibility(View.GONE);
                holder.retryButton.setVisibility(View.GONE);


            }
            // Four cases follow: online or offline, each split by whether the full sticker file
            // exists. A stored sticker always loads from disk with both buttons hidden. Otherwise,
            // online loads thumbURL and offline loads the stored thumbnail, and both show the
            // buttons on success.
            if(isNetworkAvailable(context)) {
                /// Downloaded stickers checking
                final File stickerDirectory = getCacheDir("fireTextStickerDir");
                final File imageFile = new File(stickerDirectory + "/" + stickerName);
                // The sticker counts as stored only once its file is inside the per-sticker
                // folder; retryDownload creates the folder before the download ends.
                if (new File(imageFile, stickerName).exists()) {
                    // thumbnail(0.1f) first shows a tenth-size version while the full image
                    // decodes, and centerCrop fills the square view.
                    Glide
                            .with(context)
                            .load(Uri.fromFile(new File(imageFile.getPath() + "/" + stickerName)))
                            .thumbnail(0.1f)
                            .centerCrop()
                            .listener(new RequestListener<Drawable>() {
                                // onLoadFailed only shows the shimmer; the buttons keep the hidden state set
                                // in finally.
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    holder.shimmerContainer.setVisibility(View.VISIBLE);
                                    // Returning true marks the failure as handled, so Glide does
                                    // not apply its own error handling to the target; the shimmer
                                    // stays visible instead.
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    holder.shimmerContainer.setVisibility(View.GONE);
                                    holder.downloadButton.setVisibility(View.GONE);
                                    holder.retryButton.setVisibility(View.GONE);
                                    holder.stickerImage.setImageDrawable(resource);
                                    // Returning true stops Glide from setting the resource on the
                                    // target itself, which is why setImageDrawable is called just
                                    // above.
                                    return true;
                                }
                            })
                            .into(holder.stickerImage);
                } else {
                    // No stored sticker while online: the remote thumbnail is loaded, and on
                    // success both buttons appear so the user can fetch the sticker.
                    Glide
                            .with(context)
                            .load(thumbURL)
                            .thumbnail(0.1f)
                            .centerCrop()
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    holder.shimmerContainer.setVisibility(View.VISIBLE);
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    holder.shimmerContainer.setVisibility(View.GONE);
                                    holder.downloadButton.setVisibility(View.VISIBLE);
                                    holder.retryButton.setVisibility(View.VISIBLE);
                                    holder.stickerImage.setImageDrawable(resource);
                                    return true;
                                }
                            })
                            .into(holder.stickerImage);
                }

            }
            else {
                // Offline, the thumbnail can come only from disk, so the stored-sticker check is
                // repeated before falling back to the saved thumbnail.
                final File stickerDirectory = getCacheDir("fireTextStickerDir");
                final File imageFile = new File(stickerDirectory + "/" + stickerName);
                if (new File(imageFile, stickerName).exists()) {
                    Glide
                            .with(context)
                            .load(Uri.fromFile(new File(imageFile.getPath() + "/" + stickerName)))
                            .thumbnail(0.1f)
                            .centerCrop()
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    holder.shimmerContainer.setVisibility(View.VISIBLE);
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    holder.shimmerContainer.setVisibility(View.GONE);
                                    holder.downloadButton.setVisibility(View.GONE);
                                    holder.retryButton.setVisibility(View.GONE);
                                    holder.stickerImage.setImageDrawable(resource);
                                    return true;
                                }
                            })
                            .into(holder.stickerImage);
                } else {
                    // Falls back to the thumbnail saved by downloadThumb; stickerName and
                    // thumbName hold the same string. If no thumbnail was ever stored,
                    // onLoadFailed shows the shimmer.
                    final File stickerRootDirectory = getCacheDir("textStickerThumbDir");
                    String thumbName = stickers.get(position).getTitle() + ".png";
                    final File mainFile = new File(stickerRootDirectory + "/" + thumbName);
                    Glide
                            .with(context)
                            .load(Uri.fromFile(new File(mainFile.getPath() + "/" + stickerName)))
                            .thumbnail(0.1f)
                            .centerCrop()
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    holder.shimmerContainer.setVisibility(View.VISIBLE);
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    holder.shimmerContainer.setVisibility(View.GONE);
                                    // The buttons appear even offline; pressing retry then only
                                    // shows retryDownload's no-internet toast.
                                    holder.downloadButton.setVisibility(View.VISIBLE);
                                    holder.retryButton.setVisibility(View.VISIBLE);
                                    holder.stickerImage.setImageDrawable(resource);
                                    return true;
                                }
                            })
                            .into(holder.stickerImage);
                }
            }


            // Each bind replaces the earlier listener. The position and stickerName are fixed at
            // bind time, so retry downloads the sticker bound here.
            holder.retryButton.setOnClickListener(v -> {
                retryDownload(stickerName, holder, position, v);
            });

               // Padding is in raw pixels, 41 on each side, and is not scaled for screen density.
               holder.stickerImage.setPadding(41, 41, 41, 41);

              // The row becomes a square one fifth of the screen width, truncated to int; a 1080
              // px wide screen gives 216 by 216.
              holder.mainLayout.getLayoutParams().width = (int) (getScreenWidth(context) * 0.2);
              holder.mainLayout.getLayoutParams().height = (int) (getScreenWidth(context) * 0.2);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces any earlier listener. Running downloads read the field when they finish, so they
     * report to whichever listener is set at that point.
     */
    public void setReadyListener(StickerReadyListener readyListener) {
        this.readyListener = readyListener;
    }


    /**
     * Inflates without attaching, because RecyclerView adds the row itself. viewType is ignored,
     * so all rows share one layout.
     */
    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_sticker_item, parent, false);
        return new StickerViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return stickers.size();
    }

    // View Holder Class
    public class StickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SquareImageView stickerImage;
        public ProgressBar loadingBar;
        public SquareImageView downloadButton;
        public SquareImageView retryButton;
        public RelativeLayout mainLayout;
        public SquareImageView border;
        public ProgressBar shimmerContainer;
        public ImageView  premiumBadge;

        public StickerViewHolder(View itemView) {
            super(itemView);

            mainLayout = itemView.findViewById(R.id.lin_main);
            border = itemView.findViewById(R.id.rlBorder);
            stickerImage = itemView.findViewById(R.id.ivSticker);
            loadingBar = itemView.findViewById(R.id.progressBar);
            downloadButton = itemView.findViewById(R.id.ivDownload);
            retryButton = itemView.findViewById(R.id.squareLayout);
            shimmerContainer = itemView.findViewById(R.id.shimmer_view_container);
            // Only the sticker image reports clicks through this holder; the retry button gets its
            // listener in onBindViewHolder.
            stickerImage.setOnClickListener(this);
            premiumBadge=itemView.findViewById(R.id.ivPremium);
        }

        /**
         * Uses the holder's adapter position at click time rather than the position from bind, and
         * passes the title plus ".png" along with the sticker.
         */
        @Override
        public void onClick(View view) {

            if (clickListener != null) {
                clickListener.onItemClick(view,(stickers.get(getAdapterPosition()).getTitle())+".png",stickers.get(getAdapterPosition()));
            }
        }
    }



    // Sticker downloaded listener
    public interface StickerReadyListener {
        /**
         * Called from downloadSticker's onSuccess with the title plus ".png" and the downloaded
         * sticker.
         */
        void onStickerReady(String sticker, Textsticker sti);
    }


    /**
     * Passing null turns off click reporting, since onClick checks for null.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }


    public interface ItemClickListener {
        /**
         * Receives the clicked view, the sticker's file name and the sticker itself.
         */
        void onItemClick(View view, String stickerName, Textsticker sti);
    }


}
