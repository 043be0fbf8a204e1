// Stand-in for the GPUImage filter helper library (filter factory and its photo-look
// filters), on the CPU: each filter type is its own class of f.a.a.a.a.v with a colour matrix
// that suggests its look (callers compare filter classes).
package app.shared.util.image.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import f.a.a.a.a.v;

public class FilterTools {

    public enum FilterType {
        WHITE_BALANCE, I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO,
        I_LORDKELVIN, I_NASHVILLE, I_RISE, I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA, I_XPROII,
        MONOCHROME, VIGNETTE, GRAYSCALE, SEPIA
    }

    /**
     * The context is ignored here, and each type yields a colour-matrix class run on the CPU,
     * whereas GPUImage builds OpenGL shader filters.
     */
    public static v createFilter(Context context, FilterType type) {
        switch (type) {
            case WHITE_BALANCE: return new WhiteBalance();
            case I_1977: return new I1977();
            case I_AMARO: return new Amaro();
            case I_BRANNAN: return new Brannan();
            case I_EARLYBIRD: return new Earlybird();
            case I_HEFE: return new Hefe();
            case I_HUDSON: return new Hudson();
            case I_INKWELL: return new Inkwell();
            case I_LOMO: return new Lomo();
            case I_LORDKELVIN: return new LordKelvin();
            case I_NASHVILLE: return new Nashville();
            case I_RISE: return new Rise();
            case I_SIERRA: return new Sierra();
            case I_SUTRO: return new Sutro();
            case I_TOASTER: return new Toaster();
            case I_VALENCIA: return new Valencia();
            case I_XPROII: return new XproII();
            case MONOCHROME: return new Monochrome();
            case VIGNETTE: return new Vignette();
            case GRAYSCALE: return new Grayscale();
            case SEPIA: return new Sepia();
            default: throw new IllegalArgumentException("No filter of type " + type);
        }
    }

