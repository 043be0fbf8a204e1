/*
 * Holds three same-sized mutable copies of the picture and the canvases bound to two of them. An
 * effect can then redraw from the untouched baseBitmap each time instead of stacking on earlier
 * previews. The view sizes itself to the picture's pixel size and draws displayBitmap unscaled at
 * the origin. This class fills only the picture buffers; the per-tool flags, rects, paths and
 * bitmaps keep their defaults until set from outside.
 */
package beauty.face.eye.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import common.makeup.util.files.AppPaths;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The eye editor's picture. baseBitmap is the committed picture; the tools draw base plus their
 * effect into editedBitmap through editCanvas; refresh() copies that into the shown bitmap, which
 * displayCanvas draws into (the compare button draws other pictures there). The per-eye fields are
 * filled by the editor's detection task.
 */
public class EyeView extends View {
    public Context context;

    public Bitmap baseBitmap, editedBitmap, displayBitmap;
    public Canvas editCanvas, displayCanvas;
    /** Scratch canvas the EyeProcessor calls point at their own bitmaps. */
    public Canvas scratchCanvas = new Canvas();
    public Paint fillPaint = new Paint(), maskPaint = new Paint();
    public int effectIntensity;
    public float effectScale = 1f;

    public FaceRegions faceRegions;
    public Rect faceRect;
    public List<FacePoint> leftEyePoints = new ArrayList<>(), rightEyePoints = new ArrayList<>();
    public Path leftEyePath, rightEyePath;
    public Rect leftEyeRect, rightEyeRect;
    public Point leftEyeCenter, rightEyeCenter;

    /** Lens tool: the lens art, its recoloured mask, and per-eye lens patches. */
    public boolean lensPrepared, lensSizePending = true;
    public int lensSize;
    public Bitmap lensMask, lensBitmap, leftLensBitmap, rightLensBitmap;
    public int[] lensMaskPixels;
    public Canvas lensCanvas;
    public Rect leftLensRect, rightLensRect;

    /** Enlarge tool: rim radius in hundredths of the eye's width, and points on the rim. */
    public boolean enlargePrepared;
    /**
     * A range of 80 puts the rim at 80% of the eye's width from its centre; 36 steps place the rim
     * points 10 degrees apart.
     */
    public int enlargeRange = 80, enlargeSteps = 36;
    public List<PointF> leftEnlargePoints = new ArrayList<>(), rightEnlargePoints = new ArrayList<>();

    public boolean brightenPrepared;
    public Rect leftBrightRect, rightBrightRect;

    public boolean darkCirclePrepared;
    public Path leftDarkCirclePath, rightDarkCirclePath;
    public Rect leftDarkCircleRect, rightDarkCircleRect;
    public Bitmap leftDarkCircleBitmap, rightDarkCircleBitmap;

    public EyeView(Context context, Bitmap bitmap) {
        super(context);
        this.context = context;
        // Each copy is separate, so drawing on editedBitmap or displayBitmap never changes
        // baseBitmap.
        baseBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        editedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        displayBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        editCanvas = new Canvas(editedBitmap);
        displayCanvas = new Canvas(displayBitmap);
    }

    /** Shows the current edit. */
    public void refresh() {
        // Drawn with no paint at the origin, the edit covers what is shown wherever its pixels are
        // opaque.
        displayCanvas.drawBitmap(editedBitmap, 0, 0, null);
    }

    /** Writes the shown picture as a PNG in the working folder and returns its path (null on failure). */
    public String saveImage() {
        File folder = new File(AppPaths.tempPath);
        folder.mkdirs();
        // The millisecond time stamp gives each save its own file.
        File file = new File(folder, "eye_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            displayBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the view is always exactly the bitmap's pixel size.
        setMeasuredDimension(displayBitmap.getWidth(), displayBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(displayBitmap, 0, 0, null);
    }
}
