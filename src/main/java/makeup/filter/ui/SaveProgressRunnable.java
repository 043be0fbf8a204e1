/*
 * Simulates save progress by sleeping, so it blocks whatever thread runs it. It raises the
 * activity's saveProgress by one every 70 ms until it reaches 100 and posts each new value through
 * activity.handler to the progress bar. The update carrying 100 hides the bar, shows the done
 * image and shows a success toast.
 */
package makeup.filter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.solvolix.makeupcamera.name.Filter.makeup_by_FilterActivity;

public class SaveProgressRunnable implements Runnable {
    public final makeup_by_FilterActivity activity;
    public final ProgressBar progressBar;
    public final ImageView imageView;

    public SaveProgressRunnable(makeup_by_FilterActivity activity, ProgressBar progressBar,
                                ImageView imageViewDone) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.imageView = imageViewDone;
    }

    @Override
    public void run() {
        // Starting from 0 the loop runs 100 times, about 7 seconds. If saveProgress is already 100
        // or more, nothing is posted, so the bar never hides and no toast appears.
        while(activity.saveProgress < 100){
            activity.saveProgress++;
            try {
                Thread.sleep(70);
            } catch (InterruptedException e) {
                // An interrupt is only logged; the loop goes on and the count keeps rising.
                e.printStackTrace();
            }
            // Each posted update shows the value it was posted with, so only the last one ends
            // the save.
            final int progress = activity.saveProgress;
            activity.handler.post(new Runnable() {

                @Override
                public void run() {
                    progressBar.setProgress(progress);
                    if(progress == 100){
                        progressBar.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        Toast.makeText(activity.getApplicationContext(), "Save Image Successfully", Toast.LENGTH_SHORT).show();

                    }
                }
            });
        }

    }
}
