/*
 * Draws one sticker picture through a Matrix that is shared by drawing, hit testing and touch
 * handling. setBitmap clears the placement, and placeIfReady then centres the picture once the
 * view has a size; it is retried from onSizeChanged and onDraw because the view may still be
 * zero-sized when the bitmap arrives. On touch down the gesture picks a mode: a handle action,
 * ROTATE or DRAG. Move events then post deltas onto the matrix, and up or cancel ends the gesture.
 * Callers learn of delete, select and to-top actions only through the OperationListener.
 */
package d.makeup.camera.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A picture placed over a photo. It fills its parent and draws the picture through a matrix. In
 * edit mode a frame is drawn around the picture with a delete handle (top left), a rotate/scale
 * handle (bottom right) and a to-top handle (bottom left); dragging the picture moves it. Touches
 * outside the picture and its handles are left to the views below.
 */
public class StickerView extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    /**
     * Gesture state set on ACTION_DOWN and read on ACTION_MOVE; NONE also means events after a
     * handle tap are ignored.
     */
    private static final int NONE = 0, DRAG = 1, ROTATE = 2;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Handle disc radius in pixels, 12 dp; at density 3 this is 36 px.
     */
    private final float handleRadius;
    private boolean inEdit;
    /**
     * True once the matrix has been set up for the current bitmap; later size changes then keep
     * the user's moves instead of re-centring.
     */
    private boolean placed;
    private OperationListener operationListener;
    private int mode = NONE;
    /**
     * Previous touch point during DRAG, so each move applies only the new delta.
     */
    private float lastX, lastY;
    /**
     * Rotate pivot and the last distance and angle from it, fixed at the start of a ROTATE gesture
     * and updated on each move.
     */
    private final PointF center = new PointF();
    private float lastDistance, lastAngle;

    public StickerView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(2 * density);
        markPaint.setColor(Color.WHITE);
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Clearing placed first makes a new picture start centred rather than inherit the old
        // picture's matrix.
        placed = false;
        placeIfReady();
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /** Centres the picture in the view, scaled down if it is larger than the view. */
    private void placeIfReady() {
        // Before the first layout the width and height are 0, so placement waits for onSizeChanged
        // or onDraw to call again.
        if (placed || bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        matrix.reset();
        // Fits the picture without ever enlarging it: for a 1080x1920 view and a 2160x1000 bitmap,
        // min(0.5, 1.92) = 0.5 and min(1, 0.5) = 0.5; a 500x500 bitmap keeps scale 1.
        float scale = Math.min(1f, Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight()));
        matrix.postScale(scale, scale);
        // Centres the scaled size; in the example above the picture is 1080x500, so it is moved by
        // (0, 710).
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Has no effect once placed, so resizing never resets a sticker the user has moved.
        placeIfReady();
    }

    /** The picture's corners on the view: top left, top right, bottom right, bottom left. */
    private float[] corners() {
        // Mapped through the matrix, so the corners follow rotation and scale; the pairs are
        // p[0..1] top left, p[2..3] top right, p[4..5] bottom right and p[6..7] bottom left.
        float[] pts = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(pts);
        return pts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // Covers a bitmap that was set before layout, so the first frame never draws an unplaced
        // matrix.
        placeIfReady();
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (!inEdit) {
            return;
        }
        float[] p = corners();
        for (int i = 0; i < 4; i++) {
            // j wraps to 0 on the last side, so the fourth line closes the frame back at the top
            // left.
            int j = (i + 1) % 4;
            canvas.drawLine(p[i * 2], p[i * 2 + 1], p[j * 2], p[j * 2 + 1], framePaint);
        }
        // Half the radius, used for the size of the white marks inside each disc.
        float r = handleRadius / 2;
        // delete: a red disc with a cross
        handlePaint.setColor(0xFFE53935);
        canvas.drawCircle(p[0], p[1], handleRadius, handlePaint);
        canvas.drawLine(p[0] - r, p[1] - r, p[0] + r, p[1] + r, markPaint);
        canvas.drawLine(p[0] - r, p[1] + r, p[0] + r, p[1] - r, markPaint);
        // rotate and scale: a blue disc with a ring
        handlePaint.setColor(0xFF1E88E5);
        canvas.drawCircle(p[4], p[5], handleRadius, handlePaint);
        canvas.drawCircle(p[4], p[5], r, markPaint);
        // to top: a green disc with a bar
        handlePaint.setColor(0xFF43A047);
        canvas.drawCircle(p[6], p[7], handleRadius, handlePaint);
        canvas.drawLine(p[6] - r, p[7] - r / 2, p[6] + r, p[7] - r / 2, markPaint);
    }

    private boolean onHandle(float[] p, int corner, float x, float y) {
        float dx = x - p[corner * 2], dy = y - p[corner * 2 + 1];
        // Compares squared distances to avoid a square root; the hit zone is handleRadius times
        // the square root of 2, about 51 px when the radius is 36.
        return dx * dx + dy * dy <= handleRadius * handleRadius * 2;
    }

    private boolean onPicture(float x, float y) {
        // Mapping the touch back into bitmap coordinates tests the real rotated and scaled
        // picture, not its bounding box; a matrix that cannot be inverted, such as one with scale
        // 0, counts as a miss.
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        return pt[0] >= 0 && pt[1] >= 0 && pt[0] <= bitmap.getWidth() && pt[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Handles are tested in the order delete, to top, rotate, then the picture body,
                // so where handles overlap the first match wins.
                float[] p = corners();
                if (inEdit && onHandle(p, 0, x, y)) {
                    mode = NONE;
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                }
                if (inEdit && onHandle(p, 3, x, y)) {
                    mode = NONE;
                    // Moves this view to the end of its parent's children so it draws above the
                    // other stickers.
                    bringToFront();
                    if (operationListener != null) {
                        operationListener.onTop(this);
                    }
                    return true;
                }
                if (inEdit && onHandle(p, 2, x, y)) {
                    mode = ROTATE;
                    // The midpoint of the top-left to bottom-right diagonal is the picture's
                    // centre at any rotation, and it stays fixed for the whole gesture.
                    center.set((p[0] + p[4]) / 2, (p[1] + p[5]) / 2);
                    lastDistance = (float) Math.hypot(x - center.x, y - center.y);
                    lastAngle = angle(x, y);
                    return true;
                }
                // Returning false on down lets the touch go to the views below, and the rest of
                // that gesture then never reaches this view.
                if (!onPicture(x, y)) {
                    return false;
                }
                mode = DRAG;
                lastX = x;
                lastY = y;
                if (operationListener != null) {
                    operationListener.onEdit(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // postTranslate adds to the existing transform, so the delta is in
                    // screen-space view pixels whatever the picture's scale or rotation.
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                } else if (mode == ROTATE) {
                    float distance = (float) Math.hypot(x - center.x, y - center.y);
                    // Skips scaling when either distance is 0, which would divide by zero or make
                    // the matrix non-invertible; moving from 100 px to 200 px from the centre
                    // doubles the size.
                    if (lastDistance > 0 && distance > 0) {
                        float s = distance / lastDistance;
                        matrix.postScale(s, s, center.x, center.y);
                        lastDistance = distance;
                    }
                    float a = angle(x, y);
                    // atan2 wraps at ±180, so a step from 179 to -179 gives a delta of -358, which
                    // turns the same way as +2 degrees.
                    matrix.postRotate(a - lastAngle, center.x, center.y);
                    lastAngle = a;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends any gesture, so the next move event does nothing until a new down.
                mode = NONE;
                return true;
        }
        // Other actions, such as extra pointers, are consumed only while a gesture is running.
        return mode != NONE;
    }

    private float angle(float x, float y) {
        // Angle of the point around center in degrees, between -180 and 180; because y grows
        // downward, increasing angles turn clockwise on screen.
        return (float) Math.toDegrees(Math.atan2(y - center.y, x - center.x));
    }
}
