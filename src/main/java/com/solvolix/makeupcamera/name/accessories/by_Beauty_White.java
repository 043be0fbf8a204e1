/*
 * Lets the user brush a whitening effect onto a photo and erase it again, then returns the edited
 * picture as a PNG file. The photo named by the "imagePath" extra is loaded, a processed copy is
 * made from it, and two stacked views show them: the lower one holds the processed or the original
 * picture, the upper one an editable layer that starts as a copy of the photo. Touch strokes clear
 * pixels of that upper layer so the lower picture shows through. Switching between whiten and
 * erase first bakes the visible stack into a new upper layer, so earlier strokes are kept. Save
 * flattens both layers, writes them, and finishes with the file's URI.
 */
package com.solvolix.makeupcamera.name.accessories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvolix.makeupcamera.R;
import com.solvolix.makeupcamera.name.draw.makeupImageViewTouchAndDraw;
import com.solvolix.makeupcamera.name.subfile.makeup_TouchImageView;

import common.makeup.util.files.AppPaths;
import lib.media.util.bitmap.BitmapLoader;
import beauty.editor.core.image.filter.EditorConfig;
import beauty.editor.core.image.view.TouchImageView;
import f.a.a.a.a.a_2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Implements OnTouchListener so touches on the upper view reach onTouch, which either draws into
 * maskBitmap or passes the gesture on for panning and zooming.
 */
public class by_Beauty_White extends Activity implements View.OnTouchListener {

    public LinearLayout zoomButton, whitenButton, eraseButton, doneButton;

    public View whitenPanel, erasePanel;

    public Context context;
    public String imagePath;

    public TouchImageView mainView;
    public TouchImageView overlayView;
    /**
     * Size of the loaded photo; every layer bitmap is created at this size and drawn at the
     * origin, so the layers line up pixel for pixel.
     */
    public int imageWidth, imageHeight = 0;

    //使用它来存储用户对原始图片进行的所有编辑的结果。
    public Bitmap maskBitmap;
    /**
     * Bound to maskBitmap; onTouch gives it the inverse view matrix before each stroke, and it is
     * rebuilt whenever maskBitmap is replaced.
     */
    public Canvas maskCanvas;
    // 合并上下两层图片时使用的临时位图
    public Bitmap compositeBitmap;
    // 美白后的位图和原始位图
    public Bitmap whitenedBitmap, originalBitmap;

    public File tempFile;
    /**
     * Set by any touch or mode switch; decides whether Save writes a new file and which result
     * code is returned.
     */
    public Boolean modified = false;

    public Paint strokePaint;
    /**
     * True only until the first updateImages call, which then installs the bitmaps with setBitmap
     * instead of compositing.
     */
    public boolean resetPending = false;
    public Path strokePath;
    public float lastX, lastY;
    /**
     * When true, touches pan and zoom both views instead of drawing; the whiten and erase buttons
     * turn it off again.
     */
    public boolean zoomMode = false;

