/*
 * Lets the user whiten parts of a photo by erasing an overlay to reveal an enhanced copy
 * underneath. onCreate decodes the image at the "imagePath" extra and builds an enhanced copy with
 * an image editor. It stacks two views: baseView shows the enhanced or the original image, and
 * overlayView shows editBitmap, which starts as a copy of the original. onTouch erases editBitmap
 * through editCanvas, and updateEditor flattens both layers into a new editBitmap whenever the
 * tool changes. Done composites the layers, saves them as a PNG and returns its Uri.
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
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvolix.makeupcamera.R;
import com.solvolix.makeupcamera.name.draw.makeupImageViewTouchAndDraw;

import common.makeup.util.files.AppPaths;
import beauty.editor.core.image.filter.EditorConfig;
import beauty.editor.core.image.view.TouchImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class makeup_WhittenFaceActivity extends Activity implements View.OnTouchListener {
    public Context context;
    public LinearLayout zoomButton, applyButton, doneButton, eraseButton;
    public TouchImageView baseView, overlayView;
    public Bitmap editBitmap = null, maskBitmap, originalBitmap, processedBitmap = null;
    public Boolean modified = false;
    /**
     * defaultMode 1 opens the screen with the enhanced image as the base layer. resultOkCode 500
     * is the result code returned when a save happened, and the two colours mark the active tool.
     */
    public int defaultMode = 1, resultOkCode = 500, imageHeight = 0, imageWidth = 0, selectedColor, accentColor;

    public TextView zoomText, applyText, eraseText;
    public ImageView zoomIcon, applyIcon, eraseIcon;
    public boolean initializing = false, zoomMode = false;
    public Canvas editCanvas, maskCanvas = null;
    public Paint brushPaint;
    public Path strokePath;
    public float lastX, lastY;
    public String imagePath;
    public File tempFile;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.best_activity_whitten_face);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        context = this;
        imagePath = getIntent().getStringExtra("imagePath");
        // imageWidth and imageHeight size every layer bitmap below, so all layers line up pixel
        // for pixel when drawn at (0,0).
        originalBitmap = BitmapFactory.decodeFile(imagePath);
        imageWidth = originalBitmap.getWidth();
        imageHeight = originalBitmap.getHeight();

        zoomButton = findViewById(R.id.whitten_button_zoom_img);
        applyButton = findViewById(R.id.whitten_button_apply_whitten);
        eraseButton = findViewById(R.id.whitten_button_erasor_img);

        baseView = findViewById(R.id.whittenimg);

        overlayView = findViewById(R.id.whittenimg1);
        doneButton = findViewById(R.id.whittenteeth_done_btn);
        overlayView.setOnTouchListener(this);
        getBaseContext();

        try {
            EditorConfig config = new EditorConfig();
            f.a.a.a.a.a_2 imageEditor = new f.a.a.a.a.a_2(this);
            // The editor is configured, handed the original bitmap and then asked for the result
            // in this order, all inside the try, so an Exception or OutOfMemoryError at any step
            // leaves processedBitmap null.
            imageEditor.c(config.build(context));
            imageEditor.e = originalBitmap;
            imageEditor.b.f(originalBitmap, false);
            imageEditor.b();
            processedBitmap = imageEditor.a(originalBitmap);
        } catch (Exception error) {

        } catch (OutOfMemoryError e) {

        }
        // Stays null if any step above threw or ran out of memory; the screen then closes
        // unchanged.
        if (processedBitmap == null) {
            Toast.makeText(this, "Please try again.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Eraser brush: DST_IN with zero alpha clears the overlay where it is drawn
        brushPaint = new Paint();
        brushPaint.setAlpha(0);
        brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        brushPaint.setAntiAlias(true);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeWidth(30);
        brushPaint.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL));
        brushPaint.setFilterBitmap(false);
        strokePath = new Path();

        // The overlay starts as an opaque copy of the original, so none of the base layer shows
        // until the brush clears part of it.
        editBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        editCanvas = new Canvas();
        editCanvas.setBitmap(editBitmap);
        editCanvas.drawBitmap(originalBitmap, 0, 0, null);
        // Makes the first updateEditor call use setBitmap rather than setImageBitmap.
        // updateEdit 0 skips the merge.
        initializing = true;
        updateEditor(0, defaultMode);


        selectedColor = getResources().getColor(R.color.colorPrimary);
        accentColor = getResources().getColor(R.color.colorAccent);

        zoomIcon = findViewById(R.id.img_whittenZoom);
        applyIcon = findViewById(R.id.img_whittenApply);
        eraseIcon = findViewById(R.id.img_whittenErase);
        zoomText = findViewById(R.id.txt_whittenZoom);
        applyText = findViewById(R.id.txt_whittenApply);
        eraseText = findViewById(R.id.txt_whittenErase);
        TextView editLabel = findViewById(R.id.txt_whittenEdit);

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Apply merges the current layers and puts the enhanced image under them, so later
                // strokes reveal the whitened pixels.
                applyIcon.setColorFilter(selectedColor);
                applyText.setTextColor(selectedColor);
                zoomIcon.setColorFilter(accentColor);
                zoomText.setTextColor(accentColor);
                eraseIcon.setColorFilter(accentColor);
                eraseText.setTextColor(accentColor);
                modified = true;
                zoomMode = false;
                updateEditor(1, 1);
            }
        });

        eraseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Erase also merges first but puts the original under the overlay, so strokes now
                // undo earlier whitening in the flattened layer.
                applyIcon.setColorFilter(accentColor);
                applyText.setTextColor(accentColor);
                zoomIcon.setColorFilter(accentColor);
                zoomText.setTextColor(accentColor);
                eraseIcon.setColorFilter(selectedColor);
                eraseText.setTextColor(selectedColor);
                modified = true;
                zoomMode = false;
                updateEditor(1, 2);
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (modified) {
                    // Draws the base image first and the partly cleared overlay on top, which
                    // reproduces what the two stacked views show.
                    Bitmap resultBitmap = Bitmap.createBitmap(
                            originalBitmap.getWidth(),
                            originalBitmap.getHeight(),
                            Bitmap.Config.ARGB_8888
                    );
                    Bitmap whittenBitmap = ((BitmapDrawable)baseView.getDrawable()).getBitmap();
                    Canvas resultCanvas = new Canvas();
                    resultCanvas.setBitmap(resultBitmap);
                    resultCanvas.drawBitmap(whittenBitmap, 0, 0, null);
                    resultCanvas.drawBitmap(editBitmap, 0, 0, null);
                    editBitmap = resultBitmap;
                    imagePath = saveFile(editBitmap);
                }
                // When nothing was modified, imagePath is still the input path, so that file's Uri
                // comes back with RESULT_CANCELED. If the file is missing, the screen stays open.
                File file = new File(imagePath);
                if (file.exists()) {
                    Uri uri = Uri.fromFile(file);
                    Intent intent = new Intent();
                    intent.setData(uri);
                    setResult(modified ? resultOkCode : RESULT_CANCELED, intent);
                    modified = false;
                    finish();
                }
            }
        });

        zoomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zoom only sets zoomMode. Apply and Erase clear it, and while it is set onTouch
                // pans and zooms instead of drawing.
                applyIcon.setColorFilter(accentColor);
                applyText.setTextColor(accentColor);
                zoomIcon.setColorFilter(selectedColor);
                zoomText.setTextColor(selectedColor);
                eraseIcon.setColorFilter(accentColor);
                eraseText.setTextColor(accentColor);
                if (! zoomMode) {
                    zoomMode = true;
                }
            }
        });

        RelativeLayout adLayout = findViewById(R.id.rl_ad);
    }

    // Writes the bitmap to temp.png in the working folder and returns that file's path; a failed
    // write leaves no file there
    private String saveFile(Bitmap bitmap) {
        String savedPath = AppPaths.imageDir;
        File mediaStorageDir = new File(savedPath);
        mediaStorageDir.mkdirs();
        BufferedOutputStream bos = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 5;
            // The fixed file name means each save replaces the previous temp.png. The field
            // imagePath is also overwritten, so Done reads the new path.
            imagePath = savedPath + "temp" + ".png";
            tempFile = new File(imagePath);
            if (tempFile.exists()) tempFile.delete();
            tempFile.createNewFile();
            bos = new BufferedOutputStream(new FileOutputStream(tempFile));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException error) {
            savedPath = imagePath;
        }
        catch (IOException error) {
            error.printStackTrace();
            try {
                if (bos != null) bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A failed write leaves no file, so Done keeps the screen open.
            tempFile.delete();
        }
        return imagePath;
    }

    /**
     * updateEdit nonzero flattens the current layers into a fresh editBitmap before the base
     * changes. displayMode 1 puts processedBitmap under the overlay and 2 puts originalBitmap
     * there. Any other value returns before the overlay is refreshed. The first call after
     * onCreate uses the views' setBitmap(…, true) instead of setImageBitmap.
     */
    public void updateEditor(int updateEdit, int displayMode) {

        if (initializing) {
            initializing = false;
            if (displayMode == 1) {
                baseView.setBitmap(processedBitmap, true);
            } else if (displayMode == 2) {
                baseView.setBitmap(originalBitmap, true);
            } else return;
            overlayView.setBitmap(editBitmap, true);
        } else {
            if (updateEdit != 0) {
                // Both bitmaps are read from the views rather than the fields. After a stroke, the
                // overlay view holds editBitmap as set by onTouch.
                Bitmap oldOverlayBitmap = ((BitmapDrawable) baseView.getDrawable()).getBitmap();
                Bitmap newOverlayBitmap = ((BitmapDrawable) overlayView.getDrawable()).getBitmap();

                // The previous mask is recycled before a new one is allocated, so at most one mask
                // bitmap is held at a time.
                if (maskBitmap != null) {
                    maskBitmap.recycle();
                    maskBitmap = null;
                }
                maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                maskCanvas = new Canvas();
                maskCanvas.setBitmap(maskBitmap);
                // Base first, overlay second: the cleared areas of the overlay show the base, so
                // the mask becomes the visible picture flattened into one opaque layer.
                maskCanvas.drawBitmap(oldOverlayBitmap, 0, 0, null);
                maskCanvas.drawBitmap(newOverlayBitmap, 0, 0, null);

                // editBitmap is recycled only after its pixels were drawn into the mask above.
                // Doing this earlier would draw a recycled bitmap.
                if (editBitmap != null) {
                    editBitmap.recycle();
                    editBitmap = null;
                    editBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                }
                // editCanvas is rebuilt on the new bitmap, because onTouch draws through this
                // field and the old canvas targeted the recycled bitmap.
                editCanvas = new Canvas();
                editCanvas.setBitmap(editBitmap);
                editCanvas.drawBitmap(maskBitmap, 0, 0, null);
            }
            if (displayMode == 1) {
                baseView.setImageBitmap(processedBitmap);
            } else if (displayMode == 2) {
                baseView.setImageBitmap(originalBitmap);
            } else return;
            overlayView.setImageBitmap(editBitmap);
            // onTouch redraws this view after every event, so the new editBitmap must be in place
            // before the next stroke.
            overlayView.setOnTouchListener(this);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Any touch, a zoom gesture included, marks the image modified, so Done will then
        // composite and save.
        modified = true;
        makeupImageViewTouchAndDraw thisView = (makeupImageViewTouchAndDraw) v;
        // In zoom mode the same event goes to both views with matrix scaling, so base and overlay
        // pan and zoom together. A rejected event returns false and ends the gesture.
        if (zoomMode) {
            thisView.setScaleType(ImageView.ScaleType.MATRIX);
            baseView.setScaleType(ImageView.ScaleType.MATRIX);
            try {
                ((makeupImageViewTouchAndDraw) baseView).setDrawMode(makeupImageViewTouchAndDraw.DrawMode.IMAGE);
                ((makeupImageViewTouchAndDraw) overlayView).setDrawMode(makeupImageViewTouchAndDraw.DrawMode.IMAGE);
                baseView.onTouchEvent(event);
                return thisView.onTouchEvent(event);
            } catch (IllegalArgumentException e) {
                return false;
            }
        }
        // Map view coordinates onto the bitmap being edited
        Matrix transformMatrix = new Matrix();
        Matrix inverseMatrix = new Matrix(thisView.getImageMatrix());
        transformMatrix.reset();
        float []translateValues = new float[9];
        inverseMatrix.getValues(translateValues);
        inverseMatrix.invert(inverseMatrix);
        float []scaleValues = new float[9];
        inverseMatrix.getValues(scaleValues);
        transformMatrix.postTranslate(-translateValues[Matrix.MTRANS_X], -translateValues[Matrix.MTRANS_Y]);
        transformMatrix.postScale(scaleValues[Matrix.MSCALE_X], scaleValues[Matrix.MSCALE_Y]);
        editCanvas.setMatrix(transformMatrix);

        switch (event.getAction()) {
            // A new stroke restarts the path at the touch point. It widens the brush from 30 to
            // 55, which stays in effect for the rest of the session.
            case MotionEvent.ACTION_DOWN:
                float touchX = event.getX();
                float touchY = event.getY();
                strokePath.reset();
                strokePath.moveTo(touchX, touchY);
                lastX = touchX;
                lastY = touchY;
                brushPaint.setStrokeWidth(55);
                Log.e("onTouchEvent", "000000000000000");
                break;
            case MotionEvent.ACTION_MOVE:
                Log.e("onTouchEvent", "2222222222222");
                touchX = event.getX();
                touchY = event.getY();

                float dx = Math.abs(touchX - lastX);
                float dy = Math.abs(touchY - lastY);
                // Moves under one pixel on both axes are ignored, and lastX/lastY stay put so
                // small steps add up until one counts.
                if (dx >= 1 || dy >= 1) {
                    // Each segment curves toward the midpoint of the last and current points, is
                    // drawn at once, and the path restarts at that midpoint. Example: last
                    // (10,10), touch (20,14): the curve ends at (15,12) and the next segment
                    // begins there.
                    strokePath.quadTo(lastX, lastY, (lastX + touchX) / 2, (lastY + touchY) / 2);
                    editCanvas.drawPath(strokePath, brushPaint);
                    strokePath.reset();
                    strokePath.moveTo((lastX + touchX) / 2, (lastY + touchY) / 2);

                    lastX = touchX;
                    lastY = touchY;
                }
                break;
            case MotionEvent.ACTION_UP:
                strokePath.reset();
                Log.e("onTouchEvent", "1111111111111");
                break;
        }
        // Redraws the touched view with the updated bitmap after every event. Returning true keeps
        // the following move and up events coming to this listener.
        thisView.setImageBitmap(editBitmap);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_CANCELED with an empty intent, whatever was drawn.
        super.onBackPressed();
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);

        modified = false;
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each bitmap is recycled only if present and not yet recycled, because updateEditor may
        // already have recycled an earlier editBitmap or maskBitmap.
        if (editBitmap != null && !editBitmap.isRecycled()) {
            editBitmap.recycle();
            editBitmap = null;
            System.gc();
        }
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            maskBitmap.recycle();
            maskBitmap = null;
            System.gc();
        }
        if (processedBitmap != null && !processedBitmap.isRecycled()) {
            processedBitmap.recycle();
            processedBitmap = null;
            System.gc();
        }
        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            originalBitmap.recycle();
            originalBitmap = null;
            System.gc();
        }
    }


}
