/*
 * Binds a list of picture file paths to RecyclerView cells: each bind decodes a reduced thumbnail
 * through decodeThumbnail and attaches a click listener that opens the full picture in a
 * full-screen dialog. The list is held by reference and read on every count and bind. The caller
 * therefore owns it and must notify the adapter after changing it.
 */
package app.creation.gallery.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvolix.makeupcamera.R;

import java.util.ArrayList;

/**
 * The saved pictures of My Creation, one thumbnail per cell; a tap shows the picture full screen.
 */
public class MyCreationAdapter extends RecyclerView.Adapter<MyCreationAdapter.ViewHolder> {
    public final Context context;
    public final ArrayList<String> imagePaths;

    public MyCreationAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.best_item_my_creation, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The listener captures this path at bind time, and a rebind of the cell replaces the
        // listener, so a tap always opens the picture now shown.
        final String path = imagePaths.get(position);
        holder.imageView.setImageBitmap(decodeThumbnail(path, 300));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFullScreen(path);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    public void showFullScreen(String path) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.best_activity_full_image_disply);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCanceledOnTouchOutside(true);
        ((ImageView) dialog.findViewById(R.id.iv_image)).setImageBitmap(BitmapFactory.decodeFile(path));
        dialog.show();
    }

    /** Decodes the picture at a power-of-two reduction that keeps it at least minWidth wide. */
    public static Bitmap decodeThumbnail(String path, int minWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the picture's size into options.outWidth without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size while the next halving would still be at least minWidth wide. A
        // 2000-pixel-wide picture with minWidth 300 gets 2 (1000), then 4 (500), then stops
        // because 250 < 300, so it decodes 500 wide. Pictures narrower than 2 * minWidth decode at
        // full size.
        while (options.outWidth / (options.inSampleSize * 2) >= minWidth) {
            options.inSampleSize *= 2;
        }
        // The second pass decodes the real pixels at the chosen sample size.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Holds the cell's thumbnail view, looked up once per inflated cell.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_creation_item);
        }
    }
}
