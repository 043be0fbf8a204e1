/*
 * Handles the view's whole touch stream and turns it into changes of one Matrix, which is pushed
 * to the view as its image matrix; this works because both constructors switch the scale type to
 * MATRIX. setBitmap can ask for a centred fit, but fitToView only applies it once the view has a
 * size and a drawable. onSizeChanged retries the fit, so a fit asked for before layout happens
 * after the first layout. A pinch is tracked with pinching and lastDistance, a pan with lastX and
 * lastY.
 */
package beauty.editor.core.image.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView whose picture is placed by its image matrix: one finger pans it, two fingers zoom
 * it around their midpoint. Views that get the same events keep the same matrix, so layers stay
 * lined up.
 */
public class TouchImageView extends ImageView {
    public Matrix matrix = new Matrix();
    public boolean fitPending = false;
    public float lastX, lastY, lastDistance;
    public boolean pinching = false;

    public TouchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /** Shows the bitmap; with fitToView, the matrix is reset so the whole picture fits, centred. */
    public void setBitmap(Bitmap bitmap, boolean fitToView) {
        setImageBitmap(bitmap);
        if (fitToView) {
            fitPending = true;
            fitToView();
        }
    }

    public void fitToView() {
        if (!fitPending || getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        fitPending = false;
        RectF src = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        // Example: a 2000x1000 picture in a 1000x1000 view scales by 0.5 to 1000x500 and moves
        // down 250 to sit centred.
        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        setImageMatrix(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                pinching = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Pinching needs the fingers more than 10 pixels apart, which keeps the later
                // ratio d / lastDistance away from division by a near-zero distance.
                lastDistance = distance(event);
                pinching = lastDistance > 10f;
                break;
            case MotionEvent.ACTION_MOVE:
                // A second finger placed too close leaves pinching false, so moves keep panning
                // with pointer 0.
                if (pinching && event.getPointerCount() > 1) {
                    float d = distance(event);
                    if (d > 10f) {
                        float midX = (event.getX(0) + event.getX(1)) / 2;
                        float midY = (event.getY(0) + event.getY(1)) / 2;
                        // Example: fingers moving from 100 to 150 pixels apart scale by 1.5 around
                        // their midpoint. Updating lastDistance makes each move scale only by the
                        // change since the previous event.
                        matrix.postScale(d / lastDistance, d / lastDistance, midX, midY);
                        lastDistance = d;
                    }
                } else if (!pinching) {
                    // Pans by pointer 0's movement since the last recorded position.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                setImageMatrix(matrix);
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After a pinch, the finger left down does not jump the picture.
                if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                    // Takes the finger that stays down (pointer 1 if pointer 0 lifted, otherwise
                    // pointer 0) as the new reference, so the next pan delta is measured from it.
                    int rest = event.getActionIndex() == 0 ? 1 : 0;
                    lastX = event.getX(rest);
                    lastY = event.getY(rest);
                }
                pinching = false;
                break;
        }
        // Every event is consumed so the view keeps receiving the rest of the gesture.
        return true;
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
