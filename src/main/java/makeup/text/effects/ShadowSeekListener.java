/*
 * Turns the shadow seek bar into a shadow on textInput. It acts only for user moves, and only when
 * the activity's shadowMode is "textshadow", and an unset shadow colour of 0 becomes black.
 */
package makeup.text.effects;

import android.graphics.Color;
import android.widget.SeekBar;

import com.solvolix.makeupcamera.name.Filter.TextDemo_New.Act_TextEffect;

public class ShadowSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Act_TextEffect activity;

    public ShadowSeekListener(Act_TextEffect activity) { this.activity = activity; }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // progress/2 is integer division done before widening to float, so odd values round down:
        // 7 gives 3.0.
        float shadowSize = progress/2;
        if(fromUser) {
            // The keyboard is hidden on every user move, even when shadowMode prevents a shadow
            // from being set.
            activity.hideKeyboard();

            if(activity.shadowColor==0){
                activity.shadowColor =Color.BLACK;
            }
            // shadowMode must be non-null. Radius, dx and dy all take the same value.
            if(activity.shadowMode.equals("textshadow")) {
                activity.textInput.setShadowLayer(shadowSize, shadowSize, shadowSize,
                        activity.shadowColor);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
