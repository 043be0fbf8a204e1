/*
 * Runs a crop screen that loads one bitmap into a SimpleCropView CropImageView, lets the user
 * switch crop shapes or rotate, and on Done passes the crop to the next screen. The bitmap comes
 * either from a file path in the launching intent or from the static by_Option.bitmap. The Done
 * handler writes the crop back into that same static field before starting by_Beauty or by_MakeUp.
 * Which screen follows depends on three static flags, by_Option.beautyMode, by_Option.makeupMode
 * and makeup_Act_Camera_Preview.cameraFlag, which must be set before Done for a branch to run and
 * which Done clears. Each crop taken on Done is also written as a JPEG by saveBitmap, and its path
 * is recorded in ImageStore.lastSavedPath.
 */
package com.solvolix.makeupcamera.name.Crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.solvolix.makeupcamera.R;
import com.solvolix.makeupcamera.name.accessories.by_Beauty;
import com.solvolix.makeupcamera.name.accessories.by_MakeUp;
import com.solvolix.makeupcamera.name.accessories.by_Option;
import com.solvolix.makeupcamera.name.selfie.makeup_Act_Camera_Preview;
import com.isseiaoki.simplecropview.CropImageView;

import app.common.image.store.ImageStore;
import d.a.b.a.a_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Crop screen: shows by_Option.bitmap, or the file given as imagePath, in a CropImageView, lets
 * the user pick a crop shape or rotate, and on Done hands the cropped result to the next screen
 * chosen by the mode flags.
 */
public class makeup_CropActivity extends AppCompatActivity {

    /**
     * Holds the image being cropped; the click listener changes its crop mode and rotation, and
     * Done reads its getCroppedBitmap result.
     */
    public CropImageView cropView;

    /**
     * Each shape button has a label here and an icon among the ImageView fields below; the click
     * listener passes that pair to a_2.o and a_2.n with colorAccent, and resetButtonHighlights
     * passes all ten pairs with white.
     */
    public TextView label16x9;
    public TextView label3x4;
    public TextView label4x3;
    public TextView label9x16;
    public TextView labelCircle;
    public TextView labelCustom;
    public TextView labelCircleSquare;
    public TextView labelFitImage;
    public TextView labelFree;
    public TextView labelSquare;
    public ImageView circleIcon;
    public ImageView customIcon;
    public ImageView circleSquareIcon;
    public ImageView ratio16x9Icon;
    public ImageView ratio3x4Icon;
    public ImageView ratio4x3Icon;
    public ImageView ratio9x16Icon;
    public ImageView ratioSquareIcon;
    public ImageView fitImageIcon;
    public ImageView freeIcon;
    /**
     * Back arrow; it gets its own listener that only calls finish, so leaving this way skips
     * saving and leaves by_Option.bitmap and the mode flags as they were.
     */
    public ImageView backButton;
    /**
     * Created in onCreate and used only on Done, where each branch that runs calls g and, if that
     * returns true, j.
     */
    public GGInterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or the lookups return null.
        setContentView(R.layout.best_activity_crop1);
        //Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The listener below only logs each callback under the GGADS tag; none of the callbacks
        // change this screen's state.
        interstitialAd = new GGInterstitialAd(this, "YOUR_GG_AD_UNIT_ID");
       interstitialAd.i(new d.e.b.f.a.a_2() {
           @Override
           public void a(d.e.b.d.i.a_2 error) {
               // When ad load failed
               Log.d("GGADS", "Ad Load Failed " + error);
           }

           @Override
           public void i() {
               // Called when the ad has loaded
               Log.d("GGADS", "Ad Loaded");
           }

           @Override
           public void f() {
               // Called when ad gets closed
               Log.d("GGADS", "Ad Closed");
           }

           @Override
           public void h() {
               // Callback for when a user leaves your app after clicking or installing the creative
               Log.d("GGADS", "Ad Left Application");
           }

           @Override
           public void g() {
               // Called when the ad is opened
               Log.d("GGADS", "Ad Opened");
           }
       });

