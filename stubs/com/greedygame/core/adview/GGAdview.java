// Stand-in for the GreedyGame banner view: an empty view; ads never load, so its listener is never called.
package com.greedygame.core.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GGAdview extends View {
    private d.e.b.d.h.a_2 listener;

    public GGAdview(Context context) {
        super(context);
    }

    public GGAdview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts loading an ad for the listener. */
    public void k(d.e.b.d.h.a_2 adLoadListener) {
        // Only stores the listener; no ad is requested, unlike the SDK.
        listener = adLoadListener;
    }
}
