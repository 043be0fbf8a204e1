// Stand-in for the colour picker dialog library (obfuscated name): a dialog with red, green and blue
// bars (tagged "red", "green", "blue") over a preview of the colour; OK hands the colour to a(dialog,
// color), Cancel calls b(dialog).
package j.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class g_2 {

    public interface a_2 {
        void a(g_2 dialog, int color);

        void b(g_2 dialog);
    }

    private final AlertDialog dialog;
    private int color;
    private final SeekBar[] bars = new SeekBar[3];

    public g_2(Context context, int initialColor, final a_2 listener) {
        color = initialColor | 0xFF000000;
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        final View preview = new View(context);
        preview.setBackgroundColor(color);
        panel.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        String[] names = {"red", "green", "blue"};
        int[] values = {Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = 0; i < 3; i++) {
            SeekBar bar = new SeekBar(context);
            bar.setTag(names[i]);
            bar.setMax(255);
            bar.setProgress(values[i]);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    color = Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
                    preview.setBackgroundColor(color);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            bars[i] = bar;
            panel.addView(bar);
        }
        // Closing the dialog with back or a tap outside calls no listener method here. The picker
        // library's dialog also reports that as a cancel.
        dialog = new AlertDialog.Builder(context)
                .setView(panel)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.a(g_2.this, color);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.b(g_2.this);
                    }
                })
                .create();
    }

    /** Shows the picker. */
    public void f() {
        dialog.show();
    }
}
