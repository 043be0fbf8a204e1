/*
 * Lets the user preview a photo under a choice of colour filters and then hand the result on under
 * a new file name. onCreate decodes the file named by the "imagePath" extra and scales it to the
 * screen. It then sizes the m1 view to match and builds a strip of 21 labelled icons whose view
 * ids equal their array index. Each tap goes through FilterClickListener, which highlights the
 * icon, shows the filter name for five seconds and swaps the m1 filter through setCurrentFilter.
 * The done header deletes the source file, asks the media scanner to rescan its path, and passes a
 * timestamp name to m1's b_2.
 */
package com.solvolix.makeupcamera.name.selfie;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvolix.makeupcamera.R;

import app.shared.util.image.filter.FilterTools;
import common.makeup.util.files.AppPaths;

import f.a.a.a.a.m1;
import f.a.a.a.a.v;

import java.io.File;

/**
 * Implementing m1.a_2 is what lets this activity be passed as the third argument when b_2 is built
 * in the done handler.
 */
public class Act_Filters_SavePic extends Activity implements m1.a_2 {

    /**
     * Filter last handed to gpuImageView; setCurrentFilter compares the class of a new filter
     * against this one to decide whether to replace it.
     */
    public v currentFilter;

    /**
     * Horizontal container that receives one inflated item per filter icon.
     */
    public LinearLayout filterStrip;

    /**
     * Indexed in step with filterIcons and with the switch cases in FilterClickListener, so all
     * three must keep the same order and length (21).
     */
    public String[] filterNames;
    public TextView filterNameView;
    /**
     * Written by every FilterClickListener constructor, so after onCreate it holds the icon of the
     * last listener built, index 20.
     */
    public ImageView selectedView;
    public m1 gpuImageView;

