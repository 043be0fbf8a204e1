/*
 * Provides an eye-retouching screen with four tools: lens colour, enlarge, brighten and
 * dark-circle reduction. It loads the image named by the "imagePath" extra and wraps it in an
 * EyeView. EyeDetectTask takes the largest face box from by_Beauty's static detection results and
 * fills the EyeView's eye point lists; then, on the UI thread, it builds each tool's paths,
 * rectangles and bitmaps. Each tool button and each seek-bar release queues one edit task on
 * AsyncTask.SERIAL_EXECUTOR, and each task repaints eyeView.editCanvas from baseBitmap before
 * adding its effect. The done button inside a tool commits the preview into baseBitmap, while the
 * final done button saves the image and returns its file Uri to the caller.
 */
package com.solvolix.makeupcamera.name.accessories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvolix.makeupcamera.R;

import lib.media.util.bitmap.BitmapLoader;
import studio.makeup.editor.common.ColorListAdapter;
import beauty.face.eye.tools.EyeProcessor;
import beauty.face.eye.tools.EyeView;
import beauty.face.eye.tools.FacePoint;
import beauty.face.eye.tools.FaceRegions;
import studio.makeup.editor.common.RecyclerItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for all tool, close and done buttons and as the touch listener for
 * the compare view. State lives in public fields that the inner task and listener classes read and
 * write directly.
 */
