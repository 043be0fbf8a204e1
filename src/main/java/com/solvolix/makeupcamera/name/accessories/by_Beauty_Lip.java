/*
 * Paints lip colour, blush or foundation over a region built from by_Beauty's shared landmarks.
 * onCreate picks the palette, the strongest alpha and the edge softness for the chosen effect, and
 * builds regionPath. The colour list and the intensity bar then each call paintRegion. That method
 * always starts again from sourceBitmap, so strokes never pile up. The static facePath and
 * saveImage are also used by the blur screen.
 */
package com.solvolix.makeupcamera.name.accessories;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvolix.makeupcamera.R;

import beauty.face.eye.tools.EyeProcessor;
import beauty.face.eye.tools.FacePoint;
import beauty.face.eye.tools.FaceRegions;
import common.makeup.util.files.AppPaths;
import lib.media.util.bitmap.BitmapLoader;
import studio.makeup.editor.common.ColorListAdapter;
import studio.makeup.editor.common.RecyclerItemClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lip colour, blush and foundation. The "isBlushChecked" extra (a by_Beauty.EffectType) picks the
 * region painted from by_Beauty.landmarks: the lips (points 48-59), the two cheeks, or the face
 * outline with the eyes and lips left bare. Done saves the picture and returns it as a file URI
 * under resultCode 200; Back returns nothing.
 */
public class by_Beauty_Lip extends Activity implements View.OnClickListener {

    /**
     * All palettes are opaque; the alpha actually drawn comes from maxAlpha and intensity, because
     * paintRegion overrides the colour's alpha.
     */
    public static final int[] lipColors = {
            0xFFC2185B, 0xFFD32F2F, 0xFFE57373, 0xFF880E4F, 0xFFAD1457, 0xFFFF5252, 0xFFB71C1C, 0xFF8D6E63
    };
    public static final int[] blushColors = {
            0xFFF48FB1, 0xFFFF8A80, 0xFFFFAB91, 0xFFEC407A, 0xFFE1A38C, 0xFFF06292
    };
    public static final int[] foundationColors = {
            0xFFF5D6C0, 0xFFEBC3A4, 0xFFDDAA88, 0xFFC68E6A, 0xFFA66E4E, 0xFF7B4B32
    };

