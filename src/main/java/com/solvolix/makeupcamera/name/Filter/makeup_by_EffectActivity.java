/*
 * Shows the bitmap held in BitmapHolder.bitmap full screen with the display kept on, and saves it.
 * The back arrow runs saveImage, which compresses that bitmap to a JPEG file, asks the media
 * scanner to index it and closes the screen. The done button is handled by SaveClickListener. With
 * no back callbacks registered, the system back key just closes the screen and writes nothing.
 * BitmapHolder.bitmap must be set before this screen starts, since onCreate reads it once.
 */
package com.solvolix.makeupcamera.name.Filter;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solvolix.makeupcamera.R;

import common.makeup.util.files.AppPaths;
import d.makeup.camera.effects.BitmapHolder;
import makeup.filter.ui.SaveClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class makeup_by_EffectActivity
        extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // Goes through the dispatcher so any registered back callbacks run first; with none, the
        // activity finishes.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.best_activity_effect);
        // Because the mask equals the value, only that one bit is changed.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        d.e.b.b_2.a = this;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        findViewById(R.id.iv_back_filter).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The back arrow saves rather than discards; saveImage ignores its view argument,
                // so null is passed.
                saveImage(null);
            }
        });
        // OR-ed into the attributes fetched above. It takes effect only once setAttributes writes
        // them back on the next line.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        getWindow().setAttributes(layoutParams);
        findViewById(R.id.btndone).setOnClickListener(new SaveClickListener(this));
        ((ImageView) findViewById(R.id.effectImage)).setImageBitmap(BitmapHolder.bitmap);
    }

    /**
     * Writes the shown picture as a JPEG into Beauty Camera and closes the screen.
     */
    public void saveImage(View view) {

        // With no bitmap, nothing is written and the screen just finishes.
        if (BitmapHolder.bitmap != null) {
            File folder = new File(AppPaths.savePath);
            // The result is ignored: if the folder cannot be made, opening the stream below throws
            // FileNotFoundException, which the catch turns into the toast.
            folder.mkdirs();
            // The name is the current time in milliseconds plus .jpg, for example
            // 1234567890123.jpg.
            File file = new File(folder, System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Quality 100 is the highest JPEG setting; try-with-resources closes the stream
                // before the scan starts.
                BitmapHolder.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                Toast.makeText(this, "Please try again.", Toast.LENGTH_SHORT).show();
                // Returning here keeps the screen open so the user can try the save again.
                return;
            }
            // No callback is given, so the screen finishes without waiting for the scan.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
        }
        finish();
    }
}
