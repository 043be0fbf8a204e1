package makeup.filter.ui;

import android.view.View;

import com.solvolix.makeupcamera.name.Filter.makeup_by_EffectActivity;

public class SaveClickListener implements View.OnClickListener {
    public final makeup_by_EffectActivity activity;

    public SaveClickListener(makeup_by_EffectActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        // The clicked view is not forwarded; saveImage always receives null here.
        activity.saveImage(null);
    }
}
