/*
 * Each holder is a bare ImageView sized in dp, and the framed flag is applied once at creation.
 * Binding only swaps the drawable, so recycled thumbnails keep their padding and tile. Positions
 * match indexes into drawables, which is what tap handlers elsewhere look up.
 */
package studio.makeup.editor.common;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import common.makeup.util.files.AppPaths;

/**
 * A horizontal list of drawable thumbnails, one per entry of drawables. With framed set each
 * thumbnail sits on a light tile. Taps are handled by a RecyclerItemClickListener on the list.
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ThumbHolder> {
    public final int[] drawables;
    public final boolean framed;

    public ImageListAdapter(int[] drawables, boolean framed) {
        this.drawables = drawables;
        this.framed = framed;
    }

    public static class ThumbHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ThumbHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A 56 dp tile with 3 dp margins on each side takes a 62 dp slot.
        int size = AppPaths.dpToPx(parent.getContext(), 56);
        int margin = AppPaths.dpToPx(parent.getContext(), 3);
        ImageView imageView = new ImageView(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        imageView.setLayoutParams(params);
        // FIT_CENTER keeps the whole drawable visible inside the square, whatever its aspect
        // ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (framed) {
            // Padding equals the margin, so a framed image gets 56 - 6 = 50 dp inside its tinted
            // tile.
            imageView.setPadding(margin, margin, margin, margin);
            imageView.setBackgroundColor(0x33FFFFFF);
        }
        return new ThumbHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ThumbHolder holder, int position) {
        // The resource is loaded on the calling thread every time a row binds.
        holder.imageView.setImageResource(drawables[position]);
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list rather than an exception.
        return drawables == null ? 0 : drawables.length;
    }
}