    public int initialMode = 1;  //1-白化模式 2-去橡皮擦模式
    public static final int RESULT_NONE = 0;
    /**
     * Result code sent back after a save with edits, as opposed to RESULT_NONE.
     */
    public int modifiedResultCode = 500;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.best_beauty_activity_whiten);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        context = this;

        imagePath = getIntent().getStringExtra("imagePath");

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The screen width is passed to the loader; the returned bitmap's size then fixes
        // imageWidth and imageHeight.
        originalBitmap = new BitmapLoader().load(getIntent().getStringExtra("imagePath"), dm.widthPixels);

        imageWidth = originalBitmap.getWidth();
        imageHeight = originalBitmap.getHeight();

        whitenPanel = findViewById(R.id.view1);
        erasePanel = findViewById(R.id.view2);

        ImageView imgBack = findViewById(R.id.ivBack);
        imgBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        zoomButton = findViewById(R.id.linWhiteZoom);
        whitenButton = findViewById(R.id.linWhiten);
        eraseButton = findViewById(R.id.linWhiteDone);

        mainView = findViewById(R.id.mViewWhite1);
        overlayView = findViewById(R.id.mViewWhite2);

        doneButton = findViewById(R.id.linDoneWhite);
        makeup_TouchImageView touchImageView = findViewById(R.id.touch_image);

        overlayView.setOnTouchListener(this);

        getBaseContext();
        Bitmap sourceBitmap = this.originalBitmap;
        Bitmap enhancedBitmap = null;
        // Any exception or OutOfMemoryError here is swallowed, leaving enhancedBitmap null for the
        // check below.
        try {
            EditorConfig config = new EditorConfig();
            a_2 imageEditor = new a_2(this);
            imageEditor.c(config.build(context));
            imageEditor.e = sourceBitmap;
            imageEditor.b.f(sourceBitmap, false);
            imageEditor.b();
            enhancedBitmap = imageEditor.a(sourceBitmap);

        } catch (Exception e) {
        } catch (OutOfMemoryError err) {
        }
        whitenedBitmap = enhancedBitmap;
        // Without a whitened picture there is nothing to paint with: the screen closes unchanged.
        if (whitenedBitmap == null) {
            Toast.makeText(this, "Please try again.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        strokePaint = new Paint();
        // Alpha 0 with DST_IN multiplies the layer's alpha by zero wherever the stroke lands,
        // punching a transparent hole instead of painting colour; the blur softens the hole's
        // edge.
        strokePaint.setAlpha(0);
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(30);
        strokePaint.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL));
        strokePaint.setFilterBitmap(false);

        strokePath = new Path();

        // The editable layer starts as an opaque copy of the photo, so nothing of the lower view
        // shows until the user strokes.
        maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas();
        maskCanvas.setBitmap(maskBitmap);
        maskCanvas.drawBitmap(originalBitmap, 0, 0, null);

        resetPending = true;
        // Starts in mode 1, so the lower view shows the processed picture and strokes reveal it.
        updateImages(NO_UPDATE, initialMode);

        final ImageView imgZoom = findViewById(R.id.imgWhiteZoom);
        final ImageView imgWhiten = findViewById(R.id.imgWhiten);
        final ImageView imgErase = findViewById(R.id.imgWhiteErase);

        final TextView txtZoom = findViewById(R.id.txtWhiteZoom);
        final TextView txtWhiten = findViewById(R.id.txtWhiten);
        final TextView txtErase = findViewById(R.id.txtWhiteErase);
        final TextView txtHeader = findViewById(R.id.txtHeaderWhite);

        whitenButton.setOnClickListener(new WhitenClickListener());
        eraseButton.setOnClickListener(new EraseClickListener());
        doneButton.setOnClickListener(new SaveClickListener());

        // when clicked, zoom button switches touches from drawing to moving and zooming the images
        zoomButton.setOnClickListener(new ZoomClickListener());
    }

    /**
     * Value 0 for the first argument of updateImages means do nothing unless a reset is pending;
     * callers pass NO_UPDATE + 1 to force a composite.
     */
    final private int NO_UPDATE = 0;

    /**
     * updateImageWith picks the lower picture: 1 for the processed bitmap, 2 for the original; any
     * other value returns before the upper view is changed.
     */
    public void updateImages(int updateImageWhere, int updateImageWith) {
        if (resetPending) { // 重置
            resetPending = false;

            if (updateImageWith == 1)
                mainView.setBitmap(whitenedBitmap, true);
            else if (updateImageWith == 2)
                mainView.setBitmap(originalBitmap, true);
            else
                return;

            overlayView.setBitmap(maskBitmap, true);
        } else if (updateImageWhere != NO_UPDATE) {

            // Both views must hold BitmapDrawables here, or the casts throw.
            Bitmap mainBitmap = ((BitmapDrawable) mainView.getDrawable()).getBitmap();
            Bitmap overlayBitmap = ((BitmapDrawable) overlayView.getDrawable()).getBitmap();
            // 释放掉以前的合成图片
            if (compositeBitmap != null) {
                compositeBitmap.recycle();
                compositeBitmap = null;
            }

            compositeBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);

            // 合并上下两图片
            compositeCanvas = new Canvas();
            compositeCanvas.setBitmap(compositeBitmap);
            // Drawing the lower picture and then the upper layer reproduces what the user sees,
            // for example whitened cheeks where strokes were made over the untouched rest of the
            // photo.
            compositeCanvas.drawBitmap(mainBitmap, 0, 0, null);
            compositeCanvas.drawBitmap(overlayBitmap, 0, 0, null);


            // The old layer is recycled and a blank one of the same size made, then filled with
            // the composite, so all previous strokes survive as opaque pixels.
            if (maskBitmap != null) {
                maskBitmap.recycle();
                maskBitmap = null;
                maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
            }

            maskCanvas = new Canvas();
            maskCanvas.setBitmap(maskBitmap);
            maskCanvas.drawBitmap(compositeBitmap, 0, 0, null);

            // In erase mode the original sits underneath, so clearing the baked layer brings back
            // unprocessed pixels.
            if (updateImageWith == 1)
                mainView.setImageBitmap(whitenedBitmap);
            else if (updateImageWith == 2)
                mainView.setImageBitmap(originalBitmap);
            else
                return;

            overlayView.setImageBitmap(maskBitmap);

            overlayView.setOnTouchListener(this);
        }
    }

    public Canvas compositeCanvas = null;

    /**
     * Shows the erase panel, leaves zoom mode and bakes the current result before putting the
     * original underneath.
     */
    public class EraseClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            whitenPanel.setVisibility(View.GONE);
            erasePanel.setVisibility(View.VISIBLE);

            modified = true;
            zoomMode = false;
            updateImages(NO_UPDATE + 1, NO_UPDATE + 2);
        }
    }

    /**
     * Shows the whiten panel, leaves zoom mode and bakes the current result before putting the
     * processed picture underneath.
     */
    public class WhitenClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            whitenPanel.setVisibility(View.VISIBLE);
            erasePanel.setVisibility(View.GONE);

            modified = true;
            zoomMode = false;
            updateImages(NO_UPDATE + 1, NO_UPDATE + 1);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        modified = true;
        // Only views of type makeupImageViewTouchAndDraw may carry this listener; the cast throws
        // for any other view.
        makeupImageViewTouchAndDraw view = (makeupImageViewTouchAndDraw) v;
        view.setScaleType(ImageView.ScaleType.MATRIX);

        if (zoomMode) {
            mainView.setScaleType(ImageView.ScaleType.MATRIX);
            try {
                ((makeupImageViewTouchAndDraw) mainView).setDrawMode(makeupImageViewTouchAndDraw.DrawMode.IMAGE);
                ((makeupImageViewTouchAndDraw) overlayView).setDrawMode(makeupImageViewTouchAndDraw.DrawMode.IMAGE);
                // The same event goes to both views so they pan and zoom together; an
                // IllegalArgumentException from either leaves the touch unhandled.
                mainView.onTouchEvent(event);
                return view.onTouchEvent(event);
            } catch (IllegalArgumentException e) {
                return false;
            }
        } else {
            // Builds a touch-to-bitmap mapping from the view's image matrix using only its
            // translation and scale entries: translate by the negated offset, then scale by the
            // inverse's diagonal. Example: scale 2 and offset (100, 50) map a touch at (300, 250)
            // to (200, 200), then to bitmap point (100, 100).
            Matrix inverse = new Matrix();
            Matrix tempMatrix = new Matrix(view.getImageMatrix());

            inverse.reset();
            float[] matrixValues = new float[9];
            tempMatrix.getValues(matrixValues);

            tempMatrix.invert(tempMatrix);
            float[] inverseValues = new float[9];
            tempMatrix.getValues(inverseValues);
            inverse.postTranslate(-matrixValues[2], -matrixValues[5]);
            inverse.postScale(inverseValues[0], inverseValues[4]);

            maskCanvas.setMatrix(inverse);

            float x = event.getX();
            float y = event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    strokePath.reset();
                    strokePath.moveTo(x, y);

                    lastX = x;
                    lastY = y;

                    // Each new stroke uses width 55, replacing the 30 from onCreate; the width is
                    // in touch units and shrinks with the canvas matrix, so at a zoom of 2 it
                    // covers about 27.5 bitmap pixels.
                    strokePaint.setStrokeWidth(55);

                    break;
                case MotionEvent.ACTION_UP:

                    strokePath.reset();

                    break;
                case MotionEvent.ACTION_MOVE:

                    float deltaX = Math.abs(x - lastX);
                    float deltaY = Math.abs(y - lastY);

                    // Moves under one pixel on both axes are skipped without updating lastX and
                    // lastY, so small movements add up until they pass the threshold.
                    if (deltaX >= 1 || deltaY >= 1) {
                        // Each piece curves from the previous midpoint through the last point to
                        // the new midpoint, e.g. last (10, 10) and now (20, 14) end at (15, 12);
                        // the path then restarts there so each drawPath clears only the newest
                        // piece.
                        strokePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);

                        maskCanvas.drawPath(strokePath, strokePaint);

                        strokePath.reset();
                        strokePath.moveTo((x + lastX) / 2, (y + lastY) / 2);

                        lastX = x;
                        lastY = y;
                    }
                    break;
            }

            // Setting the edited layer again makes the view redraw it.
            view.setImageBitmap(maskBitmap);
            return true;
        }
    }

    public class ZoomClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only turns zoom on; the whiten and erase clicks turn it off.
            if (!zoomMode) {
                zoomMode = true;
            }
        }
    }

    /**
     * Callback for the media scan; it takes no action.
     */
    public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

        @Override
        public void onScanCompleted(String path, Uri uri) {
        }
    }

    public class SaveClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (modified) {
                // Flattens the lower picture and the edited layer into one bitmap of the photo's
                // size, which then replaces maskBitmap.
                Bitmap finalBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Bitmap mainBitmap = ((BitmapDrawable) mainView.getDrawable()).getBitmap();
                Canvas canvas = new Canvas();
                canvas.setBitmap(finalBitmap);
                canvas.drawBitmap(mainBitmap, 0, 0, null);
                canvas.drawBitmap(maskBitmap, 0, 0, null);
                maskBitmap = finalBitmap;

                String saveDir = AppPaths.SAVE_DIR;
                new File(saveDir).mkdirs();
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inSampleSize = 5;
                // Output always goes to temp.png in the save directory, replacing any earlier
                // file; imagePath now points there.
                imagePath = saveDir + File.separator + "temp.png";
                tempFile = new File(imagePath);
                if (tempFile.exists()) tempFile.delete();

                try {
                    tempFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                BufferedOutputStream outStream = null;
                try {
                    outStream = new BufferedOutputStream(new FileOutputStream(tempFile));
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    maskBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                    outStream.flush();
                    outStream.close();

                    MediaScannerConnection.scanFile(by_Beauty_White.this, new String[]{tempFile.toString()}, null, new ScanCompletedListener());
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        if (outStream != null) outStream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    // A failed write leaves no file, so the screen stays open below.
                    tempFile.delete();
                }
            }


            // Without edits imagePath is still the input path, so the caller gets that file back
            // with RESULT_NONE; with edits it is temp.png and the code is modifiedResultCode.
            File file = new File(imagePath);
            if (file.exists()) {
                Uri imagePreviewUri = Uri.fromFile(file);
                Intent intentPreview = new Intent();
                intentPreview.setData(imagePreviewUri);
                setResult(modified ? modifiedResultCode : RESULT_NONE, intentPreview);
                modified = false;
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back reports RESULT_NONE with an empty intent, so the caller receives no image.
        setResult(RESULT_NONE, new Intent());
        modified = false;
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each layer is recycled only if present and not already recycled, so a bitmap recycled
        // earlier is skipped.
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            maskBitmap.recycle();
            maskBitmap = null;
            System.gc();
        }

        if (compositeBitmap != null && !compositeBitmap.isRecycled()) {
            compositeBitmap.recycle();
            compositeBitmap = null;
            System.gc();
        }

        if (whitenedBitmap != null && !whitenedBitmap.isRecycled()) {
            whitenedBitmap.recycle();
            whitenedBitmap = null;
            System.gc();
        }

        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            originalBitmap.recycle();
            originalBitmap = null;
            System.gc();
        }
    }
}
