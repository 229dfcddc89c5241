/*
 * Shows Sticker items as square RecyclerView cells and downloads each sticker's thumbnail and full
 * image into app-private directories "firethumbDir" and "firestickerDir". onBindViewHolder picks
 * the premium badge, the Glide image source (local file or thumbnail URL) and button visibility
 * from isDownloaded, getPromoted and network state. The select button leads to onStickerClick,
 * which downloads directly or, for promoted stickers, runs showRewardDialog, showRewardedAd and
 * unlockSticker before loadStickerImage. A finished sticker download and a selection both end in
 * downloadListener.startDownload, so setDownloadListener has to be called first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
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

import com.alberio.editor.birdphotoframe.birdphotoeditor.R;
import com.alberio.editor.birdphotoframe.birdphotoeditor.online.publicmodel.Sticker;
import com.alberio.editor.birdphotoframe.birdphotoeditor.online.utils.SquareImageView;

import java.io.File;
import java.util.List;

/**
 * Each file sits inside a folder named after the file itself: a sticker titled "cat" is stored as
 * firestickerDir/cat.png/cat.png and its thumbnail as firethumbDir/cat.png/cat.png.
 */
public class StickerAdapter2 extends RecyclerView.Adapter<StickerAdapter2.StickerViewHolder> {
    public LayoutInflater inflater;
    /**
     * Used for inflation, Glide, toasts and directories; showRewardedAd casts it to Activity, so
     * the reward path throws ClassCastException for any other Context.
     */
    public Context context;
    public ItemClickListener clickListener;

