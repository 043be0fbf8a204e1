/*
 * Shows the image file named by the "imagePath" intent extra, scaled to fit the screen, in the
 * gpuImage view, and lets the user pick one of 21 filters from a strip of thumbnails built at
 * runtime. onCreate decodes and scales the bitmap, sizes the view to match, and inflates one item
 * per entry of the parallel filterNames and filterIcons arrays. Each thumbnail gets the view id
 * equal to its index and a FilterClickListener. A tap highlights the thumbnail, shows the filter
 * name in a label that HideLabelTask hides 5 s later, and builds the matching FilterTools filter
 * for setFilter, which keeps currentFilter as shared state. The Done header passes a time-stamped
 * .jpg name, the AppPaths folder and this activity to gpuImage's b_2 object and runs it.
 */
package com.solvolix.makeupcamera.name.selfie;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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

/**
 * Implements m1.a_2 so that the activity itself can be passed as the third argument of the b_2
 * constructor in the Done handler.
 */
public class Act_Filters extends Activity implements m1.a_2 {

    public m1 gpuImage;
    public String imageFileName;

    /**
     * Scratch fields overwritten on every pass of the build loop; after onCreate they hold the
     * last item, and selectedImage holds the image the latest FilterClickListener was built for.
     */
    public View itemView;
    public ImageView itemImage, selectedImage;
    public TextView filterLabel;
    public LinearLayout filterList;
    /**
     * Parallel to filterNames: index i gives the icon, the name and the switch case in onClick, so
     * both arrays must keep the same length and order.
     */
    public Integer[] filterIcons;
    public String[] filterNames;
    /**
     * Null until the first tap; setFilter compares new filters against it by class.
     */
    public v currentFilter;
    public Runnable hideLabelTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.best_filter_activity_2);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        gpuImage = findViewById(R.id.mainGPUImage);

        // decodeFile returns null when the extra is missing or the file can't be decoded, and
        // bmp.getWidth below then throws NullPointerException.
        Bitmap bmp = BitmapFactory.decodeFile(getIntent()
                .getStringExtra("imagePath"));

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenWidth = displaymetrics.widthPixels;
        int screenHeight = displaymetrics.heightPixels;

        float bmpWidth = bmp.getWidth();
        float bmpHeight = bmp.getHeight();
        // Both sizes are floats, so these are true fractions, not integer divisions.
        float ratio = bmpWidth / bmpHeight;
        float inverseRatio = bmpHeight / bmpWidth;

        // Because ratio > 0.75 already means inverseRatio < 1.34, the inner test reduces to
        // inverseRatio <= 1.5. On a 1080x1920 screen, a 3000x4000 photo is wider than the screen,
        // so it takes the width branch and becomes 1080 by about 1440.
        if (bmpWidth > screenWidth || (bmpHeight <= screenHeight && (ratio > 0.75f || inverseRatio <= 1.5f))) {
            bmpHeight = screenWidth * inverseRatio;
            bmpWidth = screenWidth;
        } else {
            // Tall images that fit the width take this branch: a 600x1200 bitmap has inverseRatio
            // 2.0, so it is scaled up to 960x1920 to fill the screen height.
            bmpWidth = screenHeight * ratio;
            bmpHeight = screenHeight;
        }

        // The casts drop any fraction, and false turns off bilinear filtering when resampling.
        bmp = Bitmap.createScaledBitmap(bmp, (int) bmpWidth, (int) bmpHeight,
                false);

        // Sizing the view to the scaled bitmap makes it frame the image exactly instead of filling
        // its layout.
        gpuImage.getLayoutParams().height = bmp.getHeight();
        gpuImage.getLayoutParams().width = bmp.getWidth();

        gpuImage.setImage(bmp);

        filterList = findViewById(R.id.hscLinGPU);

        filterNames = new String[]{"NONE", "1977", "AMARO", "BRANNAN",
                "EARLYBIRD", "HEFE", "HUDSON", "INKWELL", "LOMO", "LORD KELVIN",
                "NASHVILLE", "RISE", "SIERRA", "SUTRO", "TOASTER", "VALENCIAL", "XPROLL",
                "MONOCHROME", "VIGNETTE", "GRAYSCALE", "SEPIA"};

        filterIcons = new Integer[]{R.drawable.camera_effects_00001,
                R.drawable.camera_effects_00002, R.drawable.camera_effects_00003, R.drawable.camera_effects_00004,
                R.drawable.camera_effects_00005, R.drawable.camera_effects_00006, R.drawable.camera_effects_00007,
                R.drawable.camera_effects_00008, R.drawable.camera_effects_00009, R.drawable.camera_effects_00010,
                R.drawable.camera_effects_00011, R.drawable.camera_effects_00012,
                R.drawable.camera_effects_00013, R.drawable.camera_effects_00014, R.drawable.camera_effects_00015,
                R.drawable.camera_effects_00016, R.drawable.camera_effects_00017, R.drawable.camera_effects_00018,
                R.drawable.camera_effects_00019, R.drawable.camera_effects_00020, R.drawable.camera_effects_00021};

        filterLabel = findViewById(R.id.txtCameraGPU);

        for (int i = 0; i < this.filterIcons.length; i++) {
            itemView = getLayoutInflater().inflate(R.layout.best_sub_item_filter2, null);
            itemImage = itemView.findViewById(R.id.imgOverlay);
            TextView tvName = itemView.findViewById(R.id.txtOverlay);
            tvName.setText(filterNames[i]);
            // setTextSize(float) uses sp, so names are 8 sp here and the big label in onClick is
            // 30 sp.
            tvName.setTextSize(8);
            tvName.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            // The id equals the array index: the second loop finds thumbnails by it and
            // FilterClickListener reads it as filterIndex. Ids 0 to 20 must not be used by other
            // views in this layout, since findViewById returns the first match.
            itemImage.setId(i);
            itemImage.setImageResource(filterIcons[i]);
            itemImage.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            itemImage.setPadding(10, 10, 10, 10);
            filterList.addView(itemView);
        }

        // Runs after every item has been added, so each id lookup finds a view already in the
        // hierarchy.
        for (int i = 0; i < this.filterIcons.length; i++) {
            ImageView imgFilter = findViewById(i);
            imgFilter.setOnClickListener(new FilterClickListener(imgFilter));
        }

        findViewById(R.id.linHeaderGPUDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is the current time in milliseconds plus .jpg, so two taps in the same
                // millisecond give the same name.
                imageFileName = System.currentTimeMillis() + ".jpg";
                gpuImage.new b_2(AppPaths.saveFolderName,
                        imageFileName, Act_Filters.this).execute();
            }
        });
    }

    public class FilterClickListener implements View.OnClickListener {

        public int filterIndex;

        /**
         * Stores the image in the outer selectedImage field, then caches its id as the index into
         * filterNames and the switch below.
         */
        public FilterClickListener(ImageView imgFilter) {
            selectedImage = imgFilter;
            this.filterIndex = selectedImage.getId();
        }

        @Override
        public void onClick(View v) {
            ImageView imgFilter;
            // Every thumbnail is repainted on each tap: the tapped one gets the top bar colour and
            // all others white, so only one stays marked.
            for (int i = 0; i < filterIcons.length; i++) {
                imgFilter = findViewById(i);
                imgFilter.setBackgroundColor(i == v.getId() ? getResources().getColor(R.color.top_bar_color) : Color.WHITE);
            }

            filterLabel.setVisibility(View.VISIBLE);
            filterLabel.setText(filterNames[filterIndex]);
            filterLabel.setTextSize(30);
            // The hide task of an earlier tap is cancelled, so the label stays 5 s after the last
            // one.
            filterLabel.removeCallbacks(hideLabelTask);
            hideLabelTask = new HideLabelTask();
            filterLabel.postDelayed(hideLabelTask, 5000);

            // Case i applies the filter for filterNames[i]. Case 0, shown as NONE, builds a
            // WHITE_BALANCE filter rather than clearing the filter.
            switch (filterIndex) {
                case 0:
                    setFilter(FilterTools.createFilter(
                            Act_Filters.this,
                            FilterTools.FilterType.WHITE_BALANCE));
                    break;
                case 1:
                    setFilter(FilterTools.createFilter(
                            getApplicationContext(),
                            FilterTools.FilterType.I_1977));
                    break;
                case 2:
                    setFilter(FilterTools.createFilter(
                            getApplicationContext(),
                            FilterTools.FilterType.I_AMARO));
                    break;
                case 3:
                    setFilter(FilterTools.createFilter(
                            getApplicationContext(),
                            FilterTools.FilterType.I_BRANNAN));
                    break;
                case 4:
                    setFilter(FilterTools.createFilter(
                            getApplicationContext(),
                            FilterTools.FilterType.I_EARLYBIRD));
                    break;
                case 5:
                    setFilter(FilterTools.createFilter(
                            getApplicationContext(),
                            FilterTools.FilterType.I_HEFE));
                    break;
                case 6:
                    setFilter(FilterTools.createFilter(
                            getApplicationContext(),
                            FilterTools.FilterType.I_HUDSON));
                    break;
                case 7:
                    setFilter(FilterTools.createFilter(
                            getApplicationContext(),
                            FilterTools.FilterType.I_INKWELL));
                    break;
                case 8:
                    setFilter(FilterTools.createFilter(
                            getApplicationContext(),
                            FilterTools.FilterType.I_LOMO));
                    break;
                case 9:
                    setFilter(FilterTools.createFilter(
                            getApplicationContext(),
                            FilterTools.FilterType.I_LORDKELVIN));
                    break;
                case 10:
                    setFilter(FilterTools.createFilter(
                            getApplicationContext(),
                            FilterTools.FilterType.I_NASHVILLE));
                    break;
                case 11:
                    setFilter(FilterTools.createFilter(
                            getApplicationContext(),
                            FilterTools.FilterType.I_RISE));
                    break;
                case 12:
                    setFilter(FilterTools.createFilter(
                            getApplicationContext(),
                            FilterTools.FilterType.I_SIERRA));
                    break;
                case 13:
                    setFilter(FilterTools.createFilter(
                            getApplicationContext(),
                            FilterTools.FilterType.I_SUTRO));
                    break;
                case 14:
                    setFilter(FilterTools.createFilter(
                            getApplicationContext(),
                            FilterTools.FilterType.I_TOASTER));
                    break;
                case 15:
                    setFilter(FilterTools.createFilter(
                            getApplicationContext(),
                            FilterTools.FilterType.I_VALENCIA));
                    break;
                case 16:
                    setFilter(FilterTools.createFilter(
                            getApplicationContext(),
                            FilterTools.FilterType.I_XPROII));
                    break;
                case 17:
                    setFilter(FilterTools.createFilter(
                            Act_Filters.this,
                            FilterTools.FilterType.MONOCHROME));
                    break;
                case 18:
                    setFilter(FilterTools.createFilter(
                            Act_Filters.this,
                            FilterTools.FilterType.VIGNETTE));
                    break;
                case 19:
                    setFilter(FilterTools.createFilter(
                            Act_Filters.this,
                            FilterTools.FilterType.GRAYSCALE));
                    break;
                case 20:
                    setFilter(FilterTools.createFilter(
                            Act_Filters.this,
                            FilterTools.FilterType.SEPIA));
                    break;
                // Leaves before requestRender, so an index outside 0 to 20 changes only the
                // highlight and the label.
                default:
                    return;
            }
            // Runs after every matched case, even when setFilter kept the current filter.
            gpuImage.requestRender();
        }

        /**
         * Applies the filter when none is set yet, even a null one. After that, a null filter or
         * one of the same class as currentFilter is ignored, because the check compares classes,
         * not settings. Tapping the same thumbnail twice therefore doesn't reapply it.
         */
        public void setFilter(v filter) {
            if (currentFilter == null
                    || (filter != null && !currentFilter.getClass().equals(
                    filter.getClass()))) {
                currentFilter = filter;
                gpuImage.setFilter(filter);
            }
        }

        /**
         * Posted by onClick with a 5000 ms delay and cancelled by the next tap.
         */
        public class HideLabelTask implements Runnable {

            @Override
            public void run() {
                // INVISIBLE keeps the label's space in the layout, so the image doesn't shift when
                // it hides.
                filterLabel.setVisibility(View.INVISIBLE);
            }

        }

    }
}
