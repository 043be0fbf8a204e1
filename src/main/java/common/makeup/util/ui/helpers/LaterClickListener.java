/*
 * Button listener whose tap only dismisses the given dialog; nothing else changes, so the
 * permissions stay as they were and the screen stays open.
 */
package common.makeup.util.ui.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * "Later" on the permission dialog: closes the dialog and leaves the permissions as they are.
 */
public class LaterClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public LaterClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