        // Every button below routes to clickListener, which tells them apart by view id, so a new
        // button needs both a registration here and a case there.
        cropView = findViewById(R.id.crop);
        findViewById(R.id.buttonDone).setOnClickListener(clickListener);
        backButton = findViewById(R.id.Iv_back_crop);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(clickListener);
        findViewById(R.id.buttonDone).setOnClickListener(clickListener);
        findViewById(R.id.buttonFitImage).setOnClickListener(clickListener);
        findViewById(R.id.button1_1).setOnClickListener(clickListener);
        findViewById(R.id.button3_4).setOnClickListener(clickListener);
        findViewById(R.id.button4_3).setOnClickListener(clickListener);
        findViewById(R.id.button9_16).setOnClickListener(clickListener);
        findViewById(R.id.button16_9).setOnClickListener(clickListener);
        findViewById(R.id.buttonFree).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(clickListener);
        findViewById(R.id.buttonCustom).setOnClickListener(clickListener);
        findViewById(R.id.buttonCircle).setOnClickListener(clickListener);
        findViewById(R.id.buttonShowCircleButCropAsSquare).setOnClickListener(clickListener);

        labelFree = findViewById(R.id.tv_free);
        freeIcon = findViewById(R.id.iv_free);
        labelSquare = findViewById(R.id.tv_one11);
        ratioSquareIcon = findViewById(R.id.iv_one11);
        labelFitImage = findViewById(R.id.tv_fitImage);
        fitImageIcon = findViewById(R.id.iv_fitImage);
        label3x4 = findViewById(R.id.tv_34);
        ratio3x4Icon = findViewById(R.id.iv_34);
        label4x3 = findViewById(R.id.tv_43);
        ratio4x3Icon = findViewById(R.id.iv_43);
        label9x16 = findViewById(R.id.tv_916);
        ratio9x16Icon = findViewById(R.id.iv_916);
        label16x9 = findViewById(R.id.tv_169);
        ratio16x9Icon = findViewById(R.id.iv_169);
        labelCustom = findViewById(R.id.tv_custom);
        customIcon = findViewById(R.id.iv_custom);
        labelCircle = findViewById(R.id.tv_circle);
        circleIcon = findViewById(R.id.iv_circle);
        labelCircleSquare = findViewById(R.id.tv_squrecircle);
        circleSquareIcon = findViewById(R.id.iv_squrecircle);
        // Starts in FREE mode, but no icon or label gets colorAccent until a shape button is
        // tapped.
        cropView.setCropMode(CropImageView.CropMode.FREE);
        DisplayMetrics displayMetrics=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The selfie screens pass the image's file as imagePath. Otherwise it comes from a shared
        // static field that must be set before this screen starts. The Done branches replace that
        // field with the crop.
        String imagePath = getIntent().getStringExtra("imagePath");
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded, and
        // the view then receives null rather than falling back to the static bitmap.
        cropView.setImageBitmap(imagePath != null ? BitmapFactory.decodeFile(imagePath) : by_Option.bitmap);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Calls a_2.n with white on all ten icons and a_2.o with white on all ten labels, so after a
     * shape tap only the tapped pair ends up with colorAccent; a new shape button needs its pair
     * added here too.
     */
    public void resetButtonHighlights() {
        a_2.n(this, R.color.white, freeIcon);
        a_2.n(this, R.color.white, ratioSquareIcon);
        a_2.n(this, R.color.white, fitImageIcon);
        a_2.n(this, R.color.white, ratio3x4Icon);
        a_2.n(this, R.color.white, ratio4x3Icon);
        a_2.n(this, R.color.white, ratio9x16Icon);
        a_2.n(this, R.color.white, ratio16x9Icon);
        a_2.n(this, R.color.white, customIcon);
        a_2.n(this, R.color.white, circleIcon);
        a_2.n(this, R.color.white, circleSquareIcon);

        a_2.o(this, R.color.white, labelFree);
        a_2.o(this, R.color.white, labelSquare);
        a_2.o(this, R.color.white, labelFitImage);
        a_2.o(this, R.color.white, label4x3);
        a_2.o(this, R.color.white, label3x4);
        a_2.o(this, R.color.white, labelCustom);
        a_2.o(this, R.color.white, labelCircle);
        a_2.o(this, R.color.white, labelCircleSquare);
        a_2.o(this, R.color.white, label9x16);
        a_2.o(this, R.color.white, label16x9);
    }

