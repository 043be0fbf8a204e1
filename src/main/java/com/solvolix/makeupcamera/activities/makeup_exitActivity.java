/*
 * Shows an exit prompt with three buttons and an ad view whose listener only logs. Yes closes this
 * activity and every activity below it with the same affinity, rate-app opens the Play Store
 * listing with a web fallback, and no returns to makeup_by_SecondSplashActivity and closes this
 * prompt. The splash screen's onBackPressed is what starts it.
 */
package com.solvolix.makeupcamera.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.greedygame.core.adview.GGAdview;
import com.solvolix.makeupcamera.R;

public class makeup_exitActivity extends AppCompatActivity {

    public Button yesButton;
    public Button rateAppButton;
    public Button noButton;

    public makeup_exitActivity() {
        "NativeAdActivity".getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.best_activity_exit);

        yesButton = findViewById(R.id.yes);
        rateAppButton = findViewById(R.id.rateapp);
        noButton = findViewById(R.id.no);
        GGAdview ggAdview = findViewById(R.id.ggAdView);

        ggAdview.k(new ExitAdListener());



        yesButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view){
                finish();
                // finishAffinity finishes this activity and all activities below it in the task
                // that share its affinity, which also covers the finish call before it.
                finishAffinity();
            }
        });
        rateAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of the history once the user leaves it,
                // and NEW_DOCUMENT with MULTIPLE_TASK opens it in a new task rather than on top of
                // this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e){
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

        noButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view){
                Intent intent = new Intent(makeup_exitActivity.this, makeup_by_SecondSplashActivity.class);
                // The splash left open below is brought back, not started again.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Has the same logging-only callbacks under the tag GGADS as the splash screen's listeners.
     */
    public class ExitAdListener implements d.e.b.d.h.a_2 {

        @Override
        public void a(d.e.b.d.i.a_2 reason_of_failure) {
            Log.d("GGADS", "Ad Load Failed " + reason_of_failure);
        }

        @Override
        public void b() {
            Log.d("GGADS", "Uii Opened");
        }

        @Override
        public void c() {
            Log.d("GGADS", "Ad Ready for refresh");
        }

        @Override
        public void d() {
            Log.d("GGADS", "Uii closed");
        }

        @Override
        public void i() {
            Log.d("GGADS", "Ad Loaded");
        }


    }
}
