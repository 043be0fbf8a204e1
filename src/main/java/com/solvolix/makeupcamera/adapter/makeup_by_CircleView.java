/*
 * Custom view that paints one circle with a default-configured Paint each time it draws.
 */
package com.solvolix.makeupcamera.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class makeup_by_CircleView extends View {

    public Paint paint = new Paint();

    public makeup_by_CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Both centre coordinates use the width with integer division, so a width of 101 gives a
        // centre of (50, 50) and a radius of 30.3, and a view taller than it is wide shows the
        // circle in its top square.
        canvas.drawCircle(getWidth() / 2, getWidth() / 2, getWidth() * 0.3F, this.paint);
    }
}
