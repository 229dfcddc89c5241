/*
 * Inflates item_creation rows, loads each path's file into the row image with Glide, and sends
 * taps from the holder to the listener, telling them apart by view id.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alberio.editor.birdphotoframe.birdphotoeditor.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * One row per saved image of the list it is given (the list itself, not a copy, so removals made
 * by the screen show after refresh()); a tap on the image, share or delete goes to the listener
 * with the row's position.
 */
public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.Holder> {

    /**
     * Positions passed here are current adapter positions, never NO_POSITION.
     */
    public interface OnItemActionListener {
        void onItemClick(int position);

        void onShareClick(int position);

        void onDeleteClick(int position);
    }

    public final Context context;
    public final OnItemActionListener listener;
    /**
     * Each entry is a file path that onBindViewHolder loads.
     */
    public final List<String> paths;

    public CreationAdapter(Context context, OnItemActionListener listener, List<String> paths) {
        this.context = context;
        this.listener = listener;
        this.paths = paths;
    }

    /**
     * Rebinds every row; call it after changing the path list.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_creation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Glide loads off the main thread, and a new request on a recycled image view replaces the
        // earlier one.
        Glide.with(context).load(new File(paths.get(position))).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView image;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.ivCreation);
            // One listener object, the holder, handles all three views.
            image.setOnClickListener(this);
            view.findViewById(R.id.btnShareCreation).setOnClickListener(this);
            view.findViewById(R.id.btnDeleteCreation).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Position is NO_POSITION when the row was removed or the data changed before the next
            // layout, and such taps are dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (v.getId() == R.id.btnShareCreation) {
                listener.onShareClick(position);
            } else if (v.getId() == R.id.btnDeleteCreation) {
                listener.onDeleteClick(position);
            } else {
                // Anything else wired to this holder, which is only the image, counts as an item
                // click.
                listener.onItemClick(position);
            }
        }
    }
}
