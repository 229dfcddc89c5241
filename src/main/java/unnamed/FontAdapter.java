/*
 * Shows fonts in a RecyclerView and downloads each font file on demand. On bind, when online, it
 * saves a missing thumbnail under fontThumbDir. It then loads a thumbnail through Glide, choosing
 * the saved copy or the remote thumbUrl, and shows the download controls only if the font file is
 * missing under fireFontDir. Tapping the frame runs downloadFont, which starts fetchFireFont
 * through queueFireFont; a finished download is reported to downloadListener, and a thumbnail tap
 * is reported to clickListener. Both stores nest each file in a folder of the same name: for a
 * font titled Sun, the font is at fireFontDir/Sun.ttf/Sun.ttf.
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
import com.alberio.editor.birdphotoframe.birdphotoeditor.online.publicmodel.Font;
import com.alberio.editor.birdphotoframe.birdphotoeditor.online.utils.SquareImageView;

import java.io.File;
import java.util.List;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

   /**
    * Optional; while it is null, thumbnail taps do nothing.
    */
   public ItemClickListener clickListener;

   public Context context;

   /**
    * Stored as passed, not copied, so getItemCount and every bind read the caller's current list.
    */
   public List<Font> fonts;

   public LayoutInflater inflater;

   /**
    * Receives the finished font. If it is never set, the NullPointerException in the success
    * callback is caught and only printed.
    */
   public DownloadListener downloadListener;


   /**
    * Context.getDir with MODE_PRIVATE creates the directory if it is missing and returns the
    * same path on later calls.
    */
   public final File getDirectory(String name) {
      return this.context.getDir(name, Context.MODE_PRIVATE);
   }

   /**
    * Returns false when there is no active network or it is not connected. The state is read fresh
    * on each call.
    */
   public static boolean isNetworkAvailable(Context context) {
      NetworkInfo activeNetwork = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
      if(activeNetwork == null) {
         return false;
      } else {
         return activeNetwork.isConnected();
      }
   }

   /**
    * Only reorders the arguments into fetchFireFont's order; the download starts at once.
    */
   public final void queueFireFont(int position, ProgressBar progressBar, ImageView downloadIcon, String url, String dirPath, String fileName, ImageView frameImage) {
      this.fetchFireFont(position, url, dirPath, fileName, progressBar, downloadIcon, frameImage);
   }

   public final void queueThumb(int position, ProgressBar progressBar, ImageView downloadIcon, String url, String dirPath, String fileName, ImageView premiumIcon) {
      this.fetchThumb(position, url, dirPath, fileName, progressBar, downloadIcon, premiumIcon);
   }

   /**
    * Width of the default display in pixels, read on each call; every bind uses it to size the
    * row.
    */
   public static int getScreenWidth(Context context) {
      DisplayMetrics metrics = new DisplayMetrics();
      ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
      return metrics.widthPixels;
   }

   /**
    * Runs on a frame tap. When online, it creates the per-font folder and, only if the .ttf file
    * is missing, shows the progress bar, starts the download and hides the download icon and
    * frame; if the file exists, nothing happens. When offline, it only shows a toast.
    */
   private void downloadFont(String fontName, FontViewHolder holder, int position, View view) {
      if(isNetworkAvailable(this.context)) {
         try {
            File fontRoot = this.getDirectory("fireFontDir");
            // replace changes every .png in the name, so a title such as a.png becomes a.png.png
            // and then a.ttf.ttf.
            String fontFileName = fontName.replace(".png", ".ttf");
            File fontDir = new File(fontRoot + "/" + fontFileName);
            if(!fontDir.exists()) {
               // The directory is created before the download starts; onBindViewHolder checks the
               // font file inside it.
               fontDir.mkdirs();
            }

            File target = new File(fontDir, fontFileName);
            if(!target.exists()) {
               holder.progressBar.setVisibility(View.VISIBLE);
               this.queueFireFont(position, holder.progressBar, holder.downloadIcon, this.fonts.get(position).getFileUrl(), fontDir.getPath(), fontName.replace(".png", ".ttf"), holder.frameImage);
               holder.downloadIcon.setVisibility(View.GONE);
               holder.frameImage.setVisibility(View.GONE);
               return;
            }
         } catch (Exception e) {
            e.printStackTrace();
            return;
         }
      } else {
         Toast.makeText(this.context, "no internet connection", Toast.LENGTH_SHORT).show();
      }
   }

   public final void fetchFireFont(final int position, String url, String dirPath, final String fileName, final ProgressBar progressBar, final ImageView downloadIcon, final ImageView frameImage) {
      // The callbacks act on the views and position passed in here, not on a fresh lookup of the
      // row.
      FileDownloader.download(url, dirPath, fileName).build().start(new DownloadCallback() {
         @Override
         public void onFailure(DownloadError error) {
            // Restores the download controls so the user can retry, then removes the font
            // folder created for it, so the next bind offers the download again.
            try {
               progressBar.setVisibility(View.GONE);
               downloadIcon.setVisibility(View.VISIBLE);
               frameImage.setVisibility(View.VISIBLE);
               File fontDir = getDirectory("fireFontDir");
               File partial = new File(fontDir + "/" + fileName);
               if(partial.exists()) {
                  partial.delete();
               }

               Toast.makeText(context, "download failed", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
               e.printStackTrace();
            }

         }

         @Override
         public void onSuccess() {
            try {
               progressBar.setVisibility(View.GONE);
               downloadIcon.setVisibility(View.GONE);
               frameImage.setVisibility(View.GONE);
               // Reports the title plus .ttf, not the path on disk, together with the Font at the
               // captured position; for a title Sun the name is Sun.ttf.
               downloadListener.onDownloaded(fonts.get(position).getTitle() + ".ttf", fonts.get(position));
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      });
   }

   /**
    * Downloads a thumbnail with no progress UI. Success does nothing here; binds that choose the
    * local copy read the saved file.
    */
   public final void fetchThumb(int position, String url, String dirPath, final String fileName, ProgressBar progressBar, ImageView downloadIcon, ImageView premiumIcon) {
      FileDownloader.download(url, dirPath, fileName).build().start(new DownloadCallback() {
         @Override
         public void onFailure(DownloadError error) {
            try {
               File thumbRoot = getDirectory("fontThumbDir");
               // This path is the thumbnail file itself inside its same-named folder, for example
               // fontThumbDir/Sun.png/Sun.png.
               File partial = new File(thumbRoot + "/" + fileName + "/" + fileName);
               if(partial.exists()) {
                  partial.delete();
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

         }

         @Override
         public void onSuccess() {
         }
      });
   }

   @Override
   public void onBindViewHolder(final FontViewHolder holder, int position) {
      String thumbUrl;
      String fontName;
      try {
         // The outer try covers reading the Font. If it throws, the method returns before any
         // image load or click setup.
         thumbUrl = this.fonts.get(position).getThumbUrl();
         fontName = this.fonts.get(position).getTitle() + ".png";
         int premiumVisibility;
         // A getPromoted value of 0 hides the premium badge; any other value shows it.
         if(this.fonts.get(position).getPromoted() == 0) {
            premiumVisibility = View.GONE;
         } else {
            premiumVisibility = View.VISIBLE;
         }

         holder.premiumIcon.setVisibility(premiumVisibility);
         if(position >= this.fonts.size()) {
            return;
         }

         // Only when online, a missing thumbnail is fetched into
         // fontThumbDir/<title>.png/<title>.png, so offline binds can load it from disk.
         if(isNetworkAvailable(this.context)) {
            try {
               File thumbRoot = this.getDirectory("fontThumbDir");
               String thumbName = this.fonts.get(position).getTitle() + ".png";
               File thumbDir = new File(thumbRoot + "/" + thumbName);
               if(!thumbDir.exists()) {
                  thumbDir.mkdirs();
               }

               File thumbFile = new File(thumbDir, thumbName);
               if(!thumbFile.exists()) {
                  this.queueThumb(position, holder.progressBar, holder.downloadIcon, this.fonts.get(position).getThumbUrl(), thumbDir.getPath(), thumbName, holder.premiumIcon);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
         return;
      }

      try {
         // The controls start hidden and are revealed only in onResourceReady, so a failed load
         // leaves them hidden.
         holder.downloadIcon.setVisibility(View.GONE);
         holder.frameImage.setVisibility(View.GONE);
         if(isNetworkAvailable(this.context)) {
            File fontRoot = this.getDirectory("fireFontDir");
            File fontDir = new File(fontRoot + "/" + fontName.replace(".png", ".ttf"));
            // The font file inside the per-font directory, not the directory alone, selects the
            // local thumbnail and keeps the download controls hidden.
            if(new File(fontDir, fontName.replace(".png", ".ttf")).exists()) {
               File thumbRoot = this.getDirectory("fontThumbDir");
               File thumbDir = new File(thumbRoot + "/" + this.fonts.get(position).getTitle() + ".png");
               // The font is already present, so the saved thumbnail is shown and the download
               // controls stay hidden. thumbnail(0.1F) first shows a 10%-size version of the same
               // image.
               RequestBuilder<Drawable> request = Glide.with(this.context).load(Uri.fromFile(new File(thumbDir.getPath() + "/" + fontName))).thumbnail(0.1F).centerCrop();
               request.listener(new RequestListener<Drawable>() {
                  @Override
                  public boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
                     holder.shimmerView.setVisibility(View.VISIBLE);
                     // Returning true tells Glide the failure is handled, which leaves the shimmer
                     // view visible in place of an image.
                     return true;
                  }

                  @Override
                  public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource origin, boolean isFirstResource) {
                     holder.shimmerView.setVisibility(View.GONE);
                     holder.downloadIcon.setVisibility(View.GONE);
                     holder.frameImage.setVisibility(View.GONE);
                     holder.thumbImage.setImageDrawable(resource);
                     // Returning true stops Glide from setting the target itself, which is why the
                     // drawable is set by hand here.
                     return true;
                  }
               }).into(holder.thumbImage);
            } else {
               // Online without the font, the thumbnail is loaded from thumbUrl, and the download
               // icon and frame appear once it arrives.
               RequestBuilder<Drawable> request = Glide.with(this.context).load(thumbUrl).thumbnail(0.1F).centerCrop();
               request.listener(new RequestListener<Drawable>() {
                  @Override
                  public boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
                     holder.shimmerView.setVisibility(View.VISIBLE);
                     return true;
                  }

                  @Override
                  public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource origin, boolean isFirstResource) {
                     holder.shimmerView.setVisibility(View.GONE);
                     holder.downloadIcon.setVisibility(View.VISIBLE);
                     holder.frameImage.setVisibility(View.VISIBLE);
                     holder.thumbImage.setImageDrawable(resource);
                     return true;
                  }
               }).into(holder.thumbImage);
            }
         } else {
            // Offline, both branches read the saved thumbnail file; whether the font file exists
            // decides only whether the download controls appear.
            File fontRoot = this.getDirectory("fireFontDir");
            File fontDir = new File(fontRoot + "/" + fontName.replace(".png", ".ttf"));
            if(new File(fontDir, fontName.replace(".png", ".ttf")).exists()) {
               File thumbRoot = this.getDirectory("fontThumbDir");
               File thumbDir = new File(thumbRoot + "/" + this.fonts.get(position).getTitle() + ".png");
               RequestBuilder<Drawable> request = Glide.with(this.context).load(Uri.fromFile(new File(thumbDir.getPath() + "/" + fontName))).thumbnail(0.1F).centerCrop();
               request.listener(new RequestListener<Drawable>() {
                  @Override
                  public boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
                     holder.shimmerView.setVisibility(View.VISIBLE);
                     return true;
                  }

                  @Override
                  public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource origin, boolean isFirstResource) {
                     holder.shimmerView.setVisibility(View.GONE);
                     holder.downloadIcon.setVisibility(View.GONE);
                     holder.frameImage.setVisibility(View.GONE);
                     holder.thumbImage.setImageDrawable(resource);
                     return true;
                  }
               }).into(holder.thumbImage);
            } else {
               // If the thumbnail was never saved, this load fails and only the shimmer view
               // shows.
               File thumbRoot = this.getDirectory("fontThumbDir");
               File thumbDir = new File(thumbRoot + "/" + this.fonts.get(position).getTitle() + ".png");
               RequestBuilder<Drawable> request = Glide.with(this.context).load(Uri.fromFile(new File(thumbDir.getPath() + "/" + fontName))).thumbnail(0.1F).centerCrop();
               request.listener(new RequestListener<Drawable>() {
                  @Override
                  public boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
                     holder.shimmerView.setVisibility(View.VISIBLE);
                     return true;
                  }

                  @Override
                  public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource origin, boolean isFirstResource) {
                     holder.shimmerView.setVisibility(View.GONE);
                     holder.downloadIcon.setVisibility(View.VISIBLE);
                     holder.frameImage.setVisibility(View.VISIBLE);
                     holder.thumbImage.setImageDrawable(resource);
                     return true;
                  }
               }).into(holder.thumbImage);
            }
         }

         // Each bind replaces the frame's click listener, so a tap downloads the font for the most
         // recently bound position.
         holder.frameImage.setOnClickListener(view -> this.downloadFont(fontName, holder, position, view));
         // Rows are square at 20% of the screen width; for example, 1080 px gives (int)(1080 *
         // 0.2) = 216 px for both sides.
         holder.mainLayout.getLayoutParams().width = (int)(getScreenWidth(this.context) * 0.2D);
         holder.mainLayout.getLayoutParams().height = (int)(getScreenWidth(this.context) * 0.2D);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
      // still supplies the layout params.
      return new FontViewHolder(this.inflater.inflate(R.layout.row_sticker_item, parent, false));
   }

   public void setClickListener(ItemClickListener listener) {
      this.clickListener = listener;
   }

   public void setDownloadListener(DownloadListener listener) {
      this.downloadListener = listener;
   }

   public FontAdapter(Context context, List<Font> fonts) {
      this.context = context;
      this.inflater = LayoutInflater.from(context);
      this.fonts = fonts;
   }

   @Override
   public int getItemCount() {
      return this.fonts.size();
   }

   public interface DownloadListener {

      /**
       * fileName is the title plus .ttf, not a path.
       */
      void onDownloaded(String fileName, Font font);
   }

   public interface ItemClickListener {

      /**
       * fileName is the tapped font's title plus .ttf.
       */
      void onItemClick(View view, String fileName, Font font);
   }

   /**
    * Caches the row's views. Only thumbImage gets this holder as its click listener, while
    * frameImage gets a new listener on each bind.
    */
   public class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

      public SquareImageView downloadIcon;

      public SquareImageView frameImage;

      public RelativeLayout mainLayout;

      public ImageView premiumIcon;

      public ProgressBar progressBar;

      /**
       * A ProgressBar used as the loading placeholder; the Glide listeners hide it on success and
       * show it on failure.
       */
      public ProgressBar shimmerView;

      public SquareImageView thumbImage;


      public FontViewHolder(View view) {
         super(view);
         this.mainLayout = this.itemView.findViewById(R.id.lin_main);
         this.shimmerView = this.itemView.findViewById(R.id.shimmer_view_container);
         this.thumbImage = view.findViewById(R.id.ivSticker);
         this.frameImage = view.findViewById(R.id.squareLayout);
         this.progressBar = view.findViewById(R.id.progressBar);
         this.downloadIcon = view.findViewById(R.id.ivDownload);
         this.thumbImage.setOnClickListener(this);
         this.premiumIcon = this.itemView.findViewById(R.id.ivPremium);
      }

      @Override
      public void onClick(View view) {
         if(FontAdapter.this.clickListener != null) {
            // getAdapterPosition gives the row's current position, which may differ from the
            // position used at bind time.
            FontAdapter.this.clickListener.onItemClick(view, fonts.get(getAdapterPosition()).getTitle() + ".ttf", fonts.get(getAdapterPosition()));
         }
      }
   }
}
