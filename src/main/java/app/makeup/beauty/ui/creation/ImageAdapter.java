/*
 * Supplies GridView cells for a list of picture paths, each cell showing a thumbnail decoded with
 * MyCreationAdapter.decodeThumbnail at a minimum width of 300.
 */
package app.makeup.beauty.ui.creation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.creation.gallery.adapter.MyCreationAdapter;

import com.solvolix.makeupcamera.R;

import java.util.ArrayList;

/**
 * Thumbnails of the given pictures for a GridView. The list is read on every call, so pictures
 * added to it later are shown after the next layout.
 */
public class ImageAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<String> imagePaths;

    public ImageAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids do not stay with a picture when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.best_item_my_creation, parent, false);
        }
        ImageView imageView = view.findViewById(R.id.iv_creation_item);
        // The bitmap is decoded again on every call, even for a reused cell, so the image always
        // matches the current position rather than the cell's previous one.
        imageView.setImageBitmap(MyCreationAdapter.decodeThumbnail(imagePaths.get(position), 300));
        return view;
    }
}
