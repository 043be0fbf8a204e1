/*
 * Click handler for one sticker choice. It creates a StickerView showing stickerImages[index],
 * gives it a StickerEditListener, records it in overlayViews and newSticker, makes it the only
 * sticker in edit mode and adds it full size to mainFrame.
 */
package makeup.filter.ui;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.solvolix.makeupcamera.name.Filter.makeup_by_FilterActivity;

import d.makeup.camera.sticker.StickerView;

public class StickerAddListener implements View.OnClickListener {
    public final makeup_by_FilterActivity activity;
    public final int index;

    public StickerAddListener(makeup_by_FilterActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        Log.e("sttttt", "=====" + index);
        (activity.newSticker = new StickerView(activity)).setImageResource(activity.stickerImages[index]);
        activity.newSticker.setOperationListener(new StickerEditListener(activity));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        activity.overlayViews.add(activity.newSticker);
        StickerView sticker = activity.newSticker;
        // only the newly added sticker stays in edit mode
        if (activity.currentOverlay != null) {
            activity.currentOverlay.setInEdit(false);
        }
        activity.currentOverlay = sticker;
        sticker.setInEdit(true);
        // addView without an index appends, so the new sticker becomes the last child of
        // mainFrame.
        activity.mainFrame.addView(activity.newSticker, params);
    }
}
