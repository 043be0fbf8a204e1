/*
 * Declares a sticker view for the makeup editor that adds nothing to StickerView and only passes
 * its context to the parent constructor.
 */
package studio.makeup.editor.view;

import android.content.Context;

import d.makeup.camera.sticker.StickerView;

/**
 * The accessory sticker of the makeup screen: the same sticker as d.makeup.camera.sticker.StickerView.
 */
public class EditableStickerView extends StickerView {
    public EditableStickerView(Context context) {
        super(context);
    }
}
