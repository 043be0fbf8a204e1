/*
 * The GestureDetector reports a tap only on the ACTION_UP that ends one, so scrolls and long
 * presses never fire a click. When a tap is found, the item under the touch is resolved to its
 * adapter position and passed to the listener.
 */
package studio.makeup.editor.common;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a tap on a RecyclerView item into onItemClick(itemView, adapterPosition).
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public final OnItemClickListener listener;
    /**
     * Its onSingleTapUp returns true, which makes onTouchEvent return true for that event alone.
     */
    public final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        // two quick taps on different items are two picks, not a double tap
        this.gestureDetector.setOnDoubleTapListener(null);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        // The && chain below stops before the detector when no item is under the touch, so the
        // detector sees only events that land on an item.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            int position = recyclerView.getChildAdapterPosition(child);
            // NO_POSITION occurs while the adapter data is changing; the tap is still consumed but
            // not reported.
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(child, position);
            }
            // Intercepting on the final UP claims no further events, since the gesture is already
            // over.
            return true;
        }
        return false;
    }

    /**
     * Empty because interception happens only on a tap's last event, so no events follow that need
     * handling here.
     */
    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
