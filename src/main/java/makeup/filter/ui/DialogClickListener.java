/*
 * Closes a given dialog when its button is clicked and then asks the filter activity to save the
 * edited image.
 */
package makeup.filter.ui;

import android.app.Dialog;
import android.view.View;

import com.solvolix.makeupcamera.name.Filter.makeup_by_FilterActivity;

public class DialogClickListener implements View.OnClickListener {
    public final makeup_by_FilterActivity activity;
    public final Dialog dialog;

    public DialogClickListener(makeup_by_FilterActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first, so it is already closed while saveEditedImage runs.
        dialog.dismiss();
        activity.saveEditedImage();
    }
}
