/*
 * Adds nothing to TouchImageView and only passes both constructors on; the AttributeSet one is
 * what layout inflation uses.
 */
package com.solvolix.makeupcamera.name.subfile;

import android.content.Context;
import android.util.AttributeSet;

import beauty.editor.core.image.view.TouchImageView;

/** A pan-and-zoom picture view (TouchImageView) under the name the whitening screen casts to. */
public class makeup_TouchImageView extends TouchImageView {

    public makeup_TouchImageView(Context context) {
        super(context);
    }

    public makeup_TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
