package studio.makeup.editor.accessory.listener;

import android.view.View;

import com.solvolix.makeupcamera.name.accessories.by_MakeUp;

/**
 * A tap on a necklace thumbnail places that picture on the photo.
 */
public class NecklaceClickListener implements View.OnClickListener {
    public final by_MakeUp activity;
    public final int index;

    public NecklaceClickListener(by_MakeUp activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        GlassesClickListener.placeSticker(activity, activity.necklaceDrawables[index]);
    }
}
