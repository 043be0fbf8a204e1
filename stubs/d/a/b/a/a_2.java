// Stand-in for a small view-colouring helper library (obfuscated name): tint an icon, colour a text.
package d.a.b.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ImageView;
import android.widget.TextView;

public final class a_2 {
    private a_2() {
    }

    public static void n(Context context, int colorRes, ImageView imageView) {
        imageView.setImageTintList(ColorStateList.valueOf(context.getColor(colorRes)));
    }

    public static void o(Context context, int colorRes, TextView textView) {
        textView.setTextColor(context.getColor(colorRes));
    }
}