    /**
     * Shape cases follow one pattern: reset every pair to white, give the tapped pair colorAccent,
     * then change the crop mode.
     */
    public final View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.buttonFree:
                    resetButtonHighlights();
                    a_2.n(makeup_CropActivity.this, R.color.colorAccent, freeIcon);
                    a_2.o(makeup_CropActivity.this, R.color.colorAccent, labelFree);
                    cropView.setCropMode(CropImageView.CropMode.FREE);
                    break;
                case R.id.buttonCircle:
                    resetButtonHighlights();
                    a_2.n(makeup_CropActivity.this,R.color.colorAccent, circleIcon);
                    a_2.o(makeup_CropActivity.this,R.color.colorAccent, labelCircle);
                    cropView.setCropMode(CropImageView.CropMode.CIRCLE);
                    break;
                case R.id.buttonCustom:
                    resetButtonHighlights();
                    a_2.n(makeup_CropActivity.this,R.color.colorAccent, customIcon);
                    a_2.o(makeup_CropActivity.this,R.color.colorAccent, labelCustom);
                    // Unlike the other shape cases, this one does not call setCropMode; it passes
                    // the two numbers 7 and 5 to the view's o method.
                    cropView.o(7, 5);
                    break;
                case R.id.button9_16:
                    resetButtonHighlights();
                    a_2.n(makeup_CropActivity.this,R.color.colorAccent, ratio9x16Icon);
                    a_2.o(makeup_CropActivity.this,R.color.colorAccent, label9x16);
                    cropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    break;
                case R.id.button16_9:
                    resetButtonHighlights();
                    a_2.n(makeup_CropActivity.this,R.color.colorAccent, ratio16x9Icon);
                    a_2.o(makeup_CropActivity.this,R.color.colorAccent, label16x9);
                    cropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;
                case R.id.buttonShowCircleButCropAsSquare:
                    resetButtonHighlights();
                    a_2.n(makeup_CropActivity.this,R.color.colorAccent, circleSquareIcon);
                    a_2.o(makeup_CropActivity.this,R.color.colorAccent, labelCircleSquare);
                    cropView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                    break;
                case R.id.buttonFitImage:
                    resetButtonHighlights();
                    a_2.n(makeup_CropActivity.this,R.color.colorAccent, fitImageIcon);
                    a_2.o(makeup_CropActivity.this,R.color.colorAccent, labelFitImage);
                    cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    break;
                case R.id.button1_1:
                    resetButtonHighlights();
                    a_2.n(makeup_CropActivity.this,R.color.colorAccent, ratioSquareIcon);
                    a_2.o(makeup_CropActivity.this,R.color.colorAccent, labelSquare);
                    cropView.setCropMode(CropImageView.CropMode.SQUARE);
                    break;
                case R.id.button3_4:
                    resetButtonHighlights();
                    a_2.n(makeup_CropActivity.this,R.color.colorAccent, ratio3x4Icon);
                    a_2.o(makeup_CropActivity.this,R.color.colorAccent, label3x4);
                    cropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    break;
                case R.id.button4_3:
                    resetButtonHighlights();
                    a_2.n(makeup_CropActivity.this,R.color.colorAccent, ratio4x3Icon);
                    a_2.o(makeup_CropActivity.this,R.color.colorAccent, label4x3);
                    cropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    break;
                // Rotating resets every pair to white but leaves the crop mode unchanged;
                // ROTATE_M90D turns by minus 90 degrees and ROTATE_90D by plus 90.
                case R.id.buttonRotateLeft:
                    resetButtonHighlights();
                    cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    break;
                case R.id.buttonRotateRight:
                    resetButtonHighlights();
                    cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;
                case R.id.Iv_back_crop:
                    resetButtonHighlights();
                    break;
                case R.id.buttonDone:
                    resetButtonHighlights();
                    // The three flag checks are separate if statements, not an else chain, so each
                    // flag that is set runs its own branch, and each branch takes a fresh
                    // getCroppedBitmap. Clearing the flag first keeps a later launch of this
                    // screen from reusing the same destination.
                    if (by_Option.beautyMode){
                        by_Option.beautyMode=false;
                        // The crop replaces by_Option.bitmap, so the screen started next reads the
                        // cropped image from that static field rather than from the intent.
                        Bitmap cropped = cropView.getCroppedBitmap();
                        by_Option.bitmap = cropped;
                        saveBitmap(cropped);
                        startActivity(new Intent(makeup_CropActivity.this, by_Beauty.class));
                        // Runs after startActivity, so the ad calls happen while the next screen
                        // is being started.
                        if (interstitialAd.g()) {
                            interstitialAd.j();
                        }
                    }
                   // makeupMode sends the crop to by_MakeUp instead of by_Beauty; the other steps
                   // match the branch above.
                   if (by_Option.makeupMode){
                       by_Option.makeupMode=false;
                       Bitmap cropped = cropView.getCroppedBitmap();
                       by_Option.bitmap=cropped;
                       saveBitmap(cropped);
                       startActivity(new Intent(makeup_CropActivity.this, by_MakeUp.class));
                       finish();
                       if (interstitialAd.g()) {
                           interstitialAd.j();
                       }
                   }

