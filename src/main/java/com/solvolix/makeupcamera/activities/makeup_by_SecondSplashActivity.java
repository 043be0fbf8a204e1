/*
 * Acts as a start screen: onCreate sets a full-screen layout, passes an AppConfig to GreedyGameAds
 * initWith, attaches logging listeners to a main ad view and a banner, and creates the
 * interstitial with its own logging listener. onClick branches on the clicked view's id, opening
 * either this app's Play Store page or by_Option, and it reads interstitialAd, which onCreate
 * assigns. Back opens makeup_exitActivity instead of closing this screen, and onActivityResult
 * passes one specific result on to this screen's caller.
 */
package com.solvolix.makeupcamera.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.greedygame.core.AppConfig;
import com.greedygame.core.GreedyGameAds;
import com.greedygame.core.adview.GGAdview;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.solvolix.makeupcamera.R;
import com.solvolix.makeupcamera.name.accessories.by_Option;

public class makeup_by_SecondSplashActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Assigned in onCreate and read in onClick when the start button is pressed.
     */
    public GGInterstitialAd interstitialAd;
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_share) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // ACTION_VIEW on an https Play Store URL built from this app's own package name, so
            // the page always matches the installed app id.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(intent);
            return;
        }
        else if (id == R.id.iv_start) {
            // by_Option is started before the interstitial check, so the next screen opens
            // whichever way that condition turns out.
            startActivity(new Intent(this, by_Option.class));
            if (interstitialAd.g()) {
                interstitialAd.j();
            }
        }
    }
    /**
     * The two listener classes have the same bodies and only log under GGADS, and each of the two
     * ad views in onCreate gets an instance of one of them.
     */
    public class SplashBannerAdListener implements d.e.b.d.h.a_2 {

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

    public class SplashAdListener implements d.e.b.d.h.a_2 {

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
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.best_indain_activity_second_splash);

        // The config is built from this activity's context and an app id string, and it is handed
        // to initWith before either ad view gets its listener.
        AppConfig appConfig = new AppConfig.Builder(this)
                .withAppId("YOUR_GREEDYGAME_APP_ID").build();
        GreedyGameAds.k.initWith(appConfig, null);

        GGAdview ggAdview = findViewById(R.id.ggAdView);
        ggAdview.k(new SplashAdListener());
        GGAdview bannerAdview = findViewById(R.id.ggAdView_banner);
        bannerAdview.k(new SplashBannerAdListener());

        interstitialAd = new GGInterstitialAd(this, "YOUR_INTERSTITIAL_UNIT_ID");
        // Each callback of this interstitial listener only logs, and no screen state changes in
        // response.
        interstitialAd.i(new d.e.b.f.a.a_2() {

            @Override
            public void a(d.e.b.d.i.a_2 error) {
                Log.d("GGADS", "Ad Load Failed " + error);
            }

            @Override
            public void f() {
                Log.d("GGADS", "Ad Closed");
            }

            @Override
            public void g() {
                Log.d("GGADS", "Ad Opened");
            }

            @Override
            public void h() {
                Log.d("GGADS", "Ad Left Application");
            }

            @Override
            public void i() {
                Log.d("GGADS", "Ad Loaded");
            }

        });
    }

    /**
     * super is not called, so this screen stays in the back stack under the exit screen, and that
     * screen's no button returns here with CLEAR_TOP and SINGLE_TOP.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(makeup_by_SecondSplashActivity.this, makeup_exitActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a result of RESULT_OK for request code 3 is passed up before this screen closes.
        if (resultCode == RESULT_OK && requestCode == 3) {
            // The result is set before finish so that the activity that started this one receives
            // RESULT_OK.
            setResult(RESULT_OK);

            finish();
        }
    }



}
