// Stand-in for the AppCompat activity base class (an obfuscated library name): a plain Activity
// whose field f performs the default Back handling.
package c.b.c;

import android.app.Activity;

public class h_2 extends Activity {

    /** The activity's default Back handling: {@code f.a()} runs what Activity's Back does. */
    public final BackDispatcher f = new BackDispatcher();

    public class BackDispatcher {
        public void a() {
            h_2.super.onBackPressed();
        }
    }
}
