/*
 * Softens skin by laying a box-blurred copy of the picture over the face region. onCreate loads
 * the picture and builds the face path from by_Beauty's shared landmarks through
 * by_Beauty_Lip.facePath. It then blurs the whole picture once, with a radius taken from the
 * face's width, and draws the first result. Each move of the intensity bar calls smoothFace again,
 * which always starts from sourceBitmap, so changes never stack up. Saving goes through
 * by_Beauty_Lip.saveImage.
 */
package com.solvolix.makeupcamera.name.accessories;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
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

import com.solvolix.makeupcamera.R;

import beauty.face.eye.tools.FacePoint;
import beauty.face.eye.tools.FaceRegions;
import lib.media.util.bitmap.BitmapLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Skin smoothing. The face region from by_Beauty.landmarks (eyes and lips left sharp) is covered
 * with a blurred copy of the picture; the intensity bar sets how much of the blurred copy shows.
 * Done saves the picture and returns it as a file URI under resultCode 400; Back returns nothing.
 */
public class by_Beauty_Blur extends Activity implements View.OnClickListener {

    public int resultCode = 400;
    public String imagePath;
    /**
     * sourceBitmap is the unchanged picture and blurredBitmap is the whole picture blurred once.
     * editedBitmap is the mutable copy that every redraw paints into and that Done saves.
     */
    public Bitmap sourceBitmap, blurredBitmap, editedBitmap;
    public ImageView mainImageView;
    public SeekBar intensitySeekBar;
    /**
     * 0..100: the blurred copy's opacity over the face.
     */
    public int intensity = 60;
    /**
     * Replaced in onCreate; when there are no landmarks the path stays empty and the picture is
     * shown unblurred.
     */
    public Path facePath = new Path();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, since window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.best_beauty_activity_blur);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        imagePath = getIntent().getStringExtra("imagePath");
        // Loaded at the screen width like by_Beauty's copy, so the landmarks fit this picture.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        sourceBitmap = new BitmapLoader().load(imagePath, displayMetrics.widthPixels);
        // A mutable copy is needed because a Canvas can only draw into a mutable bitmap.
        editedBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);

        // Without landmarks an empty list is passed on, which leads to an empty face path.
        List<FacePoint> landmarks = by_Beauty.landmarks == null ? new ArrayList<FacePoint>() : by_Beauty.landmarks;
        facePath = by_Beauty_Lip.facePath(new FaceRegions(landmarks, by_Beauty.faceBounds));
        // The box only sizes the blur: a face 400 px wide gives radius 10, an averaging square of
        // 21 by 21; an empty path gives width 0, so the radius falls to its floor of 1.
        RectF box = new RectF();
        facePath.computeBounds(box, true);
        // The blur radius follows the face's size: a fortieth of its width.
        blurredBitmap = boxBlur(sourceBitmap, Math.max(1, (int) (box.width() / 40)));

        mainImageView = findViewById(R.id.imgBlurBitmap);
        intensitySeekBar = findViewById(R.id.blurSeekBar);
        intensitySeekBar.setMax(100);
        intensitySeekBar.setProgress(intensity);
        intensitySeekBar.setOnSeekBarChangeListener(new IntensityChangeListener());

        ImageView backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);
        LinearLayout doneButton = findViewById(R.id.linBlurDone);
        doneButton.setOnClickListener(this);

        smoothFace();
    }

    /**
     * A copy of the bitmap averaged over a (2 * radius + 1) square round each pixel, done as two
     * passes (rows, then columns); edges repeat the border pixel.
     */
    public static Bitmap boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] rows = new int[w * h];
        for (int y = 0; y < h; y++) {
            // Row pass: row y starts at y * w and its pixels lie 1 apart; results go to the
            // separate rows buffer so the pass never reads its own output.
            blurLine(pixels, rows, y * w, 1, w, radius);
        }
        for (int x = 0; x < w; x++) {
            // Column pass: column x starts at index x and its pixels lie w apart; it reads the
            // row-blurred buffer and writes back into pixels, which becomes the returned bitmap.
            blurLine(rows, pixels, x, w, h, radius);
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Running-sum blur of one line of length samples taken every step entries from start. Indices
     * outside 0..length-1 are clamped, and each channel is divided by n with truncation. For
     * radius 1 and values 30, 60, 90, the first window is 30+30+60=120, giving 40. Then 30 leaves
     * and 90 enters, so 180 gives 60. Then 30 leaves and the clamped 90 enters, so 240 gives 80.
     */
    private static void blurLine(int[] in, int[] out, int start, int step, int length, int radius) {
        int n = 2 * radius + 1;
        int a = 0, r = 0, g = 0, b = 0;
        for (int i = -radius; i <= radius; i++) {
            int c = in[start + Math.min(length - 1, Math.max(0, i)) * step];
            // Unsigned shift, so the alpha byte is read as 0..255 rather than sign-extended.
            a += c >>> 24;
            r += (c >> 16) & 0xFF;
            g += (c >> 8) & 0xFF;
            b += c & 0xFF;
        }
        for (int i = 0; i < length; i++) {
            // Each sum is at most 255 * n, so every quotient fits in a byte and the shifts cannot
            // spill into the next channel.
            out[start + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            // After writing pixel i the window moves one place: the sample at i - radius leaves
            // and the one at i + radius + 1 enters, both clamped like the first window.
            int gone = in[start + Math.max(0, i - radius) * step];
            int come = in[start + Math.min(length - 1, i + radius + 1) * step];
            a += (come >>> 24) - (gone >>> 24);
            r += ((come >> 16) & 0xFF) - ((gone >> 16) & 0xFF);
            g += ((come >> 8) & 0xFF) - ((gone >> 8) & 0xFF);
            b += (come & 0xFF) - (gone & 0xFF);
        }
    }

    /**
     * Redraws the source picture and lays the blurred copy over the face at the current intensity,
     * through a soft-edged mask of the face region.
     */
    public void smoothFace() {
        // Redrawing from sourceBitmap every time means a lower intensity really removes blur
        // instead of adding another layer.
        Canvas canvas = new Canvas(editedBitmap);
        canvas.drawBitmap(sourceBitmap, 0, 0, null);
        if (!facePath.isEmpty()) {
            // A separate transparent layer, so the mask and the SRC_IN step touch only this layer
            // and not the picture below.
            Bitmap layer = Bitmap.createBitmap(editedBitmap.getWidth(), editedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas layerCanvas = new Canvas(layer);
            Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The mask's alpha sets the blend: intensity 60 gives 255 * 60 / 100 = 153, while 0
            // gives a transparent mask, so only the source shows.
            maskPaint.setAlpha(255 * intensity / 100);
            maskPaint.setMaskFilter(new BlurMaskFilter(3f, BlurMaskFilter.Blur.NORMAL));
            layerCanvas.drawPath(facePath, maskPaint);
            Paint inPaint = new Paint();
            // SRC_IN keeps blurred pixels only where the mask has coverage, scaled by the mask's
            // alpha.
            inPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            layerCanvas.drawBitmap(blurredBitmap, 0, 0, inPaint);
            canvas.drawBitmap(layer, 0, 0, null);
            // Once the layer is drawn onto editedBitmap it is not needed, so its pixel memory is
            // released at once.
            layer.recycle();
        }
        mainImageView.setImageBitmap(editedBitmap);
        mainImageView.invalidate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.linBlurDone:
                // If the write fails no result is set, so the caller receives no picture.
                File file = by_Beauty_Lip.saveImage(editedBitmap, "blur");
                if (file != null) {
                    Intent intent = new Intent();
                    intent.setData(Uri.fromFile(file));
                    setResult(resultCode, intent);
                }
                finish();
                break;
        }
    }

    public class IntensityChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            intensity = progress;
            smoothFace();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