    /**
     * Saturation, then contrast around mid grey, a brightness offset (0..255 scale) and a gain per
     * channel.
     */
    static ColorMatrix look(float saturation, float contrast, float brightness, float r, float g, float b) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(saturation);
        float t = brightness + 128f * (1f - contrast);
        m.postConcat(new ColorMatrix(new float[]{
                contrast * r, 0, 0, 0, t,
                0, contrast * g, 0, 0, t,
                0, 0, contrast * b, 0, t,
                0, 0, 0, 1, 0}));
        return m;
    }

    /** Luminance of each pixel, tinted by a gain per channel. */
    static ColorMatrix tinted(float r, float g, float b) {
        return new ColorMatrix(new float[]{
                0.299f * r, 0.587f * r, 0.114f * r, 0, 0,
                0.299f * g, 0.587f * g, 0.114f * g, 0, 0,
                0.299f * b, 0.587f * b, 0.114f * b, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** Slightly warmer, as a white balance towards daylight. */
    public static class WhiteBalance extends v {
        public WhiteBalance() { super(look(1f, 1f, 0f, 1.06f, 1f, 0.92f)); }
    }

    /** Faded, pink. */
    public static class I1977 extends v {
        public I1977() { super(look(1.1f, 0.9f, 20f, 1.1f, 0.95f, 1f)); }
    }

    /** Bright, a little cool. */
    public static class Amaro extends v {
        public Amaro() { super(look(1.2f, 1.1f, 15f, 1f, 1.05f, 1.08f)); }
    }

    /** Muted, contrasty, yellowish. */
    public static class Brannan extends v {
        public Brannan() { super(look(0.7f, 1.25f, 0f, 1.08f, 1.02f, 0.9f)); }
    }

    /** Warm, faded, pale. */
    public static class Earlybird extends v {
        public Earlybird() { super(look(0.75f, 0.95f, 10f, 1.15f, 1f, 0.8f)); }
    }

    /** Saturated, contrasty, warm. */
    public static class Hefe extends v {
        public Hefe() { super(look(1.3f, 1.2f, 0f, 1.1f, 1f, 0.9f)); }
    }

    /** Cool and bright. */
    public static class Hudson extends v {
        public Hudson() { super(look(1.1f, 1.1f, 10f, 0.9f, 1f, 1.2f)); }
    }

    /** Contrasty black and white. */
    public static class Inkwell extends v {
        public Inkwell() { super(look(0f, 1.3f, -10f, 1f, 1f, 1f)); }
    }

    /** Strong colours and contrast. */
    public static class Lomo extends v {
        public Lomo() { super(look(1.5f, 1.3f, -10f, 1.05f, 1.05f, 0.95f)); }
    }

    /** Strongly orange. */
    public static class LordKelvin extends v {
        public LordKelvin() { super(look(1.2f, 1.1f, 10f, 1.3f, 1.05f, 0.75f)); }
    }

    /** Peach, washed out. */
    public static class Nashville extends v {
        public Nashville() { super(look(0.9f, 0.85f, 25f, 1.12f, 1f, 0.9f)); }
    }

    /** Soft warm glow. */
    public static class Rise extends v {
        public Rise() { super(look(1.05f, 0.9f, 20f, 1.1f, 1.05f, 0.95f)); }
    }

    /** Faded and soft. */
    public static class Sierra extends v {
        public Sierra() { super(look(0.85f, 0.8f, 25f, 1.05f, 1f, 1f)); }
    }

    /** Dark, muted, purplish. */
    public static class Sutro extends v {
        public Sutro() { super(look(0.6f, 1.1f, -25f, 1f, 0.9f, 1.05f)); }
    }

    /** Burnt orange. */
    public static class Toaster extends v {
        public Toaster() { super(look(1.1f, 1.2f, 0f, 1.25f, 0.95f, 0.75f)); }
    }

    /** Warm and faded. */
    public static class Valencia extends v {
        public Valencia() { super(look(1f, 0.9f, 15f, 1.12f, 1.02f, 0.9f)); }
    }

    /** Cross-processed: contrasty, yellow-green. */
    public static class XproII extends v {
        public XproII() { super(look(1.3f, 1.4f, -5f, 1f, 1.12f, 0.85f)); }
    }

    /** One colour: luminance in a warm tone. */
    public static class Monochrome extends v {
        public Monochrome() { super(tinted(1.2f, 0.95f, 0.7f)); }
    }

    public static class Grayscale extends v {
        /**
         * Uses the 0.299, 0.587 and 0.114 luma weights; GPUImage's grayscale shader uses 0.2125,
         * 0.7154 and 0.0721.
         */
        public Grayscale() { super(tinted(1f, 1f, 1f)); }
    }

    public static class Sepia extends v {
        public Sepia() {
            super(new ColorMatrix(new float[]{
                    0.393f, 0.769f, 0.189f, 0, 0,
                    0.349f, 0.686f, 0.168f, 0, 0,
                    0.272f, 0.534f, 0.131f, 0, 0,
                    0, 0, 0, 1, 0}));
        }
    }

    /** The picture as it is, darkened towards the corners. */
    public static class Vignette extends v {
        @Override
        public Bitmap apply(Bitmap src) {
            Bitmap out = super.apply(src);
            float cx = out.getWidth() / 2f;
            float cy = out.getHeight() / 2f;
            // The shade is fixed: clear up to 45% of the corner distance and black at alpha 190 at
            // the corners. GPUImage's vignette filter takes its centre, colour, start and end as
            // parameters.
            float radius = Math.max(1f, (float) Math.hypot(cx, cy));
            Paint shade = new Paint();
            shade.setShader(new RadialGradient(cx, cy, radius,
                    new int[]{Color.TRANSPARENT, Color.TRANSPARENT, Color.argb(190, 0, 0, 0)},
                    new float[]{0f, 0.45f, 1f}, Shader.TileMode.CLAMP));
            new Canvas(out).drawRect(0, 0, out.getWidth(), out.getHeight(), shade);
            return out;
        }
    }
}
