/*
 * Sets the transparency of textInput's current colour from the seek bar, acting only when the user
 * moves it and activity.enabled is true. Red, green and blue are kept unchanged.
 */
package makeup.text.effects;

import android.graphics.Color;
import android.widget.SeekBar;

import com.solvolix.makeupcamera.name.Filter.TextDemo_New.Act_TextEffect;

public class TextAlphaListener implements SeekBar.OnSeekBarChangeListener {
    public final Act_TextEffect activity;

    public TextAlphaListener(Act_TextEffect activity) { this.activity = activity; }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(fromUser) {
            if(activity.enabled == true) {
                int alpha = progress;

                // Alpha 0 becomes 1. Progress is used directly as the alpha of the text's current
                // colour, so the range should be 0–255.
                if (alpha == 0){
                    alpha = 1;
                }
                // The colour is read fresh each time, so the new alpha replaces the old one rather
                // than scaling it; progress 128 on opaque red gives argb(128, 255, 0, 0).
                int color = activity.textInput.getCurrentTextColor();
                activity.textInput.setTextColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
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
