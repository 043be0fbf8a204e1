// Stand-in for androidx.core's ContextCompat (obfuscated name): hands on to the real one.
package c.i.c;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a_2 {
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
