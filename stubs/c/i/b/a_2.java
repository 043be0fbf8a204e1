// Stand-in for androidx.core's ActivityCompat (obfuscated name): hands on to the real one.
package c.i.b;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class a_2 {
    public static void e(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
