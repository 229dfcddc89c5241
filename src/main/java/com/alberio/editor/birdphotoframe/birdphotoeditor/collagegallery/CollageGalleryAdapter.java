/*
 * Shows the activity's image list as a grid of square cards. Position 0 is drawn as the camera
 * icon, and every other position is loaded from its file path with Glide. The list is the
 * activity's own ArrayList, so the activity changes what the grid shows by editing that list and
 * attaching a new adapter. A tap on a card looks up the item at that card's adapter position and
 * passes both to the listener in the static itemClickListener.
 */
package com.alberio.editor.birdphotoframe.birdphotoeditor.collagegallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alberio.editor.birdphotoframe.birdphotoeditor.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import unnamed.ImageItem;
import unnamed.ImageUtils;
import unnamed.ScreenUtils;

public class CollageGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * This field is static, so every adapter instance shares it. Setting it on a new adapter
     * replaces the listener for all of them.
     */
    public static OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener listener) {
        CollageGalleryAdapter.itemClickListener = listener;
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public CardView sizeCard;

        public CardViewHolder(View v) {
            super(v);
            this.imageView = (ImageView) v.findViewById(R.id.image);
            this.sizeCard = (CardView) v.findViewById(R.id.cv_image_size);
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The item and position are read at tap time from getAdapterPosition, so they
                    // match the list as it is when the card is tapped.
                    ImageItem item = items.get(CardViewHolder.this.getAdapterPosition());
                    CollageGalleryAdapter.getItemClickListener().onItemClick(item, CardViewHolder.this.getAdapterPosition());
                }
            });
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;

        public ImageViewHolder(View v) {
            super(v);
            this.imageView = (ImageView) v.findViewById(R.id.image);
            this.titleView = (TextView) v.findViewById(R.id.title);
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ImageItem item = items.get(ImageViewHolder.this.getAdapterPosition());
                    CollageGalleryAdapter.getItemClickListener().onItemClick(item, ImageViewHolder.this.getAdapterPosition());
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ImageItem imageItem, int i);
    }

    public ArrayList<ImageItem> items;

    public CollageGalleryAdapter(Context context, ArrayList<ImageItem> itemsData) {
        this.context = context;
        this.items = itemsData;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for any position of 0 or more.
        if (position >= 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            CardViewHolder cardViewHolder = (CardViewHolder) holder;
            // Position 0 is drawn as the camera icon, whatever item sits there; the activity puts
            // its camera cell at that index.
            if (position == 0) {
                Glide.with(this.context)
                        .asBitmap().load(R.drawable.ic_camera)
                        .placeholder(R.color.white)
                        .centerCrop()
                        .override(ImageUtils.dp(500))
                        .into(cardViewHolder.imageView);

            } else {
                Glide.with(this.context)
                        .asBitmap().load(this.items.get(position).getPath())
                        .placeholder(R.color.gray)
                        .centerCrop()
                        .override(ImageUtils.dp(500))
                        .into(cardViewHolder.imageView);

            }
            // Each card is a square 23% of the screen width, so four take up 92% of a row. On a
            // 1080-pixel screen, 1080 * 0.23 = 248.4, which truncates to 248.
            cardViewHolder.sizeCard.getLayoutParams().width = (int) (ScreenUtils.getScreenWidth(this.context) * 0.23d);
            cardViewHolder.sizeCard.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth(this.context) * 0.23d);
            return;
        }
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        imageViewHolder.imageView.setImageResource(this.items.get(position).getImageRes());
        imageViewHolder.titleView.setText(this.items.get(position).getTitle());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType == 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_list, parent, false);
            return new CardViewHolder(v);
        }
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_picker_list, parent, false);
        return new ImageViewHolder(v);
    }

    public static OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }
}
