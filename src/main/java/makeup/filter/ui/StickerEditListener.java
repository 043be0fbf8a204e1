/*
 * Operation callbacks shared by stickers. Edit moves edit mode to the touched sticker, delete
 * removes whichever sticker is current, and top moves a sticker to the end of overlayViews.
 */
package makeup.filter.ui;

import com.solvolix.makeupcamera.name.Filter.makeup_by_FilterActivity;

import d.makeup.camera.sticker.StickerView;

public class StickerEditListener implements StickerView.OperationListener {
    public final makeup_by_FilterActivity activity;

    public StickerEditListener(makeup_by_FilterActivity activity) { this.activity = activity; }

    @Override
    public void onEdit(StickerView stickerView) {
        // currentOverlay must be non-null, or this throws before the touched sticker is marked.
        activity.currentOverlay.setInEdit(false);
        activity.currentOverlay = stickerView;
        stickerView.setInEdit(true);
    }

    @Override
    public void onDeleteClick() {
        // The sticker removed is currentOverlay, not necessarily the one whose delete was pressed.
        activity.overlayViews.remove(activity.currentOverlay);
        activity.mainFrame.removeView(activity.currentOverlay);
    }

    @Override
    public void onTop(StickerView stickerView) {
        int index = activity.overlayViews.indexOf(stickerView);
        if (index != activity.overlayViews.size() - 1) {
            // A sticker missing from the list gives index -1, and remove(-1) throws unless the
            // list is empty.
            activity.overlayViews.remove(index);
            activity.overlayViews.add(activity.overlayViews.size(), stickerView);
        }
    }
}