public class by_Beauty_Eye extends Activity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Static, so one toast reference is shared by every instance; EyeNotFoundToast cancels the
     * previous toast before showing a new one so messages do not queue up.
     */
    public static Toast lastToast;

    /**
     * Face box chosen by EyeDetectTask, stored as {left, top, right, bottom} and clamped to the
     * source bitmap's size.
     */
    public int[] eyeBounds;
    /**
     * mainBottomPanel holds the tool buttons and bottomPanel holds the open tool's seek bar and
     * colour list. onClick keeps one visible and the other invisible, and onClick and onTouch both
     * test mainBottomPanel's visibility to tell whether a tool is open.
     */
    public LinearLayout mainBottomPanel,
            doneButton, eyeDoneButton,
            closeButton, bitmapContainer,
            bottomPanel;
    /**
     * Compare button; onClick shows it with rightAnimation if it is invisible when any button is
     * pressed.
     */
    public ImageView compareView;
    public Animation upperAnimation, rightAnimation;
    public RecyclerView eyeRecycler;
    /**
     * Active tool: 0 none, 1 lens colour, 2 enlarge, 3 brighten, 4 dark circle. The seek-bar and
     * colour-list listeners rerun the task that matches this value.
     */
    public int currentMode = 0;
    public SeekBar intensitySeekBar;
    /**
     * The image as loaded in onCreate; the edit tasks never draw on it, so the compare view shows
     * it while no tool is open.
     */
    public Bitmap sourceBitmap;
    public EyeView eyeView;
    /**
     * One panel per tool; onClick shows the chosen tool's panel and hides the other three.
     */
    public View colorPanel, largePanel,
            brightPanel, darkPanel;
    /**
     * Index into EyeProcessor.lensColors that ColorEyeTask applies; opening the colour tool resets
     * it to 5, and a tap in the colour list replaces it.
     */
    public int selectedIndex = 0;
    public Context hostContext;
    /**
     * Replaced by by_Beauty.landmarks in EyeDetectTask and passed to FaceRegions together with
     * eyeBounds.
     */
    public List<FacePoint> eyePoints = new ArrayList<FacePoint>();
    public int titleFeature = Window.FEATURE_NO_TITLE;
    /**
     * Result code passed to setResult along with the saved file's Uri.
     */
    public int resultCode = 100;
    /**
     * Plays three roles: it halves lensSize when the lens is centred on an eye, it divides the
     * face height for the upward growth of faceRect, and it multiplies intensity for the brighten
     * effect.
     */
    public int sizeDivisor = 2;
    /**
     * Turns intensity into a paint alpha: the default 23 gives 115, the maximum 35 gives 175 and
     * the preset 15 gives 75, all inside 0..255.
     */
    public int alphaScale = 5;
    /**
     * Field initialisers run while the activity is being constructed, so this refers to the
     * activity itself; it is handed to RecyclerItemClickListener.
     */
    public Context adapterContext = this;
    public int defaultMode = 1;
    public String outputPath;
    /**
     * The seek bar's value, read by every edit task; the seek bar runs from 0 to maxIntensity, so
     * intensity stays within 0..35.
     */
    public int intensity = 23,
            maxIntensity = 35;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView.
        requestWindowFeature(titleFeature);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.best_makeup_activity_eye_new);
        // Hides the status bar so the image gets the whole screen.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindowManager();
        hostContext = this;
        getIntent().getStringExtra("imagePath");
        colorPanel = this.findViewById(R.id.view1);
        largePanel = this.findViewById(R.id.view2);
        brightPanel = this.findViewById(R.id.view3);
        darkPanel = this.findViewById(R.id.view4);
        ImageView backButton = this.findViewById(R.id.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bitmapContainer = findViewById(R.id.linEyeBitmap);
        LinearLayout eyeColorButton = findViewById(R.id.linEyeColor);
        eyeColorButton.setOnClickListener(this);
        LinearLayout eyeLargeButton = findViewById(R.id.linEyeLarge);
        eyeLargeButton.setOnClickListener(this);
        LinearLayout eyeBrightButton = findViewById(R.id.linEyeBright);
        eyeBrightButton.setOnClickListener(this);
        LinearLayout eyeDarkCircleButton = findViewById(R.id.linEyeDarkCircle);
        eyeDarkCircleButton.setOnClickListener(this);
        compareView = findViewById(R.id.imgEyeCompare);
        compareView.setOnTouchListener(this);
        doneButton = findViewById(R.id.linIbDone);
        eyeDoneButton = findViewById(R.id.linEyeDone);
        closeButton = findViewById(R.id.linIbClose);

        doneButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        eyeDoneButton.setOnClickListener(this);
        ImageView eyeColorIcon = findViewById(R.id.imgEyeColor);
        ImageView eyeLargeIcon = findViewById(R.id.imgEyeLarge);
        ImageView eyeBrightIcon = findViewById(R.id.imgEyeBright);
        ImageView eyeDarkCircleIcon = findViewById(R.id.imgEyeDarkCircle);
        TextView eyeColorText = findViewById(R.id.txtEyeColor);
        TextView eyeLargeText = findViewById(R.id.txtEyeLarge);
        TextView eyeBrightText = findViewById(R.id.txtEyeBright);
        TextView eyeHeaderText = findViewById(R.id.txtEyeHeader);
        TextView eyeDarkCircleText = findViewById(R.id.txtEyeDarkCircle);

        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dialog_slide_downs);


        upperAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.image_upper_anim);
        rightAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.indian_from_right);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The bitmap comes from the path in the intent extra, with the screen width passed to
        // BitmapLoader; every later size and rectangle is in this bitmap's pixel coordinates.
        sourceBitmap = new BitmapLoader().load(getIntent().getStringExtra("imagePath"), displayMetrics.widthPixels);

        // The container is sized to exactly the bitmap's width and height and centred in its
        // parent, so the EyeView added to it has the bitmap's own dimensions.
        RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(sourceBitmap.getWidth(), sourceBitmap.getHeight());
        containerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        bitmapContainer.setLayoutParams(containerLayoutParams);
        eyeRecycler = findViewById(R.id.eyeRecycleView);
        eyeRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        eyeRecycler.setLayoutManager(layoutManager);
        // The colour list starts out showing EyeProcessor.lensColors; a tap reaches
        // SelectColorListener through the item-touch listener.
        ColorListAdapter adapter = new ColorListAdapter(EyeProcessor.lensColors, false);
        eyeRecycler.setAdapter(adapter);
        eyeRecycler.addOnItemTouchListener(new RecyclerItemClickListener(adapterContext, new SelectColorListener()));

        // The EyeView must exist and be attached before detection starts, because EyeDetectTask
        // writes its point lists, rectangles and bitmaps into it.
        eyeView = new EyeView(this, sourceBitmap);
        bitmapContainer.addView(eyeView);


        EyeDetectTask eyeDetectTask = new EyeDetectTask(eyeView, false);
        eyeDetectTask.execute();
        intensitySeekBar = findViewById(R.id.eyeSeekBar);
        LinearLayout seekBg = findViewById(R.id.linEyeSeekbar);
        LinearLayout seekToggleBg = findViewById(R.id.linEyeRecycleView);
        bottomPanel = findViewById(R.id.linEyeBottom);
        mainBottomPanel = findViewById(R.id.linEyeBottomMain);

        // The listener is attached after the initial progress is set, so setting 23 here does not
        // pass through onProgressChanged; intensity already holds 23.
        intensitySeekBar.setMax(maxIntensity);
        intensitySeekBar.setProgress(intensity);
        intensitySeekBar.setOnSeekBarChangeListener(new IntensityChangeListener());

    }


    /**
     * Routes each click by view id. Each tool button shows its own panel, resets the seek bar,
     * swaps the tool bar for the tool panel, sets currentMode and queues that tool's task at once,
     * so a preview appears before the seek bar is touched.
     */
    @Override
    public void onClick(View v) {
        if (compareView.getVisibility() == View.INVISIBLE) {
            compareView.setVisibility(View.VISIBLE);
            compareView.startAnimation(rightAnimation);
        }

        switch (v.getId()) {
            case R.id.linEyeColor:
                colorPanel.setVisibility(View.VISIBLE);
                largePanel.setVisibility(View.GONE);
                brightPanel.setVisibility(View.GONE);
                darkPanel.setVisibility(View.GONE);
                // When the value changes, setProgress calls
                // IntensityChangeListener.onProgressChanged on this thread, so intensity is
                // already 15 when the task queued below reads it.
                intensitySeekBar.setProgress(15);
                if (eyeRecycler.getVisibility() == View.GONE || eyeRecycler.getVisibility() == View.INVISIBLE) {
                    eyeRecycler.setVisibility(View.VISIBLE);
                }
                // A fresh adapter over the same colour array is installed each time the colour
                // tool opens.
                ColorListAdapter adapter = new ColorListAdapter(EyeProcessor.lensColors, false);
                eyeRecycler.setAdapter(adapter);
                mainBottomPanel.setVisibility(View.INVISIBLE);
                bottomPanel.setVisibility(View.VISIBLE);
                if (intensitySeekBar.getVisibility() == View.INVISIBLE) {
                    intensitySeekBar.setVisibility(View.VISIBLE);
                }
                bottomPanel.startAnimation(upperAnimation);
                currentMode = 1;
                // The colour starts at entry 5 of lensColors each time the tool opens, whatever
                // was picked before.
                selectedIndex = 5;
                // SERIAL_EXECUTOR runs queued tasks one at a time in order, so tasks that draw on
                // eyeView's shared canvases and bitmaps do not overlap.
                new ColorEyeTask(eyeView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                break;

            case R.id.linEyeLarge:
                colorPanel.setVisibility(View.GONE);
                largePanel.setVisibility(View.VISIBLE);
                brightPanel.setVisibility(View.GONE);
                darkPanel.setVisibility(View.GONE);
                intensitySeekBar.setProgress(15);
                if (eyeRecycler.getVisibility() == View.VISIBLE) {
                    eyeRecycler.setVisibility(View.GONE);
                }
                bottomPanel.setVisibility(View.VISIBLE);
                if (intensitySeekBar.getVisibility() == View.INVISIBLE) {
                    intensitySeekBar.setVisibility(View.VISIBLE);
                }
                mainBottomPanel.setVisibility(View.INVISIBLE);
                bottomPanel.startAnimation(upperAnimation);
                currentMode = 2;


                new EnlargeEyeTask(eyeView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                break;

            case R.id.linEyeBright:

                colorPanel.setVisibility(View.GONE);
                largePanel.setVisibility(View.GONE);
                brightPanel.setVisibility(View.VISIBLE);
                darkPanel.setVisibility(View.GONE);
                intensitySeekBar.setProgress(15);
                if (eyeRecycler.getVisibility() == View.VISIBLE) {
                    eyeRecycler.setVisibility(View.GONE);
                }
                if (intensitySeekBar.getVisibility() == View.INVISIBLE) {
                    intensitySeekBar.setVisibility(View.VISIBLE);
                }
                bottomPanel.setVisibility(View.VISIBLE);
                mainBottomPanel.setVisibility(View.INVISIBLE);
                bottomPanel.startAnimation(upperAnimation);
                currentMode = 3;


                new BrightenEyeTask(eyeView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                break;
            case R.id.linEyeDarkCircle:
                colorPanel.setVisibility(View.GONE);
                largePanel.setVisibility(View.GONE);
                brightPanel.setVisibility(View.GONE);
                darkPanel.setVisibility(View.VISIBLE);
                intensitySeekBar.setProgress(15);
                currentMode = 4;
                if (eyeRecycler.getVisibility() == View.VISIBLE) {
                    eyeRecycler.setVisibility(View.GONE);
                }
                bottomPanel.setVisibility(View.VISIBLE);
                if (intensitySeekBar.getVisibility() == View.INVISIBLE) {
                    intensitySeekBar.setVisibility(View.VISIBLE);
                }
                mainBottomPanel.setVisibility(View.INVISIBLE);
                bottomPanel.startAnimation(upperAnimation);
                new DarkCircleTask(eyeView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                break;

            // Outside a tool, close leaves the activity. Inside a tool, it drops the preview by
            // drawing baseBitmap back over displayCanvas and returns to the tool bar.
            case R.id.linIbClose:
                intensitySeekBar.setMax(maxIntensity);
                if (mainBottomPanel.getVisibility() == View.VISIBLE) {
                    finish();
                } else {
                    eyeView.displayCanvas.drawBitmap(eyeView.baseBitmap, 0, 0, null);
                    eyeView.invalidate();
                    bottomPanel.setVisibility(View.INVISIBLE);
                    mainBottomPanel.setVisibility(View.VISIBLE);
                    mainBottomPanel.startAnimation(upperAnimation);
                }
                break;

            // Commits the preview: saveImage writes the image and returns a path, and the bitmap
            // decoded from that path becomes baseBitmap, so later tools start from the edited
            // result.
            case R.id.linIbDone:
                eyeView.baseBitmap = BitmapFactory.decodeFile(eyeView.saveImage());
                bottomPanel.setVisibility(View.INVISIBLE);
                mainBottomPanel.setVisibility(View.VISIBLE);
                mainBottomPanel.startAnimation(upperAnimation);
                intensitySeekBar.setMax(maxIntensity);
                break;

            // Saves the final image and hands its location back to the caller as a file Uri under
            // resultCode, then closes.
            case R.id.linEyeDone:
                intensitySeekBar.setMax(maxIntensity);
                outputPath = eyeView.saveImage();
                Intent intent;
                intent = new Intent();
                intent.setData(Uri.fromFile(new File(outputPath)));
                setResult(resultCode, intent);
                finish();
                break;
        }

    }

    /**
     * Returns true for every event so the compare view keeps getting the whole gesture. Only
     * ACTION_DOWN and ACTION_UP redraw; other actions return early without invalidating.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Holding the compare button shows the image without the pending edit
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // With no tool open, pressing shows the untouched sourceBitmap; inside a tool, it
                // shows baseBitmap, the last committed state.
                if (mainBottomPanel.getVisibility() == View.VISIBLE) {
                    eyeView.displayCanvas.drawBitmap(sourceBitmap, 0, 0, null);
                } else {
                    eyeView.displayCanvas.drawBitmap(eyeView.baseBitmap, 0, 0, null);
                }
                break;

            case MotionEvent.ACTION_UP:
                // Releasing shows baseBitmap when no tool is open, and editedBitmap, the tool's
                // preview, when a tool is open.
                if (mainBottomPanel.getVisibility() == View.VISIBLE) {
                    eyeView.displayCanvas.drawBitmap(eyeView.baseBitmap, 0, 0, null);
                } else {
                    eyeView.displayCanvas.drawBitmap(eyeView.editedBitmap, 0, 0, null);
                }

                break;

            default:
                return true;
        }
        eyeView.invalidate();
        return true;
    }

    /**
     * Recolours the lens mask with the selected colour, clips the lens to each eye's outline and
     * blends it over both eyes on editCanvas. The lens bitmaps and rectangles it uses are the ones
     * EyeDetectTask prepares.
     */
    public class ColorEyeTask extends AsyncTask {
        public EyeView eyeView;

        public ColorEyeTask(EyeView eyeView) {
            this.eyeView = eyeView;
        }

        @Override
        public Object doInBackground(Object[] params) {
            // Starting from the committed image means a new colour or intensity replaces the
            // previous preview rather than stacking on it.
            eyeView.editCanvas.drawBitmap(
                    eyeView.baseBitmap, 0, 0, null);
            if (eyeView.lensMaskPixels != null) {

                // Each non-zero pixel takes the selected colour's red, green and blue but keeps
                // its own alpha: 0x80FFFFFF with colour 0xFF3366CC becomes 0x803366CC. Pixels
                // equal to 0 stay as they are. The array is changed in place, so later runs
                // recolour already tinted pixels; this gives the same result because only alpha is
                // carried over.
                for (int i = 0; i < eyeView.lensMaskPixels.length; i++) {
                    if (eyeView.lensMaskPixels[i] != 0) {
                        eyeView.lensMaskPixels[i] = Color.argb(Color.alpha(eyeView.lensMaskPixels[i]), Color.red(EyeProcessor.lensColors[selectedIndex]), Color.green(EyeProcessor.lensColors[selectedIndex]), Color.blue(EyeProcessor.lensColors[selectedIndex]));
                    }
                }
                // The mask width is the row stride, matching how EyeDetectTask filled the array.
                eyeView.lensMask.setPixels(
                        eyeView.lensMaskPixels, 0, eyeView.lensMask.getWidth(), 0, 0,
                        eyeView.lensMask.getWidth(), eyeView.lensMask.getHeight());
                if (eyeView.lensBitmap != null
                        && !eyeView.lensBitmap.isRecycled()) {
                    eyeView.lensCanvas = new Canvas(eyeView.lensBitmap);
                    final Paint paint = new Paint();
                    PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.OVERLAY);
                    paint.setXfermode(porterDuffXfermode);
                    if (eyeView.lensMask != null && !eyeView.lensMask.isRecycled()) {
                        eyeView.lensCanvas.drawBitmap(
                                eyeView.lensMask, 0, 0, null);
                        if (eyeView.leftLensBitmap != null
                                && !eyeView.leftLensBitmap.isRecycled()) {
                            // Copies the part of baseBitmap under leftLensRect into
                            // leftLensBitmap, starting at its origin.
                            final Canvas canvas = new Canvas(eyeView.leftLensBitmap);
                            canvas.drawBitmap(
                                    eyeView.baseBitmap, eyeView.leftLensRect, new Rect(0, 0, eyeView.leftLensRect.width(), eyeView.leftLensRect.height()), null);


                            if ((eyeView.leftEyePoints != null)
                                    && (eyeView.leftEyePoints.size() != 0)) {
                                // The outline is rebuilt from the points and moved into
                                // leftLensRect's local coordinates. With INVERSE_EVEN_ODD fill and
                                // CLEAR mode, every pixel outside the outline becomes transparent.
                                final Path leftLensPath = EyeProcessor.buildEyePath(eyeView.leftEyePoints);
                                leftLensPath.offset(
                                        -eyeView.leftLensRect.left, -eyeView.leftLensRect.top);

                                leftLensPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
                                final Paint pathDeletePaint = new Paint();
                                pathDeletePaint.setXfermode(
                                        new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                                canvas.drawPath(leftLensPath, pathDeletePaint);
                                // SRC_IN draws the lens only where eye pixels remain, so it stays
                                // inside the outline.
                                final Paint maskedPaint = new Paint();
                                porterDuffXfermode =
                                        new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
                                maskedPaint.setXfermode(porterDuffXfermode);
                                if ((eyeView.lensBitmap != null)
                                        && !eyeView.lensBitmap.isRecycled()
                                        && eyeView.leftEyeCenter != null) {
                                    // Centres the lens on the eye in rect-local coordinates. With
                                    // centre (140,220), lensSize 60 and leftLensRect at (100,190),
                                    // it is drawn at (140-30-100, 220-30-190) = (10,0).
                                    canvas.drawBitmap(eyeView.lensBitmap,
                                            eyeView.leftEyeCenter.x - (by_Beauty_Eye.this.eyeView.lensSize / sizeDivisor) - eyeView.leftLensRect.left,
                                            eyeView.leftEyeCenter.y - (by_Beauty_Eye.this.eyeView.lensSize / sizeDivisor) - eyeView.leftLensRect.top,
                                            maskedPaint);

                                    // editCanvas is reset from baseBitmap once more just before
                                    // the eye patches are composited onto it.
                                    eyeView.editCanvas.drawBitmap(eyeView.baseBitmap, 0, 0, null);
                                    final Paint lensPaint = new Paint();
                                    eyeView.effectIntensity =
                                            intensity;
                                    // Alpha is intensity times alphaScale, so 15 gives 75. The
                                    // 2-pixel normal blur softens the patch edges where they meet
                                    // the face.
                                    lensPaint.setAlpha(eyeView.effectIntensity * alphaScale);
                                    BlurMaskFilter blurMaskFilter = new BlurMaskFilter(2f, BlurMaskFilter.Blur.NORMAL);
                                    lensPaint.setMaskFilter(blurMaskFilter);
                                    if (eyeView.leftLensBitmap != null && !eyeView.leftLensBitmap.isRecycled()) {
                                        eyeView.editCanvas.drawBitmap(eyeView.leftLensBitmap, eyeView.leftLensRect.left, eyeView.leftLensRect.top, lensPaint);
                                        // The right eye goes through the same steps and reuses
                                        // pathDeletePaint and maskedPaint. It sits inside the
                                        // left-eye branch, so it runs only when the left eye's
                                        // lens data are present.
                                        if ((eyeView.rightLensBitmap != null)
                                                && !eyeView.rightLensBitmap.isRecycled()) {
                                            final Canvas rightCanvas =
                                                    new Canvas(eyeView.rightLensBitmap);
                                            rightCanvas.drawBitmap(eyeView.baseBitmap, eyeView.rightLensRect,
                                                    new Rect(
                                                            0, 0, eyeView.rightLensRect.width(),
                                                            eyeView.rightLensRect.height()),
                                                    null);
                                            if ((eyeView.rightEyePoints != null)
                                                    && (eyeView.rightEyePoints.size() != 0)) {
                                                final Path rightLensPath = EyeProcessor.buildEyePath(eyeView.rightEyePoints);
                                                rightLensPath.offset(
                                                        -eyeView.rightLensRect.left, -eyeView.rightLensRect.top);
                                                rightLensPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
                                                rightCanvas.drawPath(rightLensPath, pathDeletePaint);

                                                if ((eyeView.lensBitmap != null)
                                                        && !eyeView.lensBitmap.isRecycled()
                                                        && eyeView.rightEyeCenter != null) {
                                                    rightCanvas.drawBitmap(eyeView.lensBitmap,
                                                            eyeView.rightEyeCenter.x - (by_Beauty_Eye.this.eyeView.lensSize / sizeDivisor)
                                                                    - eyeView.rightLensRect.left,
                                                            eyeView.rightEyeCenter.y - (by_Beauty_Eye.this.eyeView.lensSize / sizeDivisor)
                                                                    - eyeView.rightLensRect.top,
                                                            maskedPaint);
                                                    if ((eyeView.rightLensBitmap != null)
                                                            && !eyeView.rightLensBitmap.isRecycled()) {
                                                        eyeView.editCanvas.drawBitmap(eyeView.rightLensBitmap,
                                                                eyeView.rightLensRect.left, eyeView.rightLensRect.top, lensPaint);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            // onPostExecute runs on the UI thread, where refresh and invalidate bring the new
            // preview on screen.
            eyeView.refresh();
            eyeView.invalidate();
        }
    }

    /**
     * Resets editCanvas from baseBitmap, then passes each eye's outline points, its precomputed
     * enlarge points, the current intensity and eyeView.effectScale to EyeProcessor.enlargeEye. A
     * side with no enlarge points is skipped.
     */
    public class EnlargeEyeTask extends AsyncTask {
        public EyeView eyeView;

        public EnlargeEyeTask(EyeView eyeView) {
            this.eyeView = eyeView;
        }

        @Override
        public Object doInBackground(Object[] params) {
            eyeView.effectIntensity =
                    intensity;
            eyeView.editCanvas.drawBitmap(eyeView.baseBitmap, 0, 0, null);
            if (!eyeView.leftEnlargePoints.isEmpty()) {
                EyeProcessor.enlargeEye(eyeView.editCanvas,
                        eyeView.editedBitmap, eyeView.leftEyePoints,
                        eyeView.leftEnlargePoints,
                        eyeView.effectIntensity,
                        eyeView.effectScale);
            }

            if (!eyeView.rightEnlargePoints.isEmpty()) {
                EyeProcessor.enlargeEye(eyeView.editCanvas, eyeView.editedBitmap, eyeView.rightEyePoints, eyeView.rightEnlargePoints,
                        eyeView.effectIntensity,
                        eyeView.effectScale);
            }

            return null;
        }


        @Override
        public void onPostExecute(Object o) {
            eyeView.refresh();
            eyeView.invalidate();
        }
    }

    /**
     * Resets editCanvas from baseBitmap and calls EyeProcessor.brightenEye for each eye whose path
     * exists. It uses the paths and rectangles from the brighten step of
     * EyeDetectTask.onPostExecute, which are already shifted into each rectangle's local
     * coordinates.
     */
    public class BrightenEyeTask extends AsyncTask {
        public EyeView eyeView;

        public BrightenEyeTask(EyeView eyeView) {
            this.eyeView = eyeView;
        }

        @Override
        public Object doInBackground(Object[] params) {
            eyeView.effectIntensity = intensity;
            eyeView.editCanvas.drawBitmap(eyeView.baseBitmap, 0, 0, null);
            if (eyeView.leftEyePath != null) {
                // Brightening gets intensity times sizeDivisor, so the preset 15 is passed as 30.
                EyeProcessor.brightenEye(eyeView.editCanvas, eyeView.scratchCanvas, eyeView.baseBitmap, eyeView.leftEyePath, eyeView.leftBrightRect, eyeView.fillPaint, eyeView.maskPaint, eyeView.effectScale, eyeView.effectIntensity * sizeDivisor);
            }
            if (eyeView.rightEyePath != null) {


                EyeProcessor.brightenEye(eyeView.editCanvas, eyeView.scratchCanvas, eyeView.baseBitmap, eyeView.rightEyePath, eyeView.rightBrightRect, eyeView.fillPaint, eyeView.maskPaint, eyeView.effectScale, eyeView.effectIntensity * sizeDivisor);
            }
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            eyeView.refresh();
            eyeView.invalidate();
        }
    }

    /**
     * Resets editCanvas from baseBitmap and runs EyeProcessor.reduceDarkCircle on each side's
     * prepared bitmap and path. Each returned bitmap is drawn at the top-left corner of its
     * rectangle on editCanvas.
     */
    public class DarkCircleTask extends AsyncTask {
        public EyeView eyeView;

        public DarkCircleTask(EyeView eyeView) {
            this.eyeView = eyeView;
        }

        @Override
        public Object doInBackground(Object[] params) {

            eyeView.editCanvas.drawBitmap(eyeView.baseBitmap, 0, 0, null);

            // The path passed here was shifted into leftDarkCircleRect's local coordinates during
            // detection, and the bitmap has that rectangle's size.
            Bitmap bitmap = EyeProcessor.reduceDarkCircle(
                    eyeView.scratchCanvas, eyeView.leftDarkCircleBitmap,
                    eyeView.leftDarkCirclePath, eyeView.fillPaint,
                    eyeView.maskPaint,
                    intensity);
            if((bitmap !=null) && !bitmap.isRecycled()){
                eyeView.editCanvas.drawBitmap(
                        bitmap, eyeView.leftDarkCircleRect.left, eyeView.leftDarkCircleRect.top, null);
                // The right side is processed only after the left result came back non-null and
                // not recycled.
                Bitmap otherBitmap = EyeProcessor.reduceDarkCircle(
                        eyeView.scratchCanvas, eyeView.rightDarkCircleBitmap,
                        eyeView.rightDarkCirclePath, eyeView.fillPaint,
                        eyeView.maskPaint, intensity);
                if(otherBitmap !=null && !otherBitmap.isRecycled()){
                    eyeView.editCanvas.drawBitmap(otherBitmap, eyeView.rightDarkCircleRect.left, eyeView.rightDarkCircleRect.top, null);
                    // The right-side result is recycled once it has been copied onto editCanvas.
                    otherBitmap.recycle();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            eyeView.refresh();
            eyeView.invalidate();
        }
    }

    /**
     * Stores the tapped position as the lens colour index; it reruns ColorEyeTask only while the
     * colour tool is active.
     */
    public class SelectColorListener implements RecyclerItemClickListener.OnItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            selectedIndex = position;
            if (currentMode ==
                    1) {
                new ColorEyeTask(eyeView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            }
        }
    }

    /**
     * The background step picks the face box and fills the eye point lists. onPostExecute then
     * prepares the lens, enlarge, brighten and dark-circle data, each step guarded by its own
     * Prepared flag so a later run does not rebuild it.
     */
    public class EyeDetectTask extends AsyncTask {
        public EyeView eyeView;

        public EyeDetectTask(EyeView eyeView, boolean paused) {
            this.eyeView = eyeView;
        }


        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] params) {
            try {
                // Any exception in this block, for example from missing detection data, goes to
                // the catch, which shows EyeNotFoundToast on the UI thread and closes the
                // activity.
                eyePoints = by_Beauty.landmarks;
                int[] faceBounds = by_Beauty.faceBounds;
                // faceBounds holds four ints per face: left, top, right, bottom. Integer division
                // drops any trailing partial group.
                int nBounds = faceBounds.length / 4;
                eyeBounds = new int[4];
                int maxArea = 0;
                // Keep the largest detected face box
                for (int x = 0; x < nBounds; x++) {
                    // A box (10,20,110,160) has area 100*140 = 14000. A box replaces the current
                    // pick only if its area is strictly larger, so on equal areas the earlier box
                    // wins.
                    int area = (faceBounds[x * 4 + 2] - faceBounds[x * 4])
                            * (faceBounds[x * 4 + 3] - faceBounds[x * 4 + 1]);
                    if (area > maxArea) {
                        eyeBounds[0] = Math.max(0,
                                faceBounds[x * 4]);
                        eyeBounds[1] = Math.max(0,
                                faceBounds[x * 4 +
                                        1]);
                        eyeBounds[2] = Math.min(
                                faceBounds[x * 4 +
                                        2], sourceBitmap.getWidth());
                        eyeBounds[3] = Math.min(
                                faceBounds[x * 4 +
                                        3], sourceBitmap.getHeight());
                        maxArea = area;

                    }
                }
                eyeView.faceRegions =
                        new FaceRegions(eyePoints, eyeBounds);
                // addAll appends the FaceRegions results to the EyeView's existing lists.
                eyeView.leftEyePoints.addAll(eyeView.faceRegions.leftEye());
                eyeView.rightEyePoints.addAll(eyeView.faceRegions.rightEye());
                // faceRect refers to the same Rect object as faceRegions.bounds, so the changes
                // below apply to both.
                eyeView.faceRect =
                        eyeView.faceRegions.bounds;
                // The box grows by an eighth of its width on each side, half its height upward and
                // an eighth of its height downward, clamped to the bitmap. Each line reads width()
                // or height() after earlier lines changed the rect, so (100,200,260,400) gets left
                // 80 and top 100, then right 260+180/8 = 282 and bottom 400+300/8 = 437, before
                // clamping.
                eyeView.faceRect.left = Math.max(0, eyeView.faceRect.left - (eyeView.faceRect.width() / 8));
                eyeView.faceRect.top = Math.max(0, eyeView.faceRect.top - (eyeView.faceRect.height() / sizeDivisor));
                eyeView.faceRect.right = Math.max(0,
                        Math.min(sourceBitmap.getWidth(),
                                eyeView.faceRect.right + (eyeView.faceRect.width() / 8)));
                eyeView.faceRect.bottom = Math.max(0,
                        Math.min(sourceBitmap.getHeight(),
                                eyeView.faceRect.bottom + (eyeView.faceRect.height() / 8)));
            } catch (Exception exception) {
                runOnUiThread(new EyeNotFoundToast());
            }
            return Boolean.TRUE;
        }

        @Override
        public void onPostExecute(Object resultObj) {
            // Runs on the UI thread once the background step has returned.
            if ((boolean) resultObj) {
                // The lens step runs once, and only when both eyes have points.
                if (!eyeView.lensPrepared) {
                    if ((eyeView.leftEyePoints != null)
                            && (eyeView.leftEyePoints.size() != 0)
                            && (eyeView.rightEyePoints != null)
                            && (eyeView.rightEyePoints.size() != 0)) {
                        eyeView.leftEyePath = EyeProcessor.buildEyePath(eyeView.leftEyePoints);
                        eyeView.rightEyePath = EyeProcessor.buildEyePath(eyeView.rightEyePoints);
                        eyeView.leftEyeRect = EyeProcessor.boundsOf(eyeView.leftEyePath, eyeView.baseBitmap);
                        eyeView.rightEyeRect = EyeProcessor.boundsOf(eyeView.rightEyePath, eyeView.baseBitmap);
                        // The lens size is taken from the left eye's height only while
                        // lensSizePending is set: an eye 40 pixels tall gives 60.
                        if (eyeView.lensSizePending) {
                            eyeView.lensSizePending = false;
                            eyeView.lensSize = (int) (eyeView.leftEyeRect.height() * 1.5f);
                        }
                        // A centre that is already set is kept; otherwise the eye rectangle's
                        // centre is used.
                        if ((eyeView.leftEyeCenter == null)
                                && (eyeView.leftEyeRect != null)) {
                            eyeView.leftEyeCenter =
                                    new Point(eyeView.leftEyeRect.centerX(), eyeView.leftEyeRect.centerY());
                        }
                        // Each lens rect is the union of the eye rect and the lensSize square
                        // around the centre. For eye rect (100,200,180,240), centre (140,220) and
                        // lensSize 60, the square is (110,190,170,250), so the result is
                        // (100,190,180,250).
                        eyeView.leftLensRect = new Rect();
                        eyeView.leftLensRect.left = eyeView.leftEyeRect.left > eyeView.leftEyeCenter.x -
                                (eyeView.lensSize / 2) ? eyeView.leftEyeCenter.x - (eyeView.lensSize / 2) :
                                eyeView.leftEyeRect.left;
                        eyeView.leftLensRect.top = eyeView.leftEyeRect.top > eyeView.leftEyeCenter.y - (eyeView.lensSize / 2) ?
                                eyeView.leftEyeCenter.y -
                                        (eyeView.lensSize / 2) :
                                eyeView.leftEyeRect.top;
                        eyeView.leftLensRect.right =
                                eyeView.leftEyeRect.right <= eyeView.leftEyeCenter.x + (eyeView.lensSize / 2) ?
                                        eyeView.leftEyeCenter.x +
                                                (eyeView.lensSize / 2) : eyeView.leftEyeRect.right;
                        eyeView.leftLensRect.bottom = eyeView.leftEyeRect.bottom <= eyeView.leftEyeCenter.y + (eyeView.lensSize / 2) ?
                                eyeView.leftEyeCenter.y +
                                        (eyeView.lensSize / 2) : eyeView.leftEyeRect.bottom;
                        if ((eyeView.rightEyeCenter == null)
                                && (eyeView.rightEyeRect != null)) {
                            eyeView.rightEyeCenter =
                                    new Point(eyeView.rightEyeRect.centerX(), eyeView.rightEyeRect.centerY());
                        }
                        eyeView.rightLensRect = new Rect();
                        eyeView.rightLensRect.left = eyeView.rightEyeRect.left > eyeView.rightEyeCenter.x - (eyeView.lensSize / 2)
                                ? eyeView.rightEyeCenter.x -
                                (eyeView.lensSize / 2) : eyeView.rightEyeRect.left;
                        eyeView.rightLensRect.top = eyeView.rightEyeRect.top > eyeView.rightEyeCenter.y - (eyeView.lensSize / 2) ?
                                eyeView.rightEyeCenter.y -
                                        (eyeView.lensSize / 2) :
                                eyeView.rightEyeRect.top;
                        eyeView.rightLensRect.right =
                                eyeView.rightEyeRect.right <= eyeView.rightEyeCenter.x + (eyeView.lensSize / 2) ? eyeView.rightEyeCenter.x +
                                        (eyeView.lensSize / 2) : eyeView.rightEyeRect.right;
                        eyeView.rightLensRect.bottom =
                                eyeView.rightEyeRect.bottom <= eyeView.rightEyeCenter.y + (eyeView.lensSize / 2) ? eyeView.rightEyeCenter.y +
                                        (eyeView.lensSize / 2) : eyeView.rightEyeRect.bottom;
                        // Mutable options let the decoded resources be changed later, as
                        // ColorEyeTask does with setPixels and drawing.
                        BitmapFactory.Options mutableOptions = new BitmapFactory.Options();
                        mutableOptions.inMutable = true;
                        if ((eyeView.lensMask != null)
                                && !eyeView.lensMask.isRecycled()) {
                            eyeView.lensMask.recycle();
                        }
                        // The mask is decoded and then scaled to a lensSize square, and the scaled
                        // copy replaces the decoded one.
                        eyeView.lensMask = BitmapFactory.decodeResource(eyeView.context.getResources(), R.drawable.eyelensmask,
                                mutableOptions);
                        eyeView.lensMask =
                                Bitmap.createScaledBitmap(eyeView.lensMask, eyeView.lensSize, eyeView.lensSize, false);
                        // The pixel array is cached here for ColorEyeTask to recolour on each run.
                        eyeView.lensMaskPixels = new int[eyeView.lensMask.getWidth() * eyeView.lensMask.getHeight()];
                        eyeView.lensMask.getPixels(eyeView.lensMaskPixels, 0, eyeView.lensMask.getWidth(), 0, 0,
                                eyeView.lensMask.getWidth(), eyeView.lensMask.getHeight());
                        if ((eyeView.lensBitmap != null)
                                && !eyeView.lensMask.isRecycled()) {
                            eyeView.lensBitmap.recycle();
                        }
                        eyeView.lensBitmap = BitmapFactory.decodeResource(eyeView.context.getResources(), R.drawable.eye_lens, mutableOptions);
                        eyeView.lensBitmap = Bitmap.createScaledBitmap(eyeView.lensBitmap, eyeView.lensSize, eyeView.lensSize, false);
                        if ((eyeView.leftLensBitmap != null)
                                && !eyeView.leftLensBitmap.isRecycled()) {
                            eyeView.leftLensBitmap.recycle();
                        }
                        // The per-eye lens bitmaps match their lens rects in size; ColorEyeTask
                        // reuses them as scratch surfaces.
                        eyeView.leftLensBitmap = Bitmap.createBitmap(eyeView.leftLensRect.width(), eyeView.leftLensRect.height(),
                                Bitmap.Config.ARGB_8888);
                        if ((eyeView.rightLensBitmap != null)
                                && !eyeView.rightLensBitmap.isRecycled()) {
                            eyeView.rightLensBitmap.recycle();
                        }
                        eyeView.rightLensBitmap = Bitmap.createBitmap(eyeView.rightLensRect.width(), eyeView.rightLensRect.height(), Bitmap.Config.ARGB_8888);
                        eyeView.lensPrepared = true;
                    }
                }
                // Enlarge points are computed once from each eye's outline, using
                // eyeView.enlargeRange and eyeView.enlargeSteps.
                if (!eyeView.enlargePrepared) {
                    eyeView.leftEnlargePoints = EyeProcessor.computeEnlargePoints(eyeView.leftEyePoints,
                            eyeView.enlargeRange,
                            eyeView.enlargeSteps);
                    eyeView.rightEnlargePoints = EyeProcessor.computeEnlargePoints(eyeView.rightEyePoints,
                            eyeView.enlargeRange,
                            eyeView.enlargeSteps);
                    eyeView.enlargePrepared = true;
                }
                // The flag is set first, so this step runs at most once even if the eye lists are
                // empty.
                if (!eyeView.brightenPrepared) {
                    eyeView.brightenPrepared = true;
                    eyeView.maskPaint.setXfermode(
                            new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    eyeView.fillPaint.setColor(Color.WHITE);
                    eyeView.fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    eyeView.fillPaint.setAntiAlias(true);
                    if ((eyeView.leftEyePoints != null)
                            && (eyeView.leftEyePoints.size() != 0)) {
                        List<FacePoint> processedList =
                                FacePoint.brightenRegion(eyeView.leftEyePoints, 2, 20, false);
                        // leftEyePath is replaced by the brighten-region path and moved to
                        // leftBrightRect's local coordinates, which is the form BrightenEyeTask
                        // expects. ColorEyeTask builds its own outline from the points, so this
                        // change does not affect it.
                        eyeView.leftEyePath = EyeProcessor.buildEyePath(processedList);
                        eyeView.leftBrightRect = EyeProcessor.paddedBoundsOf(eyeView.leftEyePath, eyeView.baseBitmap, 5);
                        eyeView.leftEyePath.offset(-eyeView.leftBrightRect.left, -eyeView.leftBrightRect.top);
                        if ((eyeView.rightEyePoints != null)
                                && (eyeView.rightEyePoints.size() != 0)) {
                            List<FacePoint> otherList = FacePoint.brightenRegion(eyeView.rightEyePoints, 2, 20, false);
                            eyeView.rightEyePath = EyeProcessor.buildEyePath(otherList);
                            eyeView.rightBrightRect = EyeProcessor.paddedBoundsOf(eyeView.rightEyePath, eyeView.baseBitmap, 5);
                            eyeView.rightEyePath.offset(-eyeView.rightBrightRect.left, -eyeView.rightBrightRect.top);
                        }
                    }
                }
                // maskPaint's SRC_IN mode is set here too, so this step works even if the brighten
                // step was skipped.
                if (!eyeView.darkCirclePrepared) {
                    eyeView.darkCirclePrepared = true;
                    eyeView.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    if ((eyeView.leftEyePoints != null)
                            && (eyeView.leftEyePoints.size() != 0)) {
                        List<FacePoint> outline = FacePoint.darkCircleRegion(eyeView.leftEyePoints, 2, 20);
                        eyeView.leftDarkCirclePath =
                                EyeProcessor.buildOutlinePath(outline);
                        eyeView.leftDarkCircleRect = EyeProcessor.boundsOf(eyeView.leftDarkCirclePath,
                                eyeView.baseBitmap);
                        if ((eyeView.rightEyePoints != null)
                                && (eyeView.rightEyePoints.size() != 0)) {
                            List<FacePoint> otherOutline = FacePoint.darkCircleRegion(eyeView.rightEyePoints, 2, 20);
                            eyeView.rightDarkCirclePath =
                                    EyeProcessor.buildOutlinePath(otherOutline);
                            eyeView.rightDarkCircleRect = EyeProcessor.boundsOf(eyeView.rightDarkCirclePath,
                                    eyeView.baseBitmap);
                            // fillPaint is set to each side's average colour just before that
                            // side's prepareDarkCircle, so the left and right regions each get
                            // their own colour.
                            eyeView.fillPaint.setColor(EyeProcessor.averageColor(eyeView.baseBitmap,
                                    eyeView.leftDarkCircleRect));
                            eyeView.leftDarkCircleBitmap = Bitmap.createBitmap(eyeView.leftDarkCircleRect.width(), eyeView.leftDarkCircleRect.height(),
                                    Bitmap.Config.ARGB_8888);
                            EyeProcessor.prepareDarkCircle(eyeView.scratchCanvas, eyeView.leftDarkCirclePath,
                                    eyeView.leftDarkCircleRect, eyeView.baseBitmap,
                                    eyeView.leftDarkCircleBitmap, eyeView.fillPaint);
                            eyeView.fillPaint.setColor(EyeProcessor.averageColor(eyeView.baseBitmap, eyeView.rightDarkCircleRect));
                            eyeView.rightDarkCircleBitmap = Bitmap.createBitmap(eyeView.rightDarkCircleRect.width(), eyeView.rightDarkCircleRect.height(), Bitmap.Config.ARGB_8888);
                            EyeProcessor.prepareDarkCircle(eyeView.scratchCanvas, eyeView.rightDarkCirclePath,
                                    eyeView.rightDarkCircleRect, eyeView.baseBitmap, eyeView.rightDarkCircleBitmap, eyeView.fillPaint);
                            // The paths are moved into local coordinates only after both
                            // prepareDarkCircle calls, so those calls get image coordinates while
                            // DarkCircleTask later gets rect-local ones.
                            eyeView.leftDarkCirclePath.offset(-eyeView.leftDarkCircleRect.left, -eyeView.leftDarkCircleRect.top);
                            eyeView.rightDarkCirclePath.offset(-eyeView.rightDarkCircleRect.left, -eyeView.rightDarkCircleRect.top);
                        }
                    }
                }
            }
        }


        /**
         * Posted through runOnUiThread from the background step, because toasts and finish have to
         * run on the UI thread.
         */
        public class EyeNotFoundToast implements Runnable {
            @Override
            public void run() {


                if (lastToast != null) {
                    lastToast.cancel();
                }
                lastToast = Toast.makeText(by_Beauty_Eye.this.getApplicationContext(), "Could not find eyes...", Toast.LENGTH_SHORT);
                lastToast.show();
                finish();
            }
        }
    }

    /**
     * onProgressChanged also fires when code calls setProgress, which is how the tool buttons
     * reset intensity.
     */
    public class IntensityChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only the field changes here; nothing is redrawn until the drag ends.
            intensity = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        /**
         * Runs the active tool's task once per drag, when the finger lifts. With no tool active
         * (mode 0) nothing runs.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (currentMode ==
                    1) {
                new ColorEyeTask(eyeView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            } else if (currentMode ==
                    2) {
                new EnlargeEyeTask(eyeView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            } else if (currentMode ==
                    3) {
                new BrightenEyeTask(eyeView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            } else if (currentMode ==
                    4) {
                new DarkCircleTask(eyeView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            }
        }
    }

}