                    // Crops arriving from the camera preview go to by_Beauty, the same screen as
                    // beautyMode.
                    if (makeup_Act_Camera_Preview.cameraFlag){
                        makeup_Act_Camera_Preview.cameraFlag=false;
                        Bitmap cropped = cropView.getCroppedBitmap();
                        by_Option.bitmap=cropped;
                        saveBitmap(cropped);
                        startActivity(new Intent(makeup_CropActivity.this, by_Beauty.class));
                        finish();
                        if (interstitialAd.g()){
                            interstitialAd.j();
                        }
                    }
                    // Reached whatever the flags were; with no flag set, Done closes the screen
                    // without cropping, saving or changing by_Option.bitmap.
                    finish();
                    resetButtonHighlights();
                    break;

                default:
                    break;
            }
        }
    };

    // Saves the bitmap as a JPEG under "Beauty Camera1" and asks the media scanner to index it.
    public final void saveBitmap(Bitmap bitmap) {

        Log.v("TAG", "saveImageInCache is called");
        // Builds the folder from the external storage root; mkdirs returns false when the folder
        // already exists, and its result is not checked, so a folder that cannot be made shows up
        // only as the FileOutputStream error caught below.
        final File root = Environment.getExternalStorageDirectory();
        final File dir = new File(root.getAbsolutePath() + "/Beauty Camera1");
        dir.mkdirs();
        // The name is the current local time as a fifteen-character yyyyMMdd_HHmmss stamp plus
        // .jpeg, so two saves within the same second get the same name and the later one
        // overwrites the earlier file.
        final String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
        final File imageFile = new File(dir, fileName);
        imageFile.renameTo(imageFile);

        String uri = "file://" + root.getAbsolutePath() + "/Beauty Camera1/" + fileName;
        // Set before the write is tried, so it names this file even when the write below fails.
        ImageStore.lastSavedPath = root.getAbsolutePath() + "/Beauty Camera1/" + fileName;
        Log.d("cache uri=", uri);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(imageFile);
            // Quality 100 is the highest JPEG quality setting; the output is still lossy.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // The scan request is sent only after the stream is closed, so the indexed file is
            // complete; if any earlier step throws, no scan is sent.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile));
            this.sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the stream when compress or flush throws before the close in the try; after a
            // normal close, closing again has no effect.
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
