/*
 * Draws the circle view into a 100 by 160 bitmap and samples pixels just inside and just outside
 * the expected disc.
 */
package com.solvolix.makeupcamera.adapter;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The circle view draws a disc of 0.3 of its width around (width/2, width/2). */
@RunWith(RobolectricTestRunner.class)
public class CircleViewTest {

    @Test
    public void drawsACircleOfThreeTenthsOfTheWidth() {
        makeup_by_CircleView view = new makeup_by_CircleView(RuntimeEnvironment.getApplication(), null);
        view.paint.setColor(Color.BLUE);
        // Width 100 gives centre (50, 50) and radius 0.3 × 100 = 30; the height of 160 does not
        // move the centre.
        view.layout(0, 0, 100, 160);
        Bitmap shot = Bitmap.createBitmap(100, 160, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));

        // (50, 78) and (22, 50) are 28 from the centre, so inside; (50, 82) and (18, 50) are 32
        // away and (50, 100) is 50 away, so those stay transparent.
        assertEquals(Color.BLUE, shot.getPixel(50, 50));
        assertEquals(Color.BLUE, shot.getPixel(50, 78));
        assertEquals(Color.BLUE, shot.getPixel(22, 50));
        assertEquals(0, shot.getPixel(50, 82));
        assertEquals(0, shot.getPixel(50, 100));
        assertEquals(0, shot.getPixel(18, 50));
    }
}
