/*
 * Keeps textInput's size in step with the seek bar and stores the value in activity.defaultSize.
 */
package makeup.text.effects;

import android.widget.SeekBar;

import com.solvolix.makeupcamera.name.Filter.TextDemo_New.Act_TextEffect;

public class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Act_TextEffect activity;

    public TextSizeSeekListener(Act_TextEffect activity) { this.activity = activity; }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // This listener ignores fromUser, so programmatic setProgress calls resize the text too.
        // The value is taken as sp, and 0 gives a zero size.
        activity.defaultSize = progress;
        activity.textInput.setTextSize(activity.defaultSize);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
