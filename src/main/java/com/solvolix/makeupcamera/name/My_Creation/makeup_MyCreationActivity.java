/*
 * Lists picture files from the top folder of external storage in a grid and opens a tapped one in
 * a full-screen dialog. onCreate refills the static imagePaths list, which the ImageAdapter
 * already holds, and only then attaches the adapter, so the grid sees the finished list. A tap
 * stores its position in selectedIndex and loads that path into the dialog. Both the back icon and
 * the back key return to by_Option, but only the back key also clears the task.
 */
package com.solvolix.makeupcamera.name.My_Creation;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.solvolix.makeupcamera.R;
import com.solvolix.makeupcamera.name.accessories.by_Option;

import app.makeup.beauty.ui.creation.ImageAdapter;

import java.io.File;
import java.util.ArrayList;

public class makeup_MyCreationActivity extends AppCompatActivity {
    /**
     * Position of the last tapped grid cell; it is static, so it outlives this activity instance.
     */
    public static int selectedIndex;
    public GridView gridView;
    public ImageAdapter adapter;
    /**
     * Static and shared with the adapter; it is cleared and refilled on each onCreate, so paths
     * never pile up across visits.
     */
    public static ArrayList<String> imagePaths = new ArrayList<String>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.best_activity_my_creation_new);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        gridView = findViewById(R.id.lv_my_creation);

        // The adapter holds this same list object, so it sees the entries added below even though
        // it is built before they exist.
        adapter = new ImageAdapter(this, imagePaths);

        imagePaths.clear();
        // The doubled slash still names the storage root itself; subfolders are not searched.
        File folder = new File(Environment.getExternalStorageDirectory().getPath() + "//");

        // Null when the folder is missing or unreadable; the else branch then leaves the grid
        // empty.
        File[] list = folder.listFiles();
        if (list != null) {
            // Walks from the last entry to the first; listFiles gives no set order, so the result
            // is not sorted by date.
            for (int i = list.length; --i >= 0;
            ) {

                String path = list[i].toString();
                File file = new File(path);
                Log.d("" + file.length(), "" + file.length());
                // Files of 1024 bytes or less are only logged and skipped, not shown.
                if (file.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else {

                    // The check finds the extension anywhere in the path and is case sensitive, so
                    // a.JPG is left out while a.jpg.bak is kept.
                    if ((file.toString().contains(".jpg")) || (file.toString().contains(".png")) || (file.toString().contains(".jpeg"))) {
                        imagePaths.add(path);
                    }
                }

                System.out.println(path);

            }
        } else {
            System.out.println("Empty Folder");
        }


        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {

                selectedIndex = position;
                final Dialog imageDialog = new Dialog(makeup_MyCreationActivity.this, android.R.style.Theme_Translucent);

                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int height = displayMetrics.heightPixels;
                int width = displayMetrics.widthPixels;
                imageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                imageDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                imageDialog.setContentView(R.layout.best_activity_full_image_disply);
                Window window = imageDialog.getWindow();
                // The factor 1.0 keeps the full display size; for example, 1080 by 2340 pixels
                // stays 1080 by 2340.
                window.setLayout((int) (width * 1.0), (int) (height * 1.0));
                imageDialog.setCanceledOnTouchOutside(true);
                final ImageView ivPreview = imageDialog.findViewById(R.id.iv_image);
                // The stored entry is a plain file path with no scheme.
                ivPreview.setImageURI(Uri.parse(imagePaths.get(selectedIndex)));

                imageDialog.show();
            }
        });


        ImageView imageView = findViewById(R.id.Iv_back_creation);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(makeup_MyCreationActivity.this, by_Option.class));
                finish();
            }
        });


    }

    public void onBackPressed() {
        Intent intent = new Intent(this, by_Option.class);
        // Clearing the task means back from by_Option does not return here; the back icon above
        // starts by_Option without these flags.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
