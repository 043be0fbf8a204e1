/*
 * Click handler that gives a button the same effect as the system Back key by calling the
 * activity's onBackPressed.
 */
package makeup.text.effects;

import android.view.View;

import com.solvolix.makeupcamera.name.Filter.TextDemo_New.Act_TextEffect;

public class BackClickListener implements View.OnClickListener {
    public final Act_TextEffect activity;

    public BackClickListener(Act_TextEffect activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
