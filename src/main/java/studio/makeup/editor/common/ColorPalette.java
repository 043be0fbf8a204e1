/*
 * A fixed set of eighteen opaque ARGB colours in one public static array; the array itself can be
 * written, so any change is seen by every reader.
 */
package studio.makeup.editor.common;

/**
 * Hair colours offered after a hair pattern is placed. by_MakeUp tints with a
 * LightingColorFilter, so each colour multiplies the pattern's channels.
 */
public final class ColorPalette {
    public static final int[] colors = {
            0xFF3B2314, 0xFF5A3825, 0xFF8D5524, 0xFFA0522D, 0xFFB5651D, 0xFFD2A26B,
            0xFFE6C98F, 0xFFF5DEB3, 0xFFB22222, 0xFFE25822, 0xFF8B0000, 0xFF800080,
            0xFFDA70D6, 0xFFFF69B4, 0xFF1E90FF, 0xFF2E8B57, 0xFF708090, 0xFFC0C0C0,
    };

    /**
     * Private so the class is used only through its static array.
     */
    private ColorPalette() {
    }
}