    public int resultCode = 200;
    public by_Beauty.EffectType effectType;
    public String imagePath;
    public Bitmap sourceBitmap, editedBitmap;
    public ImageView mainImageView;
    public RecyclerView colorRecycler;
    public SeekBar intensitySeekBar;
    /**
     * The colour list is built from this same array, so a tapped position is an index into it.
     */
    public int[] colors;
    public int selectedIndex = 0;
    /**
     * 0..100 of the colour's strongest alpha for this effect (maxAlpha).
     */
    public int intensity = 50;
    /**
     * Alpha at intensity 100: 170 for lips, 140 for blush, 120 for foundation.
     */
    public int maxAlpha;
    /**
     * Blur radius of the region's edge, as a fraction of the shorter side of the region's box.
     */
    public float softness;
    /**
     * Stays empty when the landmarks give no region; paintRegion then shows the picture unpainted.
     */
    public Path regionPath = new Path();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.best_beauty_activity_lip);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        imagePath = getIntent().getStringExtra("imagePath");
        // The extra arrives as a Serializable enum; if it is missing, the screen falls back to lip
        // colour.
        effectType = (by_Beauty.EffectType) getIntent().getSerializableExtra("isBlushChecked");
        if (effectType == null) {
            effectType = by_Beauty.EffectType.LIPCOLOR;
        }

        // Loaded at the screen width like by_Beauty's copy, so the landmarks fit this picture.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        sourceBitmap = new BitmapLoader().load(imagePath, displayMetrics.widthPixels);
        editedBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);

        TextView header = findViewById(R.id.txtLipHeader);
        List<FacePoint> landmarks = by_Beauty.landmarks == null ? new ArrayList<FacePoint>() : by_Beauty.landmarks;
        FaceRegions regions = new FaceRegions(landmarks, by_Beauty.faceBounds);
        switch (effectType) {
            case BLUSH:
                header.setText("Blush");
                colors = blushColors;
                maxAlpha = 140;
                softness = 0.3f;
                List<FacePoint> cheeks = regions.blushRegion();
                // The blush list holds one cheek's CHEEK_POINTS points followed by the other
                // cheek's; each cheek becomes its own closed shape within the one path.
                if (!cheeks.isEmpty()) {
                    regionPath.addPath(EyeProcessor.buildEyePath(cheeks.subList(0, FaceRegions.CHEEK_POINTS)));
                    regionPath.addPath(EyeProcessor.buildEyePath(cheeks.subList(FaceRegions.CHEEK_POINTS, cheeks.size())));
                }
                break;
            case FOUNDATION:
                header.setText("Foundation");
                colors = foundationColors;
                maxAlpha = 120;
                softness = 0.03f;
                regionPath = facePath(regions);
                break;
            default:
                header.setText("Lip Color");
                colors = lipColors;
                maxAlpha = 170;
                softness = 0.1f;
                // Only a full set of 12 lip points makes a path; any other count leaves it empty,
                // so nothing is painted.
                if (regions.lips().size() == 12) {
                    regionPath = EyeProcessor.buildEyePath(regions.lips());
                }
                break;
        }

        mainImageView = findViewById(R.id.imgLipBitmap);
        colorRecycler = findViewById(R.id.lipRecycleView);
        colorRecycler.setHasFixedSize(true);
        colorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorRecycler.setAdapter(new ColorListAdapter(colors, false));
        colorRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, new SelectColorListener()));

        intensitySeekBar = findViewById(R.id.lipSeekBar);
        intensitySeekBar.setMax(100);
        intensitySeekBar.setProgress(intensity);
        intensitySeekBar.setOnSeekBarChangeListener(new IntensityChangeListener());

        ImageView backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);
        LinearLayout doneButton = findViewById(R.id.linLipDone);
        doneButton.setOnClickListener(this);

        // Draws the first result with the first colour and the default intensity.
        paintRegion();
    }

    /**
     * The face outline (jaw and brows) with the eyes and the lips cut out (even-odd fill).
     */
    public static Path facePath(FaceRegions regions) {
        Path path = new Path();
        // With no face outline the empty path is returned, and both callers then skip drawing.
        if (regions.whitenRegion().isEmpty()) {
            return path;
        }
        path.addPath(EyeProcessor.buildOutlinePath(regions.whitenRegion()));
        path.addPath(EyeProcessor.buildEyePath(regions.leftEye()));
        path.addPath(EyeProcessor.buildEyePath(regions.rightEye()));
        path.addPath(EyeProcessor.buildEyePath(regions.lips()));
        // Under even-odd filling, areas inside the outline that are also inside an eye or the lips
        // are crossed twice and stay unfilled.
        path.setFillType(Path.FillType.EVEN_ODD);
        return path;
    }

    /**
     * Redraws the source picture and paints the selected colour over the region, with soft edges.
     */
    public void paintRegion() {
        Canvas canvas = new Canvas(editedBitmap);
        // Starting from the unchanged picture each time lets a new colour or a lower intensity
        // replace the last one.
        canvas.drawBitmap(sourceBitmap, 0, 0, null);
        if (!regionPath.isEmpty()) {
            RectF box = new RectF();
            regionPath.computeBounds(box, true);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // setColor also sets the paint's alpha from the colour, so setAlpha has to follow it
            // to take effect.
            paint.setColor(colors[selectedIndex]);
            // For example, lip colour at intensity 50 gives 170 * 50 / 100 = 85.
            paint.setAlpha(maxAlpha * intensity / 100);
            // The edge blur scales with the region: lips of 120 by 40 px at softness 0.1 give
            // min(120, 40) * 0.1 = 4 px. The floor keeps even a thin region at 1 px or more.
            paint.setMaskFilter(new BlurMaskFilter(Math.max(1f, Math.min(box.width(), box.height()) * softness), BlurMaskFilter.Blur.NORMAL));
            canvas.drawPath(regionPath, paint);
        }
        mainImageView.setImageBitmap(editedBitmap);
        mainImageView.invalidate();
    }

    /**
     * Writes a tool's edited picture as a PNG in the working folder; null when it cannot be written.
     */
    public static File saveImage(Bitmap edited, String prefix) {
        File folder = new File(AppPaths.tempPath);
        // Creates the folder along with any missing parents; an existing folder is left as it is.
        folder.mkdirs();
        // The millisecond timestamp keeps successive saves apart, giving names such as
        // blush_<time>.png.
        File file = new File(folder, prefix + "_" + System.currentTimeMillis() + ".png");
        // Try-with-resources closes the stream whether compress succeeds or throws; any failure
        // returns null. PNG is lossless, so the quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            edited.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.linLipDone:
                // The prefix is the effect's name in lower case, such as "foundation".
                File file = saveImage(editedBitmap, effectType.name().toLowerCase());
                if (file != null) {
                    Intent intent = new Intent();
                    intent.setData(Uri.fromFile(file));
                    setResult(resultCode, intent);
                }
                finish();
                break;
        }
    }

    public class SelectColorListener implements RecyclerItemClickListener.OnItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            // The position indexes colors directly, since the adapter was built from that array.
            selectedIndex = position;
            paintRegion();
        }
    }

    public class IntensityChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            intensity = progress;
            paintRegion();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
