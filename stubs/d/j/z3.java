// Stand-in for a photo-filter library's preset filters (obfuscated library name), on the CPU:
// each preset is a different saturation and tone. The context some take is not needed here.
package d.j;

import android.content.Context;

import d.l.a.b.b_2;
import d.l.a.b.c.a_2;

public class z3 {

    static b_2 preset(String name, float saturation, float contrast, float brightness,
                      float r, float g, float b) {
        b_2 filter = new b_2(name);
        filter.a.add(new d.l.a.b.c.b_2(saturation));
        filter.a.add(a_2.tone(contrast, brightness, r, g, b));
        return filter;
    }

    public static b_2 n() { return preset("warm", 10f, 1.05f, 5f, 1.12f, 1f, 0.88f); }

    public static b_2 m() { return preset("cool", 0f, 1.05f, 5f, 0.9f, 1f, 1.15f); }

    public static b_2 t() { return preset("faded", -30f, 0.8f, 25f, 1f, 1f, 1f); }

    public static b_2 w() { return preset("vivid", 60f, 1.2f, 0f, 1f, 1f, 1f); }

    public static b_2 j() { return preset("noir", -100f, 1.4f, -15f, 1f, 1f, 1f); }

    public static b_2 p() { return preset("dusk", -10f, 1.1f, -20f, 1.05f, 0.9f, 1.1f); }

    public static b_2 v() { return preset("rose", 0f, 1f, 10f, 1.15f, 0.92f, 1.02f); }

    public static b_2 l() { return preset("mint", -10f, 1f, 10f, 0.92f, 1.12f, 1f); }

    public static b_2 A(Context context) { return preset("gold", 20f, 1.1f, 5f, 1.2f, 1.08f, 0.7f); }

    public static b_2 u() { return preset("haze", -40f, 0.75f, 35f, 1.02f, 1f, 1.05f); }

    public static b_2 k(Context context) { return preset("punch", 40f, 1.35f, -10f, 1f, 1f, 1f); }

    public static b_2 r(Context context) { return preset("ash", -70f, 1.1f, 0f, 0.98f, 1f, 1.04f); }

    public static b_2 x(Context context) { return preset("ember", 30f, 1.15f, 0f, 1.25f, 0.9f, 0.75f); }

    public static b_2 o() { return preset("sea", 10f, 1.05f, 0f, 0.8f, 1.05f, 1.2f); }

    public static b_2 B() { return preset("candle", -20f, 0.9f, 15f, 1.18f, 1.02f, 0.8f); }
}
