/*
 * Applies the font chosen in a spinner to the activity's textInput, loading a fresh Typeface from
 * the app's assets on every selection with nothing cached between calls.
 */
package makeup.text.effects;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.solvolix.makeupcamera.name.Filter.TextDemo_New.Act_TextEffect;

public class FontSelectListener implements AdapterView.OnItemSelectedListener {
    public final Act_TextEffect activity;

    public FontSelectListener(Act_TextEffect activity) { this.activity = activity; }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The position picks font/f(position+1): 0 gives f1 and 17 gives f18. Positions

        // 18 and above change nothing. Reordering the spinner entries changes which file each
        // position loads.
        if(position == 0)
        {
            // Asset paths match case sensitively, so each branch's extension has to be kept
            // exactly as written, .TTF or .ttf. A path with no matching asset makes
            // createFromAsset throw, and that exception escapes this callback.
            activity.textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(),
                    "font/f1.TTF"));
        }
        else if(position == 1)
        {
            activity.textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(),
                    "font/f2.TTF"));
        }
        else if(position == 2)
        {
            // The extension case varies by position. Positions 2, 3, 4, 10, 12 and 15 use
            // lowercase .ttf, and the other twelve use .TTF.
            activity.textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(),
                    "font/f3.ttf"));
        }
        else if(position == 3)
        {
            activity.textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(),
                    "font/f4.ttf"));
        }
        else if(position == 4)
        {
            activity.textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(),
                    "font/f5.ttf"));
        }
        else if(position == 5)
        {
            activity.textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(),
                    "font/f6.TTF"));
        }
        else if(position == 6)
        {
            activity.textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(),
                    "font/f7.TTF"));
        }
        else if(position == 7)
        {
            activity.textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(),
                    "font/f8.TTF"));
        }
        else if(position == 8)
        {
            activity.textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(),
                    "font/f9.TTF"));
        }
        else if(position == 9)
        {
            activity.textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(),
                    "font/f10.TTF"));
        }
        else if(position == 10)
        {
            // Position 10 loads f11 with a lowercase extension, while its neighbours 9 and 11 use
            // .TTF.
            activity.textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(),
                    "font/f11.ttf"));
        }
        else if(position == 11)
        {
            activity.textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(),
                    "font/f12.TTF"));
        }
        else if(position == 12)
        {
            activity.textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(),
                    "font/f13.ttf"));
        }
        else if(position == 13)
        {
            activity.textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(),
                    "font/f14.TTF"));
        }
        else if(position == 14)
        {
            activity.textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(),
                    "font/f15.TTF"));
        }
        else if(position == 15)
        {
            activity.textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(),
                    "font/f16.ttf"));
        }
        else if(position == 16)
        {
            activity.textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(),
                    "font/f17.TTF"));
        }
        else if(position == 17)
        {
            // Position 17 is the last branch, so f18 is the highest-numbered font file this
            // listener loads.
            activity.textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(),
                    "font/f18.TTF"));
        }
    }

    /**
     * When the selection is cleared, textInput keeps whatever typeface it last received.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
