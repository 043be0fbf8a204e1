/*
 * The adapter builds each swatch as a plain View whose background is a GradientDrawable owned by
 * its holder. Shape and white border are set once when the holder is created, and binding changes
 * only the fill colour. Because square is final, every swatch in one adapter has the same shape.
 */
package studio.makeup.editor.common;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import common.makeup.util.files.AppPaths;

/**
 * A horizontal list of colour swatches, one per entry of colors. Swatches are round, or square
 * when square is true. Taps are handled by a RecyclerItemClickListener on the list.
 */
public class ColorListAdapter extends RecyclerView.Adapter<ColorListAdapter.SwatchHolder> {
    public final int[] colors;
    public final boolean square;

    public ColorListAdapter(int[] colors, boolean square) {
        this.colors = colors;
        this.square = square;
    }

    public static class SwatchHolder extends RecyclerView.ViewHolder {
        /**
         * One drawable per holder, so setting the colour on one swatch never changes another.
         */
        public final GradientDrawable swatch = new GradientDrawable();

        public SwatchHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public SwatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A 44 dp swatch with 4 dp on each side takes a 52 dp slot in the list.
        int size = AppPaths.dpToPx(parent.getContext(), 44);
        int margin = AppPaths.dpToPx(parent.getContext(), 4);
        View view = new View(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(params);
        SwatchHolder holder = new SwatchHolder(view);
        // Fixed here and never reset in onBindViewHolder, which works only because square cannot
        // change.
        holder.swatch.setShape(square ? GradientDrawable.RECTANGLE : GradientDrawable.OVAL);
        holder.swatch.setStroke(AppPaths.dpToPx(parent.getContext(), 1), Color.WHITE);
        view.setBackground(holder.swatch);
        return holder;
    }

    @Override
    public void onBindViewHolder(SwatchHolder holder, int position) {
        // Only the fill changes on rebind; a recycled holder keeps its shape and stroke.
        holder.swatch.setColor(colors[position]);
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list rather than an exception.
        return colors == null ? 0 : colors.length;
    }
}
