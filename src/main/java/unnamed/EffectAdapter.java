/*
 * Shows downloadable effects as square grid cells and keeps two files per effect in app-private
 * folders: a thumbnail under effectThumbDir and the effect itself under fireEffectDir, each stored
 * as the title plus .png inside a folder of that same name. Binding a row starts a thumbnail
 * download when one is missing and the device is online. Whether the effect file already exists
 * decides which image source is used and whether the download overlay shows. A tap on the overlay
 * runs downloadSticker, which reports a finished download to the OnDownloadListener, while a tap
 * on the image goes to the OnStickerClickListener; both listeners are set after construction
 * through their setters.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.alberio.editor.birdphotoframe.birdphotoeditor.R;
import com.alberio.editor.birdphotoframe.birdphotoeditor.online.publicmodel.Effect;
import com.alberio.editor.birdphotoframe.birdphotoeditor.online.utils.SquareImageView;

import java.io.File;
import java.util.List;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.StickerViewHolder> {
    /**
     * Receives image taps; while it is null, taps do nothing.
     */
    public OnStickerClickListener clickListener;
    /**
     * Receives finished effect downloads from fetchFireEffect.
     */
    public OnDownloadListener downloadListener;
    public Context context;
    public LayoutInflater inflater;
    /**
     * The caller's list, kept by reference; every position in this adapter and its download
     * callbacks indexes it.
     */
    public List<Effect> stickers;

    public class StickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout mainLayout;
        /**
         * Shown when the cell's image load fails and hidden once a load succeeds.
         */
        public ProgressBar shimmerView;
        public SquareImageView stickerImage;
        /**
         * The download overlay: tapping it starts downloadSticker, and it is hidden while the
         * effect file exists or a download runs.
         */
        public SquareImageView squareLayout;
        public ProgressBar progressBar;
        /**
         * Shown and hidden together with squareLayout throughout the adapter.
         */
        public SquareImageView downloadButton;
        /**
         * Visible only for effects whose promoted value is not 0.
         */
        public ImageView premiumBadge;

        public StickerViewHolder(View view) {
            super(view);
            this.mainLayout = (RelativeLayout) view.findViewById(R.id.lin_main);
            this.shimmerView = (ProgressBar) view.findViewById(R.id.shimmer_view_container);
            this.stickerImage = (SquareImageView) view.findViewById(R.id.ivSticker);
            this.squareLayout = (SquareImageView) view.findViewById(R.id.squareLayout);
            this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            this.downloadButton = (SquareImageView) view.findViewById(R.id.ivDownload);
            // Only the image gets a click listener here; the overlay's listener is set again on
            // every bind.
            this.stickerImage.setOnClickListener(this);
            this.premiumBadge = (ImageView) view.findViewById(R.id.ivPremium);
        }

        @Override
        public void onClick(View view) {
            if (EffectAdapter.this.clickListener != null) {
                // The position is read at tap time, and the name passed is the one the effect's
                // files are stored under: title plus .png.
                EffectAdapter.this.clickListener.onClick(view, EffectAdapter.this.stickers.get(getAdapterPosition()).getTitle() + ".png", EffectAdapter.this.stickers.get(getAdapterPosition()));
            }
        }
    }

    /**
     * Called after an effect file finished downloading, with the stored file name and the effect.
     */
    public interface OnDownloadListener {
        void onDownload(String fileName, Effect effect);
    }

    public interface OnStickerClickListener {
        void onClick(View view, String fileName, Effect effect);
    }

    /**
     * Both listeners start unset.
     */
    public EffectAdapter(Context context, List<Effect> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.stickers = list;
    }

    /**
     * The view argument is not used; position selects the effect whose file URL is fetched.
     */
    private void downloadSticker(String fileName, StickerViewHolder stickerViewHolder, int position, View view) {
        if (isNetworkAvailable(this.context)) {
            try {
                // For an effect titled Flame this is the folder Flame.png inside the fireEffectDir
                // folder, and the effect file is Flame.png inside it.
                File effectDir = new File(getAppDirectory("fireEffectDir") + "/" + fileName);
                if (!effectDir.exists()) {
                    effectDir.mkdirs();
                }
                // An effect already on disk is not fetched again, so a tap then changes nothing.
                if (!new File(effectDir, fileName).exists()) {
                    // The progress bar takes the place of the download controls until a callback
                    // hides it.
                    stickerViewHolder.progressBar.setVisibility(View.VISIBLE);
                    downloadFireEffect(position, stickerViewHolder.progressBar, stickerViewHolder.downloadButton, this.stickers.get(position).getFileUrl(), effectDir.getPath(), fileName, stickerViewHolder.squareLayout);
                    stickerViewHolder.downloadButton.setVisibility(View.GONE);
                    stickerViewHolder.squareLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Offline, nothing starts and only a toast tells the user.
            Toast.makeText(this.context, "no internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Forwards to fetchFireEffect, only reordering the arguments.
     */
    public final void downloadFireEffect(final int position, final ProgressBar progressBar, final ImageView downloadButton, String url, String dirPath, final String fileName, final ImageView squareLayout) {
        fetchFireEffect(position, url, dirPath, fileName, progressBar, downloadButton, squareLayout);
    }

    /**
     * Forwards to fetchThumbnail, only reordering the arguments.
     */
    public final void downloadThumbnail(final int position, final ProgressBar progressBar, final ImageView downloadButton, String url, String dirPath, final String fileName, final ImageView badge) {
        fetchThumbnail(position, url, dirPath, fileName, progressBar, downloadButton, badge);
    }

    public final void fetchFireEffect(final int position, String url, String dirPath, final String fileName, final ProgressBar progressBar, final ImageView downloadButton, final ImageView squareLayout) {
        // The callbacks only touch the views and listener captured here; the file URL and target
        // folder come from the caller.
        FileDownloader.download(url, dirPath, fileName).build().start(new DownloadCallback() {
            @Override
            public void onSuccess() {
                try {
                    // All three controls stay hidden, which is the same look a later bind gives
                    // once the effect file exists.
                    progressBar.setVisibility(View.GONE);
                    downloadButton.setVisibility(View.GONE);
                    squareLayout.setVisibility(View.GONE);
                    // Uses the position captured when the download started to pick the effect
                    // reported.
                    EffectAdapter.this.downloadListener.onDownload(EffectAdapter.this.stickers.get(position).getTitle() + ".png", EffectAdapter.this.stickers.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(DownloadError error) {
                try {
                    progressBar.setVisibility(View.GONE);
                    // The download controls come back so the user can tap to try again.
                    downloadButton.setVisibility(View.VISIBLE);
                    squareLayout.setVisibility(View.VISIBLE);
                    File file = new File(EffectAdapter.this.getAppDirectory("fireEffectDir") + "/" + fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                    // Failures in these view updates are caught and only printed, so a failed
                    // callback never reaches the downloader.
                    Toast.makeText(EffectAdapter.this.context, "download failed", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void fetchThumbnail(final int position, String url, String dirPath, final String fileName, final ProgressBar progressBar, final ImageView downloadButton, final ImageView badge) {
        FileDownloader.download(url, dirPath, fileName).build().start(new DownloadCallback() {
            // Nothing changes on screen; later binds load the stored thumbnail when the effect
            // file exists or the device is offline.
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(DownloadError error) {
                try {
                    // Removes whatever file was left behind, so the existence check in
                    // onBindViewHolder starts the download again on a later online bind.
                    File file = new File(EffectAdapter.this.getAppDirectory("effectThumbDir") + "/" + fileName + "/" + fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final File getAppDirectory(String name) {
        // Context.getDir returns a private folder of the app, created if it does not exist yet.
        return this.context.getDir(name, Context.MODE_PRIVATE);
    }

    /**
     * Width in pixels of the default display, used to size each cell.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static boolean isNetworkAvailable(Context context) {
        // No active network gives null and counts as offline.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            return activeNetworkInfo.isConnected();
        }
        return false;
    }

    @Override
    public void onBindViewHolder(final StickerViewHolder stickerViewHolder, final int i) {
        // Assigned inside the try but used after it; the catch returns, so both are always set
        // when the second half runs.
        final String thumbUrl;
        final String fileName;
        try {
            thumbUrl = this.stickers.get(i).getThumbUrl();
            fileName = this.stickers.get(i).getTitle() + ".png";
            // Set on every bind because holders are recycled: promoted 0 hides the badge, and any
            // other value shows it.
            if (this.stickers.get(i).getPromoted().intValue() == 0) {
                stickerViewHolder.premiumBadge.setVisibility(View.GONE);
            } else {
                stickerViewHolder.premiumBadge.setVisibility(View.VISIBLE);
            }
            if (i >= this.stickers.size()) {
                return;
            }
            // Thumbnails are only fetched online, and only when the file is not yet on disk.
            if (isNetworkAvailable(this.context)) {
                try {
                    // Same layout as the effect files: a folder named title plus .png holding a
                    // file of that name.
                    File thumbDir = new File(getAppDirectory("effectThumbDir") + "/" + this.stickers.get(i).getTitle() + ".png");
                    if (!thumbDir.exists()) {
                        thumbDir.mkdirs();
                    }
                    if (!new File(thumbDir, this.stickers.get(i).getTitle() + ".png").exists()) {
                        downloadThumbnail(i, stickerViewHolder.progressBar, stickerViewHolder.downloadButton, this.stickers.get(i).getThumbUrl(), thumbDir.getPath(), this.stickers.get(i).getTitle() + ".png", stickerViewHolder.premiumBadge);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Any failure in this first half ends the bind before the image or the overlay click
            // listener is set.
            e.printStackTrace();
            return;
        }
        try {
            // Resets controls a recycled holder may still show; the load listeners below show them
            // again only for effects not yet downloaded.
            stickerViewHolder.downloadButton.setVisibility(View.GONE);
            stickerViewHolder.squareLayout.setVisibility(View.GONE);
            if (isNetworkAvailable(this.context)) {
                // If the effect is downloaded, the stored thumbnail is shown with no controls;
                // otherwise a thumbnail is shown with the download controls.
                File effectFile = new File(getAppDirectory("fireEffectDir") + "/" + fileName + "/" + fileName);
                if (effectFile.exists()) {
                    ((RequestBuilder<Drawable>) Glide.with(this.context).load(Uri.fromFile(new File(new File(getAppDirectory("effectThumbDir") + "/" + this.stickers.get(i).getTitle() + ".png").getPath() + "/" + fileName))).thumbnail(0.1f).centerCrop()).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                            stickerViewHolder.shimmerView.setVisibility(View.VISIBLE);
                            // Returning true means Glide applies no error drawable of its own, and
                            // the shimmer view shows instead.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource source, boolean isFirstResource) {
                            stickerViewHolder.shimmerView.setVisibility(View.GONE);
                            stickerViewHolder.downloadButton.setVisibility(View.GONE);
                            stickerViewHolder.squareLayout.setVisibility(View.GONE);
                            stickerViewHolder.stickerImage.setImageDrawable(drawable);
                            // Returning true means Glide does not set the drawable on the target
                            // itself, so it is set just above.
                            return true;
                        }
                    }).into(stickerViewHolder.stickerImage);
                } else {
                    ((RequestBuilder<Drawable>) Glide.with(this.context).load(thumbUrl).thumbnail(0.1f).centerCrop()).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                            stickerViewHolder.shimmerView.setVisibility(View.VISIBLE);
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource source, boolean isFirstResource) {
                            stickerViewHolder.shimmerView.setVisibility(View.GONE);
                            // The effect is not yet downloaded, so the controls appear once the
                            // network thumbnail arrives.
                            stickerViewHolder.downloadButton.setVisibility(View.VISIBLE);
                            stickerViewHolder.squareLayout.setVisibility(View.VISIBLE);
                            stickerViewHolder.stickerImage.setImageDrawable(drawable);
                            return true;
                        }
                    }).into(stickerViewHolder.stickerImage);
                }
            } else {
                // The offline branch makes the same downloaded-or-not choice as the online one.
                File effectFile = new File(getAppDirectory("fireEffectDir") + "/" + fileName + "/" + fileName);
                if (effectFile.exists()) {
                    ((RequestBuilder<Drawable>) Glide.with(this.context).load(Uri.fromFile(new File(new File(getAppDirectory("effectThumbDir") + "/" + this.stickers.get(i).getTitle() + ".png").getPath() + "/" + fileName))).thumbnail(0.1f).centerCrop()).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                            stickerViewHolder.shimmerView.setVisibility(View.VISIBLE);
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource source, boolean isFirstResource) {
                            stickerViewHolder.shimmerView.setVisibility(View.GONE);
                            stickerViewHolder.downloadButton.setVisibility(View.GONE);
                            stickerViewHolder.squareLayout.setVisibility(View.GONE);
                            stickerViewHolder.stickerImage.setImageDrawable(drawable);
                            return true;
                        }
                    }).into(stickerViewHolder.stickerImage);
                } else {
                    // Offline and not downloaded: only a thumbnail stored by an earlier online
                    // bind can show; if none exists, the load fails and the shimmer shows.
                    File thumbDir = new File(getAppDirectory("effectThumbDir") + "/" + this.stickers.get(i).getTitle() + ".png");
                    ((RequestBuilder<Drawable>) Glide.with(this.context).load(Uri.fromFile(new File(thumbDir.getPath() + "/" + fileName))).thumbnail(0.1f).centerCrop()).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                            stickerViewHolder.shimmerView.setVisibility(View.VISIBLE);
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource source, boolean isFirstResource) {
                            stickerViewHolder.shimmerView.setVisibility(View.GONE);
                            stickerViewHolder.downloadButton.setVisibility(View.VISIBLE);
                            stickerViewHolder.squareLayout.setVisibility(View.VISIBLE);
                            stickerViewHolder.stickerImage.setImageDrawable(drawable);
                            return true;
                        }
                    }).into(stickerViewHolder.stickerImage);
                }
            }
            // The lambda keeps the bind position i, so a tap downloads the effect this row was
            // bound to.
            stickerViewHolder.squareLayout.setOnClickListener(view -> downloadSticker(fileName, stickerViewHolder, i, view));
            // each cell takes a fifth of the screen width
            stickerViewHolder.mainLayout.getLayoutParams().width = (int) (getScreenWidth(this.context) * 0.2d);
            // The height uses the same value, so cells are square: on a 1080-pixel-wide screen
            // both sides are 216.
            stickerViewHolder.mainLayout.getLayoutParams().height = (int) (getScreenWidth(this.context) * 0.2d);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDownloadListener(OnDownloadListener onDownloadListener) {
        this.downloadListener = onDownloadListener;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from row_sticker_item without being attached to the parent yet.
        return new StickerViewHolder(this.inflater.inflate(R.layout.row_sticker_item, parent, false));
    }

    public void setClickListener(OnStickerClickListener onStickerClickListener) {
        this.clickListener = onStickerClickListener;
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list's current size.
        return this.stickers.size();
    }
}
