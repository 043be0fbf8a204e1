/*
 * Button listener holding the option screen and its dialog. A tap dismisses the dialog first and
 * then calls by_Option.checkPermissions, which runs the permission check again.
 */
package common.makeup.util.ui.helpers;

import android.app.Dialog;
import android.view.View;

import com.solvolix.makeupcamera.name.accessories.by_Option;

/**
 * "Done" on the permission dialog: closes the dialog and asks for the missing permissions again.
 */
public class DoneClickListener implements View.OnClickListener {
    public final by_Option activity;
    public final Dialog dialog;

    public DoneClickListener(by_Option activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.checkPermissions();
    }
}
