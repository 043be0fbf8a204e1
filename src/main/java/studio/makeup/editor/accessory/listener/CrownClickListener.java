/*
 * Click listener for one slot of activity.crownDrawables; each tap passes that drawable id to
 * GlassesClickListener.placeSticker and adds another sticker.
 */
package studio.makeup.editor.accessory.listener;

import android.view.View;

import com.solvolix.makeupcamera.name.accessories.by_MakeUp;

/**
 * A tap on a crown thumbnail places that picture on the photo.
 */
public class CrownClickListener implements View.OnClickListener {
    public final by_MakeUp activity;
    /**
     * Position in crownDrawables, read again on every tap, so it must stay within that array.
     */
    public final int index;

    public CrownClickListener(by_MakeUp activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        GlassesClickListener.placeSticker(activity, activity.crownDrawables[index]);
    }
}
