/*
 * Reacts to a tap in the effect list. It shows the progress card, moves the adapter's selection,
 * records the index and, for positions 1 to 16, stores a newly built filter in the activity's
 * effectFilter. A runnable posted one second later on a Handler then shows either
 * BitmapHolder.bitmap as it is (position 0) or the filter's output on a copy of it, and hides the
 * card. State is shared with the activity through progressCard, effectListAdapter, currentIndex,
 * originalPending, effectFilter, pendingBitmap and displayImage.
 */
package makeup.filter.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.solvolix.makeupcamera.name.Filter.makeup_by_FilterActivity;

import d.j.z3;
import d.makeup.camera.effects.BitmapHolder;

public class ItemClickListener implements AdapterView.OnItemClickListener {
    public final makeup_by_FilterActivity activity;

    public ItemClickListener(makeup_by_FilterActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The card is shown here and hidden only by the delayed runnable, so it stays up for about
        // a second on every tap.
        activity.progressCard.setVisibility(View.VISIBLE);
        activity.effectListAdapter.selectedPosition = position;
        // Setting selectedPosition alone redraws nothing; notifyDataSetChanged makes the list
        // rebind its rows so they can reflect the new value.
        activity.effectListAdapter.notifyDataSetChanged();
        // currentIndex is set before the switch so that each branch's log line reports the tapped
        // position.
        activity.currentIndex = position;
        // position picks effectFilter; a position outside 0 to 16 keeps the previous effectFilter.
        switch (position) {
            case 0:
                // Position 0 leaves effectFilter alone and instead makes the runnable show
                // BitmapHolder.bitmap unfiltered.
                activity.originalPending = true;
                Log.i("", "onItemClick: " + activity.currentIndex);
                break;
            case 1:
                activity.effectFilter = z3.n();
                Log.i("", "onItemClick: " + activity.currentIndex);
                break;
            case 2:
                activity.effectFilter = z3.m();
                Log.i("", "onItemClick: " + activity.currentIndex);
                break;
            case 3:
                activity.effectFilter = z3.t();
                Log.i("", "onItemClick: " + activity.currentIndex);
                break;
            case 4:
                activity.effectFilter = z3.w();
                Log.i("", "onItemClick: " + activity.currentIndex);
                break;
            case 5:
                activity.effectFilter = z3.j();
                Log.i("", "onItemClick: " + activity.currentIndex);
                break;
            case 6:
                // Position 6 builds its filter here rather than through z3: an object constructed
                // with a string label, whose list a receives one entry built with -100.0F.
                d.l.a.b.b_2 filter = new d.l.a.b.b_2("adele");
                filter.a.add(new d.l.a.b.c.b_2(-100.0F));
                activity.effectFilter = filter;
                Log.i("", "onItemClick: " + activity.currentIndex);
                break;
            case 7:
                activity.effectFilter = z3.p();
                Log.i("", "onItemClick: " + activity.currentIndex);
                break;
            case 8:
                activity.effectFilter = z3.v();
                Log.i("", "onItemClick: " + activity.currentIndex);
                break;
            case 9:
                activity.effectFilter = z3.l();
                Log.i("", "onItemClick: " + activity.currentIndex);
                break;
            case 10:
                // Positions 10, 12, 13 and 14 pass the application context to their z3 factory;
                // the other positions call theirs with no arguments.
                activity.effectFilter = z3.A(activity.getApplicationContext());
                Log.i("", "onItemClick: " + activity.currentIndex);
                break;
            case 11:
                activity.effectFilter = z3.u();
                Log.i("", "onItemClick: " + activity.currentIndex);
                break;
            case 12:
                activity.effectFilter = z3.k(activity.getApplicationContext());
                Log.i("", "onItemClick: " + activity.currentIndex);
                break;
            case 13:
                activity.effectFilter = z3.r(activity.getApplicationContext());
                Log.i("", "onItemClick: " + activity.currentIndex);
                break;
            case 14:
                activity.effectFilter = z3.x(activity.getApplicationContext());
                Log.i("", "onItemClick: " + activity.currentIndex);
                break;
            case 15:
                activity.effectFilter = z3.o();
                Log.i("", "onItemClick: " + activity.currentIndex);
                break;
            case 16:
                activity.effectFilter = z3.B();
                Log.i("", "onItemClick: " + activity.currentIndex);
                break;
        }
        // new Handler() binds to the looper of the calling thread, here the UI thread that
        // delivered the click, so run executes there about 1000 ms later.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                // Each runnable follows its own tap's position, so Original tapped within the
                // second after an effect still ends on the unfiltered picture. originalPending is
                // cleared after one use.

                if (position == 0) {
                    activity.displayImage.setImageBitmap(BitmapHolder.bitmap);
                    activity.originalPending = false;
                } else {
                    try {
                        // The filter works on a mutable ARGB_8888 copy held in pendingBitmap, so
                        // BitmapHolder.bitmap itself is never handed to the filter and is still
                        // available for position 0.
                        activity.pendingBitmap = BitmapHolder.bitmap.copy(Bitmap.Config.ARGB_8888, true);
                        // effectFilter is read when the runnable fires, not at tap time, so two
                        // effect taps within a second both display whichever filter the later tap
                        // stored.
                        activity.displayImage.setImageBitmap(activity.effectFilter.a(activity.pendingBitmap));
                    } catch (Exception e) {
                        // Any exception, including one from a null BitmapHolder.bitmap or a null
                        // effectFilter, ends in this short toast instead of a crash.
                        Toast.makeText(activity.getApplicationContext(), "Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }

                // Runs on every path, including when filtering threw, the previous image stayed
                // and the user was asked to try again.
                activity.progressCard.setVisibility(View.GONE);
            }
        }, 1000L);
    }
}