    /**
     * Held by reference, not copied; RecyclerView positions index straight into it and
     * getItemCount reports its size, so any change to it needs a matching notify call.
     */
    public List<Sticker> stickers;
    /**
     * Adapter position of the last sticker passed to selectItem; -1 until the first selection.
     */
    public int selectedPosition = -1;
    /**
     * Receives "<title>.png" and the Sticker when a full sticker download succeeds or an already
     * downloaded sticker is selected.
     */
    public DownloadListener downloadListener;

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public StickerAdapter2(Context context, List<Sticker> stickers) {
        this.context = context;
        // The inflater is taken from the constructor's context once and reused for every cell.
        this.inflater = LayoutInflater.from(context);
        this.stickers = stickers;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params are resolved against it.
        View view = inflater.inflate(R.layout.row_sticker_item, parent, false);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        // Any exception during binding is only printed, so a recycled holder can keep view state
        // from its previous item for every step after the failure.
        try {
            holder.borderImage.setVisibility(View.VISIBLE);
            String url = stickers.get(position).getThumbUrl();
            final String filenameThumb = stickers.get(position).getTitle() + ".png";

            // The premium badge appears only for a sticker that is not yet downloaded and whose
            // getPromoted() is 1; a downloaded sticker hides it whatever its promoted value.
            if (stickers.get(position).isDownloaded(context)) {
                holder.premiumBadge.setVisibility(View.GONE);
            } else if (stickers.get(position).getPromoted().intValue() == 1) {
                holder.premiumBadge.setVisibility(View.VISIBLE);
            } else {
                holder.premiumBadge.setVisibility(View.GONE);
            }

            if (position >= stickers.size()) return;

            // Online, the thumbnail for this title is fetched in the background unless its file
            // already exists; offline, binding uses whatever thumbnail is already on disk.
            if (isNetworkAvailable(context)) {
                try {
                    File fileThumb = getDir("firethumbDir");
                    String subFolderThumb = stickers.get(position).getTitle() + ".png";
                    File mypathThumb = new File(fileThumb + "/" + subFolderThumb);

                    if (!mypathThumb.exists()) {
                        // mkdirs creates the per-title folder, whose own name ends in ".png"; the
                        // file of the same name is then expected inside it.
                        mypathThumb.mkdirs();
                    }

                    File myImageFileThumb = new File(mypathThumb, subFolderThumb);
                    if (!myImageFileThumb.exists()) {
                        // No progress UI is touched for thumbnails: downloadThumb does nothing on
                        // success and on failure only deletes the file.
                        startThumbDownload(position, holder.progressBar, holder.downloadButton,
                                stickers.get(position).getThumbUrl(),
                                mypathThumb.getPath(),
                                subFolderThumb,
                                holder.premiumBadge);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Both buttons start hidden on every bind because holders are recycled; the Glide
            // listeners below reveal them only once an image for a not-yet-downloaded sticker is
            // ready.
            holder.downloadButton.setVisibility(View.GONE);
            holder.selectButton.setVisibility(View.GONE);

            if (isNetworkAvailable(context)) {
                File f2 = getDir("firestickerDir");
                String subFolder = stickers.get(position).getTitle() + ".png";
                File mypath2 = new File(f2 + "/" + subFolder);

                // The file inside the per-title folder is checked, not the folder, which
                // onStickerClick creates before its download finishes.
                if (stickers.get(position).isDownloaded(context)) {
                    // Both listener callbacks return true, telling Glide the event is handled so
                    // it does not update the target itself; onResourceReady sets the drawable by
                    // hand and onLoadFailed leaves the shimmer showing. thumbnail(0.1f) first
                    // shows a copy at a tenth of the size.
                    Glide.with(context)
                            .load(Uri.fromFile(new File(mypath2.getPath() + "/" + subFolder)))
                            .thumbnail(0.1f)
                            .centerCrop().listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    holder.shimmerView.setVisibility(View.VISIBLE);
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    holder.shimmerView.setVisibility(View.GONE);
                                    holder.downloadButton.setVisibility(View.GONE);
                                    holder.selectButton.setVisibility(View.GONE);
                                    holder.stickerImage.setImageDrawable(resource);
                                    return true;
                                }
                            })
                            .into(holder.stickerImage);
                } else {
                    // Not downloaded and online: the remote thumbnail URL is shown, and once it
                    // loads the download and select buttons appear.
                    Glide.with(context)
                            .load(url)
                            .thumbnail(0.1f)
                            .centerCrop().listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    holder.shimmerView.setVisibility(View.VISIBLE);
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    holder.shimmerView.setVisibility(View.GONE);
                                    holder.downloadButton.setVisibility(View.VISIBLE);
                                    holder.selectButton.setVisibility(View.VISIBLE);
                                    holder.stickerImage.setImageDrawable(resource);
                                    return true;
                                }
                            })
                            .into(holder.stickerImage);
                }
            } else {
                // Offline binding never uses the URL: a downloaded sticker loads its full image
                // file and any other sticker loads its cached thumbnail from disk.
                File f2 = getDir("firestickerDir");
                String subFolder = stickers.get(position).getTitle() + ".png";
                File mypath2 = new File(f2 + "/" + subFolder);

                if (stickers.get(position).isDownloaded(context)) {
                    Glide.with(context)
                            .load(Uri.fromFile(new File(mypath2.getPath() + "/" + subFolder)))
                            .thumbnail(0.1f)
                            .centerCrop().listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    holder.shimmerView.setVisibility(View.VISIBLE);
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    holder.shimmerView.setVisibility(View.GONE);
                                    holder.downloadButton.setVisibility(View.GONE);
                                    holder.selectButton.setVisibility(View.GONE);
                                    holder.stickerImage.setImageDrawable(resource);
                                    return true;
                                }
                            })
                            .into(holder.stickerImage);
                } else {
                    File fb2 = getDir("firethumbDir");
                    String subFolderThumb2 = stickers.get(position).getTitle() + ".png";
                    File mypathThumb2 = new File(fb2 + "/" + subFolderThumb2);

                    // subFolder and subFolderThumb2 hold the same "<title>.png", so this loads
                    // firethumbDir/<title>.png/<title>.png; if no thumbnail was ever saved the
                    // load fails and the shimmer stays visible.
                    Glide.with(context)
                            .load(Uri.fromFile(new File(mypathThumb2.getPath() + "/" + subFolder)))
                            .thumbnail(0.1f)
                            .centerCrop().listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    holder.shimmerView.setVisibility(View.VISIBLE);
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    holder.shimmerView.setVisibility(View.GONE);
                                    holder.downloadButton.setVisibility(View.VISIBLE);
                                    holder.selectButton.setVisibility(View.VISIBLE);
                                    holder.stickerImage.setImageDrawable(resource);
                                    return true;
                                }
                            })
                            .into(holder.stickerImage);
                }
            }

            // Only the select button enters the download flow; a tap on the sticker image goes to
            // StickerViewHolder.onClick instead. The position used here is the one captured at
            // bind time.
            holder.selectButton.setOnClickListener(view1 -> {
                onStickerClick(position, holder, filenameThumb, view1);
            });

            // Each cell is a square 20% of the screen width, for example 216 by 216 pixels on a
            // 1080-pixel-wide screen, with 41 pixels of padding around the image.
            holder.stickerImage.setPadding(41, 41, 41, 41);
            holder.mainLayout.getLayoutParams().width = (int) (getScreenWidth(context) * 0.2);
            holder.mainLayout.getLayoutParams().height = (int) (getScreenWidth(context) * 0.2);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * subFolder is the "<title>.png" from binding. Offline taps only show a toast; online, a
     * promoted sticker opens the reward dialog and any other sticker is downloaded unless its file
     * already exists, in which case nothing happens.
     */
    private void onStickerClick(int position, StickerViewHolder holder, String subFolder, View view) {
        if (!isNetworkAvailable(context)) {
            Toast.makeText(context, "no internet connection", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            int promotedValue = stickers.get(position).getPromoted().intValue();

            // Promoted stickers have to be unlocked through the reward dialog first
            if (promotedValue == 1) {
                showRewardDialog(stickers.get(position), holder);
            } else {
                File fStick = getDir("firestickerDir");
                File myStickerfile = new File(fStick + "/" + subFolder);
                if (!myStickerfile.exists()) {
                    // The per-title folder is created before the download writes the file of the
                    // same name into it.
                    myStickerfile.mkdirs();
                }
                File myImageFileThumb = new File(myStickerfile, subFolder);
                if (!myImageFileThumb.exists()) {
                    // The progress bar is shown before starting and hidden again by the download's
                    // success or failure callback; the buttons are hidden once the download has
                    // been started.
                    holder.progressBar.setVisibility(View.VISIBLE);
                    startStickerDownload(
                            position,
                            holder.progressBar,
                            holder.downloadButton,
                            stickers.get(position).getImageUrl(),
                            myStickerfile.getPath(),
                            subFolder,
                            holder.selectButton);

                    holder.downloadButton.setVisibility(View.GONE);
                    holder.selectButton.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so it follows any change made to that list.
        return stickers.size();
    }

    /**
     * Holds one cell's views; tapping the sticker image reports the item at the holder's current
     * adapter position, not the bind-time one, to clickListener.
     */
    public class StickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SquareImageView borderImage;
        public SquareImageView stickerImage;
        public ProgressBar progressBar, shimmerView;
        public RelativeLayout mainLayout;
        public SquareImageView downloadButton;
        public ImageView premiumBadge;
        public SquareImageView selectButton;

        public StickerViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.lin_main);
            borderImage = itemView.findViewById(R.id.rlBorder);
            shimmerView = itemView.findViewById(R.id.shimmer_view_container);
            stickerImage = itemView.findViewById(R.id.ivSticker);
            progressBar = itemView.findViewById(R.id.progressBar);
            downloadButton = itemView.findViewById(R.id.ivDownload);
            selectButton = itemView.findViewById(R.id.squareLayout);
            stickerImage.setOnClickListener(this);
            premiumBadge = itemView.findViewById(R.id.ivPremium);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, image taps are ignored.
            if (clickListener != null) {
                clickListener.onItemClick(v, stickers.get(getAdapterPosition()).getTitle() + ".png", stickers.get(getAdapterPosition()));
            }
        }
    }

    /**
     * Both start methods only reorder their arguments for downloadSticker and downloadThumb; path
     * is the target folder and fileName the name of the file inside it.
     */
    public final void startStickerDownload(int position, ProgressBar progressBar, ImageView downloadButton, String url, String path, String fileName, ImageView selectSticker) {
        downloadSticker(position, url, path, fileName, progressBar, downloadButton, selectSticker);
    }

    public final void startThumbDownload(int position, ProgressBar progressBar, ImageView downloadButton, String url, String path, String fileName, ImageView selectSticker) {
        downloadThumb(position, url, path, fileName, progressBar, downloadButton, selectSticker);
    }

    /**
     * Context.getDir with MODE_PRIVATE returns an app-private directory, creating it if it does
     * not exist yet.
     */
    public final File getDir(String dir) {
        return context.getDir(dir, Context.MODE_PRIVATE);
    }

    public final void downloadSticker(int position, String url, String path, String fileName, ProgressBar progressBar, ImageView downloadButton, ImageView selectSticker) {
        // position is captured when the download starts and used again in onSuccess to look up the
        // sticker, so the list still has to hold that sticker at that index when the download
        // ends.
        FileDownloader.download(url, path, fileName).build().start(new DownloadCallback() {
            @Override
            public void onSuccess() {
                try {
                    // On success the cell's progress bar and both buttons are hidden and the
                    // listener gets the sticker; a missing listener or stale position only prints
                    // the exception.
                    progressBar.setVisibility(View.GONE);
                    downloadButton.setVisibility(View.GONE);
                    selectSticker.setVisibility(View.GONE);
                    downloadListener.startDownload(stickers.get(position).getTitle() + ".png", stickers.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(DownloadError error) {
                try {
                    progressBar.setVisibility(View.GONE);
                    // On failure the buttons come back so the user can retry, the entry at
                    // firestickerDir/<fileName> is deleted if present and a toast reports the
                    // failure.
                    downloadButton.setVisibility(View.VISIBLE);
                    selectSticker.setVisibility(View.VISIBLE);

                    File fb = getDir("firestickerDir");
                    File mypathThumb = new File(fb + "/" + fileName);
                    if (mypathThumb.exists()) {
                        mypathThumb.delete();
                    }
                    Toast.makeText(context, "download failed", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void downloadThumb(int position, String url, String path, String fileName, ProgressBar progressBar, ImageView downloadButton, ImageView selectSticker) {
        // Success needs no action here; offline binds later load the saved thumbnail straight from
        // disk.
        FileDownloader.download(url, path, fileName).build().start(new DownloadCallback() {
            @Override
            public void onSuccess() {}

            // A failed thumbnail download deletes its file in the per-title folder, so the next
            // online bind tries again.
            @Override
            public void onFailure(DownloadError error) {
                try {
                    File fb = getDir("firethumbDir");
                    File mypathThumb = new File(fb + "/" + fileName + "/" + fileName);
                    if (mypathThumb.exists()) {
                        mypathThumb.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static boolean isNetworkAvailable(Context context) {
        // True only when an active network exists and is connected; reading it needs the
        // ACCESS_NETWORK_STATE permission.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static int getScreenWidth(Context context) {
        // Width in pixels of the default display, read from the WindowManager's metrics.
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public interface DownloadListener {
        /**
         * filename is always the sticker title plus ".png".
         */
        void startDownload(String filename, Sticker stickerPack);
    }

    public interface ItemClickListener {
        /**
         * Called from StickerViewHolder.onClick with "<title>.png" and the tapped sticker.
         */
        void onItemClick(View view, String filename, Sticker stickerPack);
    }

    /**
     * When holder.getAdapterPosition() returns -1 nothing changes and the listener is not called. Otherwise
     * selectedPosition takes the holder's value, and notifyItemChanged() is called for the old value and the new
     * one.
     */
    public final void selectItem(StickerViewHolder holder, Sticker fireStickerPack) {
        if (holder.getAdapterPosition() == -1) return;
        notifyItemChanged(selectedPosition);
        notifyItemChanged(selectedPosition = holder.getAdapterPosition());
        // The listener is called on every selection, including reselecting the same position.
        downloadListener.startDownload(fireStickerPack.getTitle() + ".png", fireStickerPack);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * A bottom sheet with three actions: watching an ad leads to showRewardedAd, while the join
     * and cancel actions only close the sheet and leave the sticker locked. The transparent window
     * background lets the layout's own background show.
     */
    public final void showRewardDialog(Sticker fireStickerPack, StickerViewHolder holder) {
        final com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(context, R.style.BottomSheetDialogStyle);
        dialog.setContentView(R.layout.bottomsheet_reward_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);

        RelativeLayout rlWatchAd = dialog.findViewById(R.id.rlWatchAd);
        RelativeLayout rlJoinVip = dialog.findViewById(R.id.rlJoinVip);
        ImageView ivCancel = dialog.findViewById(R.id.ivCancel);

        rlWatchAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showRewardedAd(fireStickerPack, holder);
            }
        });

        rlJoinVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    public final void showRewardedAd(Sticker sticker, StickerViewHolder holder) {
        // A granted reward and a failed ad both unlock the sticker; closing the ad without a
        // reward leaves it locked.
        AdsApplication.getInstance().showRewardedAd((Activity) context, new AdsApplication.RewardCallback() {
            @Override
            public void onRewarded(int rewardAmount, String rewardType) {
                unlockSticker(sticker, holder);
            }

            @Override
            public void onAdFailed() {
                Toast.makeText(context, "Ad is not available. Access granted without reward.", Toast.LENGTH_SHORT).show();
                unlockSticker(sticker, holder);
            }

            @Override
            public void onAdClosed() {}
        });
    }

    public final void unlockSticker(Sticker fireStickerPack, StickerViewHolder holder) {
        // The Sticker passed in is the same object held in the list, so setting promoted to 0
        // makes later binds hide the badge and later taps skip the reward dialog.
        fireStickerPack.setPromoted(0);
        holder.premiumBadge.setVisibility(View.GONE);
        loadStickerImage(holder, fireStickerPack);
    }

    /**
     * Downloads the sticker if its file is absent from its per-title folder, otherwise selects it
     * straight away.
     * The file name passed in puts the file inside that folder.
     */
    public final void loadStickerImage(StickerViewHolder holder, Sticker fireStickerPack) {
        try {
            File fStick = getDir("firestickerDir");
            File myStickerfile = new File(fStick + "/" + fireStickerPack.getTitle() + ".png");
            if (!fireStickerPack.isDownloaded(context)) {
                holder.downloadButton.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                // A fresh download does not call selectItem here; its success reaches the listener
                // through downloadSticker instead, using the holder's layout position.
                startStickerDownload(
                        holder.getLayoutPosition(),
                        holder.progressBar,
                        holder.downloadButton,
                        fireStickerPack.getImageUrl(),
                        myStickerfile.getPath(),
                        fireStickerPack.getTitle() + ".png",
                        holder.selectButton);
            } else {
                selectItem(holder, fireStickerPack);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
