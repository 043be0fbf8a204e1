/*
 * Builds a gallery screen: onCreate sets a full-screen layout, attaches a logging listener to the
 * banner view, scans one external folder for image files, and shows the resulting paths in a
 * two-column grid through MyCreationAdapter. The path list is a static field shared by every
 * instance, so it is cleared before each scan, and the adapter is given that same list object. A
 * create-new button opens by_Option, and the back icon acts like the system back key.
 */
package com.solvolix.makeupcamera.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.greedygame.core.adview.GGAdview;
import com.solvolix.makeupcamera.R;
import com.solvolix.makeupcamera.name.accessories.by_Option;

import app.creation.gallery.adapter.MyCreationAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists images saved under the "Beauty Camera" folder on external storage in a two-column grid.
 * The static list and the empty view are rebuilt on every onCreate.
 */
public class makeup_by_MyCreationActivity extends AppCompatActivity {

    /**
     * Static, so it outlives any one activity instance; onCreate clears and refills it, and passes
     * this same object to the adapter.
     */
    public static ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Made visible only when the scan yields no qualifying path, and hidden otherwise.
     */
    public LinearLayout noImageView;

    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView below, because the framework
        // throws once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.best_indian_activity_my_creation);

        GGAdview ggAdview = findViewById(R.id.ggAdView_banner);
        ggAdview.k(new CreationAdListener());

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        ImageView backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        // Without this clear, a second onCreate (for example after a rotation) would append every
        // path again to the static list.
        imagePaths.clear();

        // Collect saved images larger than 1 KB, sorted by path in reverse order
        File folder = new File(Environment.getExternalStorageDirectory().getPath() + "/Beauty Camera/");
        // listFiles returns null when the folder does not exist or cannot be read, which leads to
        // the Empty Folder branch with the list left empty.
        File[] files = folder.listFiles();
        if (files != null) {
            // Walks the array from the last index to the first; the order does not matter, because
            // the list is sorted afterwards.
            for (int i = files.length; --i >= 0; ) {
                String path = files[i].toString();
                File file = new File(path);
                Log.d("" + file.length(), "" + file.length());
                // A file of exactly 1024 bytes is skipped too, so only a length of 1025 or more
                // goes on to the extension check.
                if (file.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else {
                    // The substrings are matched anywhere in the full path and the match is
                    // case-sensitive, so "IMG.JPG" is not added.
                    if (file.toString().contains(".jpg") || file.toString().contains(".png") || file.toString().contains(".jpeg")) {
                        imagePaths.add(path);
                    }
                }
                System.out.println(path);
            }
            // An ascending string sort followed by a reverse gives descending order, for example
            // ".../b.png" before ".../a.jpg".
            Collections.sort(imagePaths);
            Collections.reverse(imagePaths);

        } else {
            System.out.println("Empty Folder");
        }
        noImageView = findViewById(R.id.no_image);
        findViewById(R.id.btn_createnew).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                makeup_by_MyCreationActivity.this.startActivity(new Intent(makeup_by_MyCreationActivity.this, by_Option.class));
            }
        });
        // Covers both a missing folder and a folder whose files all failed the size or extension
        // tests.
        if (imagePaths.size() == 0) {
            noImageView.setVisibility(View.VISIBLE);
        } else {
            noImageView.setVisibility(View.GONE);
        }

        recyclerView = findViewById(R.id.rv_mycreation);

        recyclerView.setHasFixedSize(true);
        // Two spans per row, scrolling vertically and not reversed, so the first, greatest path
        // sits at the top left.
        recyclerView.setLayoutManager(new GridLayoutManager(makeup_by_MyCreationActivity.this,2,GridLayoutManager.VERTICAL,false));
        MyCreationAdapter adapter = new MyCreationAdapter(makeup_by_MyCreationActivity.this,imagePaths);
        recyclerView.setAdapter(adapter);
    }
    /**
     * Every callback only writes a log line under the tag GGADS, and none changes the screen.
     */
    public class CreationAdListener implements d.e.b.d.h.a_2 {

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