    public String imagePath;
    public String savedFileName;
    /**
     * Both hold only the most recently inflated strip item once the loop ends.
     */
    public View itemView;
    public ImageView overlayImage;
    public Integer[] filterIcons;
    /**
     * Pending hide of the label, kept so a later tap can cancel it before posting a new one.
     */
    public Runnable hideLabelTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.best_filter_activity_1);


        // Full-screen is requested after setContentView here; the flags apply to the window
        // whether set before or after inflation.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        gpuImageView = findViewById(R.id.mainGPUImage);

        imagePath = getIntent().getStringExtra("imagePath");
        // decodeFile returns null when the path is missing or not a decodable image, and the
        // getWidth call below then throws.
        Bitmap source = BitmapFactory.decodeFile(imagePath);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // Scale original bitmap
        float destW = displaymetrics.widthPixels;
        float destH = displaymetrics.heightPixels;
        float origW = source.getWidth();
        float origH = source.getHeight();
        float ratio = origW / origH;
        float inverseRatio = origH / origW;

        // Read with && binding tighter than ||: fit to screen height only when the image is no
        // wider than the screen and either taller than it or narrow (ratio at most 0.75 with
        // inverse above 1.5); otherwise fit to width. On a 1080x1920 screen an 800x1600 image
        // takes the first branch, giving 960x1920, while a 2000x1000 image takes the second,
        // giving 1080x540.
        if (!(origW > destW) && (!(origH <= destH) || !(ratio > 0.75f) && !(inverseRatio <= 1.5f))) {
            destW = destH * ratio;
        } else {
            destH = destW * inverseRatio;
        }

        // Casting truncates toward zero, so a fractional size such as 960.7 becomes 960; the flag
        // false picks no bilinear filtering for this resize.
        Bitmap preScaled = Bitmap.createScaledBitmap(source, (int) destW, (int) destH, false);

        // Set container size to image size
        gpuImageView.getLayoutParams().height = preScaled.getHeight();
        gpuImageView.getLayoutParams().width = preScaled.getWidth();

        gpuImageView.setImage(preScaled);

        filterStrip = findViewById(R.id.hscLinGPU);

        filterNames = new String[]{
                "NONE",
                "1977",
                "AMARO",
                "BRANNAN",
                "EARLYBIRD",
                "HEFE",
                "HUDSON",
                "INKWELL",
                "LOMO",
                "LORD KELVIN",
                "NASHVILLE",
                "RISE",
                "SIERRA",
                "SUTRO",
                "TOASTER",
                "VALENCIAL",
                "XPROLL",
                "MONOCHROME",
                "VIGNETTE",
                "GRAYSCALE",
                "SEPIA"
        };

        // One icon per entry in filterNames; the loops below run over this array's length and
        // index filterNames with the same counter.
        filterIcons = new Integer[]{
                R.drawable.camera_effects_00001,
                R.drawable.camera_effects_00002,
                R.drawable.camera_effects_00003,
                R.drawable.camera_effects_00004,
                R.drawable.camera_effects_00005,
                R.drawable.camera_effects_00006,
                R.drawable.camera_effects_00007,
                R.drawable.camera_effects_00008,
                R.drawable.camera_effects_00009,
                R.drawable.camera_effects_00010,
                R.drawable.camera_effects_00011,
                R.drawable.camera_effects_00012,
                R.drawable.camera_effects_00013,
                R.drawable.camera_effects_00014,
                R.drawable.camera_effects_00015,
                R.drawable.camera_effects_00016,
                R.drawable.camera_effects_00017,
                R.drawable.camera_effects_00018,
                R.drawable.camera_effects_00019,
                R.drawable.camera_effects_00020,
                R.drawable.camera_effects_00021,
        };
        filterNameView = findViewById(R.id.txtCameraGPU);

        for (int i = 0; i < filterIcons.length; ++i) {
            itemView = getLayoutInflater().inflate(R.layout.best_sub_item_filter2, null);
            overlayImage = itemView.findViewById(R.id.imgOverlay);
            TextView textView = itemView.findViewById(R.id.txtOverlay);
            textView.setText(filterNames[i]);
            // Size is in scaled pixels (sp), the default unit of TextView.setTextSize.
            textView.setTextSize(8.0f);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);

            // Giving the icon an id equal to its index lets the next loop and FilterClickListener
            // find it with findViewById(i) and recover the index from getId.
            overlayImage.setId(i);
            overlayImage.setImageResource(filterIcons[i]);
            overlayImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            overlayImage.setPadding(10,10,10,10);

            filterStrip.addView(itemView);
        }

        // Run as a second pass because the icons must be attached to filterStrip before the
        // activity's findViewById can reach them.
        for (int i = 0; i < filterIcons.length; ++i) {
            ImageView filterIcon = findViewById(i);
            FilterClickListener listener = new FilterClickListener(filterIcon);
            filterIcon.setOnClickListener(listener);
        }

        View doneLayout = findViewById(R.id.linHeaderGPUDone);

        doneLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                File imgFile = new File(imagePath);

                // Deleting first and then scanning the same path lets the media store drop its
                // entry for the removed file.
                if(imgFile.exists()) {

                    imgFile.delete();

                    // The notifier starts its own connect in the constructor, so creating it is
                    // enough and no reference is kept.
                    new MediaScanNotifier(getApplicationContext(), new File(imagePath));
                }

                // The name is the current epoch time in milliseconds, e.g. 1234567890123.jpg; two
                // taps within the same millisecond would produce the same name.
                savedFileName = System.currentTimeMillis() + ".jpg";

                // Inner class of m1, so it is built through the gpuImageView instance, with the
                // save folder, the new name and this activity as its m1.a_2 callback.
                gpuImageView.new b_2(AppPaths.saveFolderName,savedFileName,Act_Filters_SavePic.this).execute();

            }
        });
    }

    /**
     * Drives one scan per instance: the constructor connects, the connected callback submits the
     * file, and the completion callback disconnects.
     */
    public final class MediaScanNotifier implements MediaScannerConnection.MediaScannerConnectionClient {

        public MediaScannerConnection scanner;
        public String filePath;

        public MediaScanNotifier(Context context, File file) {
            filePath = file.getAbsolutePath();
            scanner = new MediaScannerConnection(context, this);
            scanner.connect();
        }

        public void onMediaScannerConnected() {
            // A null MIME type lets the scanner infer the type from the file extension.
            scanner.scanFile(filePath, null);
        }

        public void onScanCompleted(String path, Uri uri) {
            // Disconnecting after the single scan releases the binding to the scanner service.
            scanner.disconnect();
        }

    }

    public class FilterClickListener implements View.OnClickListener {
        /**
         * Index of the icon this listener belongs to, read from the id set in onCreate.
         */
        public int filterIndex;

        public FilterClickListener(ImageView view) {
            selectedView = view;
            this.filterIndex = selectedView.getId();
        }

        @Override
        public void onClick(View v) {
            for (int i = 0; i < filterIcons.length; i++) {
                ImageView imageView = findViewById(i);
                // The tapped icon gets the top bar colour and every other icon is reset to white,
                // so exactly one icon is highlighted.
                int color = (i != v.getId() ? Color.WHITE : getResources().getColor(R.color.top_bar_color));
                imageView.setBackgroundColor(color);
            }

            filterNameView.setVisibility(View.VISIBLE);
            filterNameView.setText(filterNames[this.filterIndex]);
            // 30 sp, far larger than the 8 sp strip labels, since this is the on-image filter
            // name.
            filterNameView.setTextSize(30f);

            // The hide posted by an earlier tap is removed, so the label stays 5 s after the last
            // tap.
            filterNameView.removeCallbacks(hideLabelTask);
            hideLabelTask = new HideLabelRunnable();
            // Posting on the label view runs the hide on the main thread 5000 ms later.
            filterNameView.postDelayed(hideLabelTask, 5000L);

            Context context = getApplicationContext();
            FilterTools.FilterType requestedFilter = null;
            // Indices 0 and 17 to 20 build their filter with the activity as context and return at
            // once, while 1 to 16 break out and build with the application context below; index 0,
            // labelled NONE, maps to WHITE_BALANCE. An index outside 0 to 20 returns without
            // changing the filter.
            switch (this.filterIndex) {
                case 0:
                    requestedFilter = FilterTools.FilterType.WHITE_BALANCE;
                    setCurrentFilter(FilterTools.createFilter(Act_Filters_SavePic.this, requestedFilter));
                    gpuImageView.requestRender();
                    return;
                case 1:
                    requestedFilter = FilterTools.FilterType.I_1977;
                    break;
                case 2:
                    requestedFilter = FilterTools.FilterType.I_AMARO;
                    break;
                case 3:
                    requestedFilter = FilterTools.FilterType.I_BRANNAN;
                    break;
                case 4:
                    requestedFilter = FilterTools.FilterType.I_EARLYBIRD;
                    break;
                case 5:
                    requestedFilter = FilterTools.FilterType.I_HEFE;
                    break;
                case 6:
                    requestedFilter = FilterTools.FilterType.I_HUDSON;
                    break;
                case 7:
                    requestedFilter = FilterTools.FilterType.I_INKWELL;
                    break;
                case 8:
                    requestedFilter = FilterTools.FilterType.I_LOMO;
                    break;
                case 9:
                    requestedFilter = FilterTools.FilterType.I_LORDKELVIN;
                    break;
                case 10:
                    requestedFilter = FilterTools.FilterType.I_NASHVILLE;
                    break;
                case 11:
                    requestedFilter = FilterTools.FilterType.I_RISE;
                    break;
                case 12:
                    requestedFilter = FilterTools.FilterType.I_SIERRA;
                    break;
                case 13:
                    requestedFilter = FilterTools.FilterType.I_SUTRO;
                    break;
                case 14:
                    requestedFilter = FilterTools.FilterType.I_TOASTER;
                    break;
                case 15:
                    requestedFilter = FilterTools.FilterType.I_VALENCIA;
                    break;
                case 16:
                    requestedFilter = FilterTools.FilterType.I_XPROII;
                    break;
                case 17:
                    requestedFilter = FilterTools.FilterType.MONOCHROME;
                    setCurrentFilter(FilterTools.createFilter(Act_Filters_SavePic.this, requestedFilter));
                    gpuImageView.requestRender();
                    return;
                case 18:
                    requestedFilter = FilterTools.FilterType.VIGNETTE;
                    setCurrentFilter(FilterTools.createFilter(Act_Filters_SavePic.this, requestedFilter));
                    gpuImageView.requestRender();
                    return;
                case 19:
                    requestedFilter = FilterTools.FilterType.GRAYSCALE;
                    setCurrentFilter(FilterTools.createFilter(Act_Filters_SavePic.this, requestedFilter));
                    gpuImageView.requestRender();
                    return;
                case 20:
                    requestedFilter = FilterTools.FilterType.SEPIA;
                    setCurrentFilter(FilterTools.createFilter(Act_Filters_SavePic.this, requestedFilter));
                    gpuImageView.requestRender();
                    return;

                default:
                    return;
            }
            setCurrentFilter(FilterTools.createFilter(context, requestedFilter));
            gpuImageView.requestRender();
        }

        /**
         * Same mapping as onClick for indices 0 to 16, all with the application context, but with
         * no highlight or label; 17 and above, and negatives, fall to default and leave the filter
         * unchanged.
         */
        public void applyFilterByIndex(int index) {
            Context context = getApplicationContext();
            FilterTools.FilterType requestedFilter = null;
            switch (index){
                case 0:
                    requestedFilter = FilterTools.FilterType.WHITE_BALANCE;
                    setCurrentFilter(FilterTools.createFilter(context, requestedFilter));
                    gpuImageView.requestRender();
                    return;
                case 1:
                    requestedFilter = FilterTools.FilterType.I_1977;
                    break;
                case 2:
                    requestedFilter = FilterTools.FilterType.I_AMARO;
                    break;
                case 3:
                    requestedFilter = FilterTools.FilterType.I_BRANNAN;
                    break;
                case 4:
                    requestedFilter = FilterTools.FilterType.I_EARLYBIRD;
                    break;
                case 5:
                    requestedFilter = FilterTools.FilterType.I_HEFE;
                    break;
                case 6:
                    requestedFilter = FilterTools.FilterType.I_HUDSON;
                    break;
                case 7:
                    requestedFilter = FilterTools.FilterType.I_INKWELL;
                    break;
                case 8:
                    requestedFilter = FilterTools.FilterType.I_LOMO;
                    break;
                case 9:
                    requestedFilter = FilterTools.FilterType.I_LORDKELVIN;
                    break;
                case 10:
                    requestedFilter = FilterTools.FilterType.I_NASHVILLE;
                    break;
                case 11:
                    requestedFilter = FilterTools.FilterType.I_RISE;
                    break;
                case 12:
                    requestedFilter = FilterTools.FilterType.I_SIERRA;
                    break;
                case 13:
                    requestedFilter = FilterTools.FilterType.I_SUTRO;
                    break;
                case 14:
                    requestedFilter = FilterTools.FilterType.I_TOASTER;
                    break;
                case 15:
                    requestedFilter = FilterTools.FilterType.I_VALENCIA;
                    break;
                case 16:
                    requestedFilter = FilterTools.FilterType.I_XPROII;
                    break;

                default:
                    return;
            }
            setCurrentFilter(FilterTools.createFilter(context, requestedFilter));
            gpuImageView.requestRender();
        }

        public void setCurrentFilter(v currentFilter) {
            // The filter is replaced only when none is set yet or the new one is non-null and of a
            // different class. Tapping the same filter twice therefore leaves the existing
            // instance in place, and a null argument is ignored once a filter exists.
            // requestRender still runs in every case.
            if (Act_Filters_SavePic.this.currentFilter == null ||
                    (currentFilter != null &&
                    !Act_Filters_SavePic.this.currentFilter.getClass().equals(currentFilter.getClass()))) {
                Act_Filters_SavePic.this.currentFilter = currentFilter;
                gpuImageView.setFilter(Act_Filters_SavePic.this.currentFilter);
            }
        }

        public class HideLabelRunnable implements Runnable {
            @Override
            public void run() {
                // INVISIBLE keeps the label's space in the layout, so hiding it does not shift the
                // views around it.
                filterNameView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
