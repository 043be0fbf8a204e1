/*
 * Hands every touch on the view it is attached to to the activity's editDismissListener as a
 * finish signal.
 */
package makeup.filter.ui;

import android.view.MotionEvent;
import android.view.View;

import com.solvolix.makeupcamera.name.Filter.makeup_by_FilterActivity;

public class ControlsTouchListener implements View.OnTouchListener {
    public final makeup_by_FilterActivity activity;

    public ControlsTouchListener(makeup_by_FilterActivity activity) { this.activity = activity; }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.editDismissListener.onFinished();
        // Returning false leaves the event unconsumed, so the touched view still receives it.
        return false;
    }
}
