/*
 * Decides who handles touches on a pan-and-zoom picture view. Only when drawMode is IMAGE are
 * events passed to TouchImageView; otherwise onTouchEvent returns false, so the view does not
 * consume them.
 */
package com.solvolix.makeupcamera.name.draw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import beauty.editor.core.image.view.TouchImageView;

/**
 * A TouchImageView that pans and zooms only in DrawMode.IMAGE; until then its touches are left
 * to the screen, which draws on its picture.
 */
public class makeupImageViewTouchAndDraw extends TouchImageView {

    public enum DrawMode {
        IMAGE
    }

    /**
     * Null until setDrawMode is called, which keeps pan and zoom off.
     */
    public DrawMode drawMode;

    public makeupImageViewTouchAndDraw(Context context) {
        super(context);
    }

    public makeupImageViewTouchAndDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawMode(DrawMode mode) {
        drawMode = mode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawMode == DrawMode.IMAGE) {
            return super.onTouchEvent(event);
        }
        return false;
    }
}
