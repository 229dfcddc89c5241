/*
 * Shows a list of Background items as a RecyclerView grid of square tiles and keeps two
 * app-private caches, thumbnails under backgroundThumbDir and full images under fireBackgroundDir.
 * onBindViewHolder picks each tile's image source from connectivity and download state, and starts
 * a thumbnail download when the cached copy is missing. Tapping a tile's download overlay runs
 * onDownloadClicked. That either starts the full download or, for promoted items, goes through
 * showRewardDialog, showRewardAd, unlockBackground and loadFireBackground. Finished downloads and
 * applied selections are reported to readyListener, so it must be set before any of these paths
 * run; taps on the image itself go to clickListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alberio.editor.birdphotoframe.birdphotoeditor.R;
import com.alberio.editor.birdphotoframe.birdphotoeditor.online.publicmodel.Background;
import com.alberio.editor.birdphotoframe.birdphotoeditor.online.utils.SquareImageView;

import java.io.File;
import java.util.List;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {
    public Context context;
    public List<Background> backgrounds;
    public LayoutInflater inflater;
    /**
     * Holds -1 until applyBackground first stores a holder's adapter position here; that method
     * redraws both the old and the new position so only one tile looks selected.
     */
    public int selectedPosition = -1;
    /**
     * Null is allowed here, because onClick checks it; readyListener is called with no null check
     * in applyBackground and in the download success callback.
     */
    public OnBackgroundClickListener clickListener;
    public OnBackgroundReadyListener readyListener;

    /**
     * The list is kept as given, not copied, and getItemCount reads its size on each call, so
     * callers that change it must also call a notify method.
     */
    public BackgroundAdapter(Context context, List<Background> backgrounds) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.backgrounds = backgrounds;
    }

    @Override
    public BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to RecyclerView, while parent
        // still supplies the layout params.
        return new BackgroundViewHolder(inflater.inflate(R.layout.row_sticker_item, parent, false));
    }

    /**
     * Binds in three steps: set the premium badge, make sure a cached thumbnail exists when
     * online, then load an image with Glide. The image source depends on two flags. A downloaded
     * item loads its full image file in both the online and the offline branch. A non-downloaded
     * item loads thumbUrl from the network when online, and the cached thumbnail file when
     * offline. Any exception is printed, and the holder keeps whatever views it had from its last
     * bind.
     */
    @Override
    public void onBindViewHolder(BackgroundViewHolder holder, int position) {
        try {
            String thumbUrl = backgrounds.get(position).getThumbUrl();
            String fileName = backgrounds.get(position).getTitle() + ".png";
            // The badge shows only for items that are not downloaded and whose promoted value is
            // 1; a downloaded item never shows it.
            if (backgrounds.get(position).isDownloaded(context)) {
                holder.premiumBadge.setVisibility(View.GONE);
            } else if (backgrounds.get(position).getPromoted() == 1) {
                holder.premiumBadge.setVisibility(View.VISIBLE);
            } else {
                holder.premiumBadge.setVisibility(View.GONE);
            }
            if (position >= backgrounds.size()) {
                return;
            }
            if (isNetworkAvailable(context)) {
                try {
                    // Thumbnails are stored as a directory named after the file that holds the
                    // file itself; for title "sky" the path is backgroundThumbDir/sky.png/sky.png.
                    File backgroundThumbDirectory = getBackgroundDir("backgroundThumbDir"); // Directory
                    String fileNames = backgrounds.get(position).getTitle() + ".png"; // Filename
                    File dir = new File(backgroundThumbDirectory + "/" + fileNames); // Per-item directory

                    if (!dir.exists()) {
                        // The per-item directory has to exist before the downloader writes into
                        // it.
                        dir.mkdirs();
                    }

                    File file = new File(dir, fileNames); // Full path with file name

                    // The download starts only when no cached copy exists, so later binds of the
                    // same item don't download again; a failure here is printed and the image load
                    // below still runs.
                    if (!file.exists()) {
                        downloadThumbnail(position, holder.progressBar, holder.downloadIcon, backgrounds.get(position).getThumbUrl(), dir.getPath(), fileNames, holder.premiumBadge);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Both overlays are hidden first; only the listeners for non-downloaded items make
            // them visible again once an image is ready.
            holder.downloadIcon.setVisibility(View.GONE);
            holder.squareLayout.setVisibility(View.GONE);
            if (isNetworkAvailable(context)) {
                // Full images use the same layout as thumbnails,
                // fireBackgroundDir/<title>.png/<title>.png, which is also where onDownloadClicked
                // saves them.
                File backgroundThumbDirectory = getBackgroundDir("fireBackgroundDir"); // Directory
                File dir = new File(backgroundThumbDirectory + "/" + fileName); // Per-item directory

                if (backgrounds.get(position).isDownloaded(context)) { // Already downloaded
                    Glide.with(context)
                            .load(Uri.fromFile(new File(dir.getPath() + "/" + fileName)))
                            .thumbnail(0.1f)
                            .centerCrop()
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    holder.shimmerContainer.setVisibility(View.VISIBLE);
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    holder.shimmerContainer.setVisibility(View.GONE);
                                    // A downloaded item needs no download affordance, so both
                                    // overlays stay hidden.
                                    holder.downloadIcon.setVisibility(View.GONE);
                                    holder.squareLayout.setVisibility(View.GONE);
                                    holder.stickerImage.setImageDrawable(resource);
                                    return true;
                                }
                            })
                            .into(holder.stickerImage);
                } else {
                    // File doesn't exist, load from thumbUrl as fallback
                    Glide.with(context)
                            .load(thumbUrl) // Load from the original thumbnail URL
                            .thumbnail(0.1f)
                            .centerCrop()
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    holder.shimmerContainer.setVisibility(View.VISIBLE);
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    holder.shimmerContainer.setVisibility(View.GONE);
                                    // An item that is not downloaded shows the download overlay,
                                    // and tapping it starts onDownloadClicked.
                                    holder.downloadIcon.setVisibility(View.VISIBLE);
                                    holder.squareLayout.setVisibility(View.VISIBLE);
                                    holder.stickerImage.setImageDrawable(resource);
                                    return true;
                                }
                            })
                            .into(holder.stickerImage);
                }
            } else {
                File backgroundThumbDirectory = getBackgroundDir("fireBackgroundDir"); // Directory
                File dir = new File(backgroundThumbDirectory + "/" + fileName); // Per-item directory

                if (backgrounds.get(position).isDownloaded(context)) { // Already downloaded
                    Glide.with(context)
                            .load(Uri.fromFile(new File(dir.getPath() + "/" + fileName)))
                            .thumbnail(0.1f)
                            .centerCrop()
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    holder.shimmerContainer.setVisibility(View.VISIBLE);
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    holder.shimmerContainer.setVisibility(View.GONE);
                                    holder.downloadIcon.setVisibility(View.GONE);
                                    holder.squareLayout.setVisibility(View.GONE);
                                    holder.stickerImage.setImageDrawable(resource);
                                    return true;
                                }
                            })
                            .into(holder.stickerImage);
                } else {
                    // Not downloaded, load the locally stored thumbnail
                    File backgroundThumbDirectory1 = getBackgroundDir("backgroundThumbDir"); // Directory
                    String fileNames1 = backgrounds.get(position).getTitle() + ".png"; // Per-item directory name
                    File dir1 = new File(backgroundThumbDirectory1 + "/" + fileNames1);
                    // This reads the thumbnail cached by downloadThumbnail during an earlier
                    // online bind; if none was ever saved, the load fails and the spinner stays
                    // visible.
                    Glide.with(context)
                            .load(Uri.fromFile(new File(dir1.getPath() + "/" + fileName)))
                            .thumbnail(0.1f)
                            .centerCrop()
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    holder.shimmerContainer.setVisibility(View.VISIBLE);
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    holder.shimmerContainer.setVisibility(View.GONE);
                                    holder.downloadIcon.setVisibility(View.VISIBLE);
                                    holder.squareLayout.setVisibility(View.VISIBLE);
                                    holder.stickerImage.setImageDrawable(resource);
                                    return true;
                                }
                            })
                            .into(holder.stickerImage);
                }
            }

            // The listener captures this bind's position and fileName; a recycled holder gets a
            // fresh listener on its next bind.
            holder.squareLayout.setOnClickListener(view -> onDownloadClicked(position, holder, fileName, view));
            // Tiles are square, at 20% of the screen width; on a 1080 px wide screen that is
            // (int)(1080*0.2) = 216 px per side.
            holder.mainLayout.getLayoutParams().width = (int) (getScreenWidth(context) * 0.2);
            holder.mainLayout.getLayoutParams().height = (int) (getScreenWidth(context) * 0.2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offline, this only shows a toast. Online, a promoted item opens the reward sheet instead of
     * downloading. Any other item gets its per-item directory created, and the download starts
     * only if the file is absent, so a tap on a file that already exists does nothing.
     * squareLayout is passed in the premiumBadge slot, so a failed download shows the overlay
     * again and a successful one hides it.
     */
    private void onDownloadClicked(int position, BackgroundViewHolder holder, String fileName, View view) {
        if (isNetworkAvailable(context)) {
            try {
                if (backgrounds.get(position).getPromoted() == 1) {
                    showRewardDialog(backgrounds.get(position), holder);
                } else {
                    File backgroundThumbDirectory = getBackgroundDir("fireBackgroundDir"); // Directory
                    File dir = new File(backgroundThumbDirectory + "/" + fileName); // Per-item directory

                    if (!dir.exists()) {
                        dir.mkdirs();
                    }

                    File file = new File(dir, fileName); // Full path with file name

                    if (!file.exists()) {
                        // The progress bar shows and the overlays hide right after the download
                        // starts, so the user can't start it twice from the same tile.
                        holder.progressBar.setVisibility(View.VISIBLE);
                        downloadFireBackground(position, holder.progressBar, holder.downloadIcon, backgrounds.get(position).getFileUrl(), dir.getPath(), fileName, holder.squareLayout);
                        holder.downloadIcon.setVisibility(View.GONE);
                        holder.squareLayout.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "no internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // Reads the live list on each call.
        return backgrounds.size();
    }

    /**
     * Image taps go to this holder's onClick; the download overlay's click listener is set again
     * on each bind in onBindViewHolder.
     */
    public class BackgroundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SquareImageView stickerImage;
        public SquareImageView downloadIcon;
        public SquareImageView squareLayout;
        public ProgressBar shimmerContainer;
        public ImageView premiumBadge;
        public ProgressBar progressBar;
        public RelativeLayout mainLayout;

        public BackgroundViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.lin_main);
            shimmerContainer = itemView.findViewById(R.id.shimmer_view_container);
            stickerImage = itemView.findViewById(R.id.ivSticker);
            progressBar = itemView.findViewById(R.id.progressBar);
            downloadIcon = itemView.findViewById(R.id.ivDownload);
            squareLayout = itemView.findViewById(R.id.squareLayout);
            stickerImage.setOnClickListener(this);
            premiumBadge = itemView.findViewById(R.id.ivPremium);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // The item is resolved from the holder's adapter position at the time of the tap,
                // not at bind time, and its title plus ".png" is passed as the image name.
                clickListener.onBackgroundClick(v, backgrounds.get(getAdapterPosition()).getTitle() + ".png", backgrounds.get(getAdapterPosition()));
            }
        }
    }

    public final void applyBackground(BackgroundViewHolder holder, Background background) {
        // -1 is RecyclerView.NO_POSITION; a holder with no current adapter position leaves the
        // selection and listener untouched.
        if (holder.getAdapterPosition() == -1) {
            return;
        }
        // Highlight the selected item
        notifyItemChanged(selectedPosition); // Unselect previously selected item
        selectedPosition = holder.getAdapterPosition(); // Update selected position
        notifyItemChanged(selectedPosition); // Select the newly clicked item

        // Notify listener
        readyListener.onBackgroundReady(background.getTitle() + ".png", background);
    }

    /**
     * The listener is optional, because onClick checks it for null before calling it.
     */
    public void setClickListener(OnBackgroundClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnBackgroundClickListener {
        void onBackgroundClick(View view, String imagePath, Background background);
    }

    /**
     * Must be set before any download finishes or any background is applied, since both paths call
     * it directly.
     */
    public void setReadyListener(OnBackgroundReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    public interface OnBackgroundReadyListener {
        void onBackgroundReady(String imagePath, Background background);
    }

    /**
     * The sheet offers three actions: watch ad dismisses the sheet and starts showRewardAd; join
     * VIP only dismisses it; the cancel icon cancels it, as does a tap outside. None of them
     * changes the item except the watch-ad path.
     */
    public final void showRewardDialog(Background background, BackgroundViewHolder holder) {
        final BottomSheetDialog rewardBottomDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogStyle);
        rewardBottomDialog.setContentView(R.layout.bottomsheet_reward_dialog);
        // The window background is made transparent.
        rewardBottomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rewardBottomDialog.setCanceledOnTouchOutside(true);
        RelativeLayout rlWatchAd = rewardBottomDialog.findViewById(R.id.rlWatchAd);
        RelativeLayout rlJoinVip = rewardBottomDialog.findViewById(R.id.rlJoinVip);
        ImageView ivCancel = rewardBottomDialog.findViewById(R.id.ivCancel);
        rlWatchAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rewardBottomDialog.dismiss();
                showRewardAd(background, holder);
            }
        });
        rlJoinVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rewardBottomDialog.dismiss();
            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rewardBottomDialog.cancel();
            }
        });
        rewardBottomDialog.show();
    }

    public final void showRewardAd(Background background, BackgroundViewHolder holder) {
        // context is cast to Activity, so the adapter must be built with an Activity context for
        // this path, or the cast throws ClassCastException.
        AdsApplication.getInstance().showRewardedAd((Activity) context, new AdsApplication.RewardCallback() {

            @Override
            public void onRewarded(int rewardType, String rewardAmount) {
                unlockBackground(background, holder);
            }

            @Override
            public void onAdClosed() {
            }

            // If the ad can't be shown, the item is unlocked anyway; closing the ad without a
            // reward changes nothing.
            @Override
            public void onAdFailed() {
                Toast.makeText(context, "Ad is not available. Access granted without reward.", Toast.LENGTH_SHORT).show();
                unlockBackground(background, holder);
            }
        });
    }

    /**
     * Setting promoted to 0 only changes the in-memory item, so later binds and taps treat it as
     * free until the list is reloaded.
     */
    public final void unlockBackground(Background background, BackgroundViewHolder holder) {
        background.setPromoted(0);
        holder.premiumBadge.setVisibility(View.GONE);
        loadFireBackground(holder, background);
    }

    /**
     * If the full image isn't downloaded yet, this starts the download into
     * fireBackgroundDir/<title>.png, the same per-item directory onDownloadClicked uses; if it is,
     * it applies the selection right away. Exceptions are printed and nothing else happens.
     */
    public final void loadFireBackground(BackgroundViewHolder holder, Background background) {
        try {
            File backgroundDir = getBackgroundDir("fireBackgroundDir");
            File file = new File(backgroundDir + "/" + background.getTitle() + ".png");
            if (!background.isDownloaded(context)) {
                holder.downloadIcon.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                // getLayoutPosition is passed as the position that the success callback later uses
                // to look up the item in the list.
                downloadFireBackground(holder.getLayoutPosition(), holder.progressBar, holder.downloadIcon,
                        background.getFileUrl(), file.getPath(), background.getTitle() + ".png", holder.squareLayout);
            } else {
                applyBackground(holder, background);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success, this hides the progress bar, the icon and the view passed as premiumBadge, then
     * reports the item at the start-time position to readyListener. On failure, it shows the icon
     * and badge again, deletes fireBackgroundDir/<fileName>, and shows a toast. File.delete
     * removes a directory only when it is empty.
     */
    public final void startDownloadFire(int position, String fileUrl, String destinationDir, String fileName,
                                        ProgressBar progressBar, ImageView downloadIcon, ImageView premiumBadge) {
        FileDownloader.download(fileUrl, destinationDir, fileName)
                .build()
                .start(new DownloadCallback() {
                    @Override
                    public void onSuccess() {
                        try {
                            progressBar.setVisibility(View.GONE);
                            downloadIcon.setVisibility(View.GONE);
                            premiumBadge.setVisibility(View.GONE);
                            readyListener.onBackgroundReady(backgrounds.get(position).getTitle() + ".png", backgrounds.get(position));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(DownloadError error) {
                        try {
                            progressBar.setVisibility(View.GONE);
                            downloadIcon.setVisibility(View.VISIBLE);
                            premiumBadge.setVisibility(View.VISIBLE);
                            File backgroundThumbDirectory = getBackgroundDir("fireBackgroundDir");
                            File dir = new File(backgroundThumbDirectory + "/" + fileName);
                            if (dir.exists()) {
                                dir.delete();
                            }
                            Toast.makeText(context, "download failed", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * On success this does nothing; the cached thumbnail is picked up on a later bind. On failure
     * it deletes backgroundThumbDir/<fileName>/<fileName>, the file path that onBindViewHolder
     * checks, so the next online bind downloads it again.
     */
    public final void startDownloadThumb(int position, String fileUrl, String destinationDir, String fileName, ProgressBar progressBar, ImageView downloadIcon, ImageView premiumBadge) {
        FileDownloader.download(fileUrl, destinationDir, fileName)
                .build()
                .start(new DownloadCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure(DownloadError error) {
                        try {
                            File backgroundThumbDirectory = getBackgroundDir("backgroundThumbDir");
                            File dir = new File(backgroundThumbDirectory + "/" + fileName + "/" + fileName);
                            if (dir.exists()) {
                                dir.delete();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reorders the arguments and delegates to startDownloadFire.
     */
    public final void downloadFireBackground(int position, ProgressBar progressBar, ImageView downloadIcon, String fileUrl, String destinationDir,
                                             String fileName, ImageView premiumBadge) {
        startDownloadFire(position, fileUrl, destinationDir, fileName, progressBar, downloadIcon, premiumBadge);
    }

    /**
     * Reorders the arguments and delegates to startDownloadThumb.
     */
    public final void downloadThumbnail(int position, ProgressBar progressBar, ImageView downloadIcon, String fileUrl, String destinationDir,
                                        String fileName, ImageView premiumBadge) {
        startDownloadThumb(position, fileUrl, destinationDir, fileName, progressBar, downloadIcon, premiumBadge);
    }

    /**
     * Context.getDir returns an app-private directory and creates it if it doesn't exist.
     */
    public final File getBackgroundDir(String directoryName) {
        return context.getDir(directoryName, Context.MODE_PRIVATE);
    }

    /**
     * Returns the width of the default display in pixels, read from a fresh DisplayMetrics on each
     * call.
     */
    public static int getScreenWidth(Context context) {
        android.util.DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // True only when there is an active network and it reports connected; this does not check
        // whether the internet can actually be reached.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
