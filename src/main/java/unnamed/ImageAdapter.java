/*
 * Builds one square ImageView per cell, without an inflated layout. On bind, a cell either shows a
 * drawable resource (the camera cell) or loads its path through Glide. Clicks are wired once when
 * each holder is created, and they report the holder's current adapter position to the listener
 * set on the adapter. The listener may be set or changed at any time, because it is read at click
 * time.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Square thumbnails for a 4-column grid. With {@code cameraFirst}, the first item is the camera
 * cell and shows its drawable; the others load their file path. A tap reports the position.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private final Context context;
    private final ArrayList<ImageItem> items;
    private final boolean cameraFirst;
    private OnItemClickListener listener;

    public ImageAdapter(Context context, ArrayList<ImageItem> items, boolean cameraFirst) {
        this.context = context;
        this.items = items;
        this.cameraFirst = cameraFirst;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        // A quarter of the screen width, so four cells fill a row across the full screen.
        int side = context.getResources().getDisplayMetrics().widthPixels / 4;
        view.setLayoutParams(new RecyclerView.LayoutParams(side, side));
        // The 2 dp padding on every side leaves a gap between thumbnails.
        int pad = ImageUtils.dp(2);
        view.setPadding(pad, pad, pad, pad);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ImageItem item = items.get(position);
        ImageView view = (ImageView) holder.itemView;
        if (cameraFirst && position == 0) {
            // Cancels any Glide load still bound to this recycled view, so it can't later
            // overwrite the camera drawable.
            Glide.with(context).clear(view);
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            view.setImageResource(item.getImageRes());
        } else {
            // Resets the scale type because this holder may last have shown the camera cell.
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(item.getPath()).placeholder(android.R.color.darker_gray)
                    .centerCrop().into(view);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
            view.setOnClickListener(v -> {
                // Read at click time, so the position stays right after items move; NO_POSITION is
                // skipped during pending updates or removal.
                int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(position, v);
                }
            });
        }
    }
}
