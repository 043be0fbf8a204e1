/*
 * Each tap builds a new EditableStickerView, so repeated taps stack copies of the same picture.
 * The activity's stickerViews list and previewFrame are kept in step: a sticker enters both
 * together and leaves both on delete. The list's order also tracks drawing order through onTop.
 */
package studio.makeup.editor.accessory.listener;

import android.view.View;
import android.widget.FrameLayout;

import com.solvolix.makeupcamera.name.accessories.by_MakeUp;

import d.makeup.camera.sticker.StickerView;
import studio.makeup.editor.view.EditableStickerView;

/**
 * A tap on a glasses thumbnail places that picture on the photo. placeSticker holds the steps
 * every accessory listener shares.
 */
public class GlassesClickListener implements View.OnClickListener {
    public final by_MakeUp activity;
    public final int index;

    public GlassesClickListener(by_MakeUp activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        placeSticker(activity, activity.glassesDrawables[index]);
    }

    /**
     * Adds the drawable to previewFrame as a sticker in edit mode. A tap on the sticker makes it
     * the edited one again; its delete handle removes it.
     */
    public static EditableStickerView placeSticker(final by_MakeUp activity, int drawableId) {
        // A fresh view on every call; nothing checks whether this drawable is already on the
        // photo.
        final EditableStickerView sticker = new EditableStickerView(activity);
        sticker.setImageResource(drawableId);
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Removed from both the list and the frame, so the list never holds a sticker that
                // is no longer shown.
                activity.stickerViews.remove(sticker);
                activity.previewFrame.removeView(sticker);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // The cast holds because this listener is only attached to the EditableStickerView
                // created above.
                activity.setPrimarySticker((EditableStickerView) stickerView);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Moving the sticker to the end of the list mirrors bringToFront in the view, so
                // list order keeps matching draw order.
                activity.stickerViews.remove(stickerView);
                activity.stickerViews.add(stickerView);
            }
        });
        // Full-size layout is needed because the sticker draws through its matrix anywhere in its
        // bounds and passes on touches that miss the picture.
        activity.previewFrame.addView(sticker, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        activity.stickerViews.add(sticker);
        // Runs after the sticker is in the frame and list, so the selected sticker is always one
        // that is shown.
        activity.setPrimarySticker(sticker);
        return sticker;
    }
}
