/*
 * Builds randomized shaders for an area of the given size. Each call picks fresh random colours,
 * and linear and radial gradients also get a random tile mode. Sweep and radial centres fall at
 * random points inside size.
 */
package makeup.text.effects;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import java.util.Random;

public class GradientFactory {
    public Random random = new Random();
    public Point size;

    public GradientFactory(Context context, Point size) {
        this.size = size;
    }

    // 3 to 15 random fully saturated colors
    public int[] randomColors() {
        // nextInt(13) yields 0 to 12, so total runs from 3 to 15; for example, a draw of 7 gives
        // 10 colours.
        int total = random.nextInt(13) + 3;
        int[] colors = new int[total];
        for (int i = 0; i < total; i++) {
            // The hue is drawn from 0 to 360, with saturation and value fixed at 1; hues 0 and 360
            // both give red.
            colors[i] = Color.HSVToColor(255, new float[]{random.nextInt(361), 1f, 1f});
        }
        return colors;
    }

    public Shader.TileMode randomTileMode() {
        // Each of the three tile modes has a one-in-three chance.
        int tile = random.nextInt(3);
        if (tile == 0) return Shader.TileMode.CLAMP;
        else if (tile == 1) return Shader.TileMode.MIRROR;
        else return Shader.TileMode.REPEAT;
    }

    public LinearGradient linearGradient() {
        // With null positions the colours are spread evenly along the diagonal from (0, 0) to
        // (size.x, size.y).
        return new LinearGradient(0, 0, size.x, size.y, randomColors(), null, randomTileMode());
    }

    public SweepGradient sweepGradient() {
        // size.x and size.y must be positive, because nextInt throws for a bound of zero.
        return new SweepGradient(random.nextInt(size.x), random.nextInt(size.y), randomColors(), null);
    }

    public RadialGradient radialGradient() {
        // The radius must be positive, so it is drawn from 1 to size.x.
        return new RadialGradient(random.nextInt(size.x), random.nextInt(size.y), random.nextInt(size.x) + 1, randomColors(), null, randomTileMode());
    }
}
