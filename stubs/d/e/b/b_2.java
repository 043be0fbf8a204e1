// Stand-in for the GreedyGame ad SDK's holder of the current screen (obfuscated name).
package d.e.b;

import android.content.Context;

public final class b_2 {
    public static Context a;

    private b_2() {
    }
}
