/*
 * Shows collage layout previews in a RecyclerView, each drawn by a non-touchable SquareCollageView
 * filled from one shared bitmap list. setData swaps both lists and refreshes. onBindViewHolder
 * styles each cell, highlights the item at selectedPosition and fills its pieces. A tap reports
 * the layout and its id to the listener, then moves selectedPosition and rebinds every row.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alberio.editor.birdphotoframe.birdphotoeditor.R;
import com.alberio.editor.birdphotoframe.birdphotoeditor.collagemaker.collage.CollageLayout;
import com.alberio.editor.birdphotoframe.birdphotoeditor.collagemaker.collage.SquareCollageView;

import java.util.ArrayList;
import java.util.List;

public class CollageAdapter extends RecyclerView.Adapter<CollageAdapter.CollageViewHolder> {

    public static class CollageViewHolder extends RecyclerView.ViewHolder {
        public SquareCollageView collageView;

        public CollageViewHolder(View view) {
            super(view);

            this.collageView = (SquareCollageView) view.findViewById(R.id.puzzle);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CollageLayout layout, int layoutId);
    }

    public List<CollageLayout> layouts = new ArrayList<>();
    public List<Bitmap> bitmaps = new ArrayList<>();
    public OnItemClickListener listener;
    /**
     * Index of the highlighted item; it starts at the first row.
     */
    public int selectedPosition = 0;

    @Override
    public CollageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        CollageViewHolder holder = new CollageViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_clgcollage, viewGroup, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final CollageViewHolder holder, final int position) {
        final CollageLayout layout = layouts.get(position);
        holder.collageView.setNeedDrawLine(true);
        holder.collageView.setNeedDrawOuterLine(true);
        holder.collageView.setTouchEnable(false);
        holder.collageView.setLineSize(6);
        holder.collageView.setLineColor(Color.parseColor("#6997f5"));
        holder.collageView.setPuzzleLayout(layout);
        if (selectedPosition == position) {
            holder.collageView.setLineColor(Color.parseColor("#ffffff"));
            holder.collageView.setBackgroundColor(Color.parseColor("#6997f5"));
        } else {
            holder.collageView.setLineColor(Color.parseColor("#6997f5"));
            holder.collageView.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    int layoutId = 0;
                    // Only preset and template layouts carry an id; any other layout is reported
                    // with 0.
                    if (layout instanceof PresetCollageLayout) {
                        layoutId = ((PresetCollageLayout) layout).getLayoutId();
                    } else if (layout instanceof TemplateCollageLayout) {
                        layoutId = ((TemplateCollageLayout) layout).getLayoutId();
                    }
                    listener.onItemClick(layout, layoutId);
                }
                // position is the value captured when this row was bound; the full refresh rebinds
                // all rows, so the old highlight is cleared and the new one is drawn.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
        List<Bitmap> list = bitmaps;
        // With no bitmaps the preview stays empty, but the click listener above has already been
        // set.
        if (list == null || list.isEmpty()) {
            return;
        }
        int count = list.size();
        int j = 0;
        // When cells outnumber bitmaps, the bitmaps are reused in turn: 5 cells and 2 bitmaps add
        // indexes 0, 1, 0, 1, 0.
        if (layout.getCellCount() > count) {
            for (j = 0; j < layout.getCellCount(); j++) {
                holder.collageView.addPiece(bitmaps.get(j % count));
            }
        } else {
            // Otherwise the whole list is handed over as is, even when it has more bitmaps than
            // the layout has cells.
            holder.collageView.addPieces(bitmaps);
        }
    }

    /**
     * Keeps the given list objects themselves rather than copies, and refreshes every row at once.
     */
    public void setData(List<CollageLayout> layoutList, List<Bitmap> bitmapList) {
        this.layouts = layoutList;
        this.bitmaps = bitmapList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null layout list counts as empty.
        return layouts == null ? 0 : layouts.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Does not refresh the list, so callers need notifyDataSetChanged for the highlight to move.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
