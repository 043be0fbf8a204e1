/*
 * Operation callbacks bound to one particular sticker. Edit hands edit mode to the touched view,
 * delete removes the bound sticker from overlayViews and mainFrame, and top moves the touched
 * sticker to the end of overlayViews.
 */
package makeup.filter.ui;

import android.view.View;

import com.solvolix.makeupcamera.name.Filter.makeup_by_FilterActivity;

import d.makeup.camera.sticker.StickerView;

public class StickerListener implements StickerView.OperationListener {
    public final makeup_by_FilterActivity activity;
    public final StickerView sticker;

    public StickerListener(makeup_by_FilterActivity activity, StickerView sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public void onEdit(StickerView stickerView) {
        // currentOverlay must already be set, or this throws before stickerView enters edit mode.
        activity.currentOverlay.setInEdit(false);
        activity.currentOverlay = stickerView;
        stickerView.setInEdit(true);
    }

    @Override
    public void onDeleteClick() {
        // Deletion targets the sticker fixed at construction, whatever currentOverlay is at that
        // moment.
        activity.overlayViews.remove(sticker);
        activity.mainFrame.removeView(sticker);
    }

    @Override
    public void onTop(StickerView stickerView) {
        int index = activity.overlayViews.indexOf(stickerView);

        if (index != activity.overlayViews.size() - 1) {
            // Moves stickerView to the end of overlayViews; an already-last sticker is left in
            // place.

            View removed = activity.overlayViews.remove(index);
            // Only the list order changes; the order of mainFrame's children is left as it is.
            activity.overlayViews.add(activity.overlayViews.size(), removed);
        }
    }
}
