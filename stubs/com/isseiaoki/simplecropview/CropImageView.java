// Stand-in for SimpleCropView's CropImageView (com.isseiaoki.simplecropview): shows the picture with
// its crop frame, the centred largest frame of the mode's ratio (FREE and FIT_IMAGE: the whole
// picture); rotation turns the picture itself; CIRCLE crops are masked to a circle.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum CropMode {
        FIT_IMAGE, RATIO_4_3, RATIO_3_4, SQUARE, RATIO_16_9, RATIO_9_16, FREE, CUSTOM, CIRCLE, CIRCLE_SQUARE
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_180D(180), ROTATE_270D(270), ROTATE_M90D(-90), ROTATE_M180D(-180), ROTATE_M270D(-270);

        public final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap source;
    private CropMode cropMode = CropMode.FREE;
    private int customRatioX = 1;
    private int customRatioY = 1;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3f);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    /** Custom ratio: the frame becomes ratioX:ratioY. */
    public void o(int ratioX, int ratioY) {
        customRatioX = ratioX;
        customRatioY = ratioY;
        setCropMode(CropMode.CUSTOM);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void rotateImage(RotateDegrees degrees) {
        if (source == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.degrees);
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true));
    }

    /** The frame's ratio as {x, y}, or null for the whole picture. */
    private int[] ratio() {
        switch (cropMode) {
            case RATIO_4_3:
                return new int[]{4, 3};
            case RATIO_3_4:
                return new int[]{3, 4};
            case SQUARE:
            case CIRCLE:
            case CIRCLE_SQUARE:
                return new int[]{1, 1};
            case RATIO_16_9:
                return new int[]{16, 9};
            case RATIO_9_16:
                return new int[]{9, 16};
            case CUSTOM:
                return new int[]{customRatioX, customRatioY};
            default:
                return null;
        }
    }

    /** The centred largest frame of the mode's ratio, in picture pixels. */
    private Rect frame() {
        // Here the frame is always this fixed, centred one, and no touch can move or resize it. In
        // SimpleCropView the user drags and resizes the frame, and getCroppedBitmap crops what
        // they chose.
        int width = source.getWidth();
        int height = source.getHeight();
        int[] ratio = ratio();
        if (ratio == null) {
            return new Rect(0, 0, width, height);
        }
        int frameWidth = width;
        int frameHeight = Math.round((float) width * ratio[1] / ratio[0]);
        if (frameHeight > height) {
            frameHeight = height;
            frameWidth = Math.round((float) height * ratio[0] / ratio[1]);
        }
        int left = (width - frameWidth) / 2;
        int top = (height - frameHeight) / 2;
        return new Rect(left, top, left + frameWidth, top + frameHeight);
    }

    public Bitmap getCroppedBitmap() {
        if (source == null) {
            return null;
        }
        Rect frame = frame();
        Bitmap cropped = Bitmap.createBitmap(source, frame.left, frame.top, frame.width(), frame.height());
        if (cropMode != CropMode.CIRCLE) {
            return cropped;
        }
        Bitmap circle = Bitmap.createBitmap(frame.width(), frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(frame.width() / 2f, frame.height() / 2f, frame.width() / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, paint);
        return circle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null) {
            return;
        }
        RectF shown = new RectF(frame());
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        if (cropMode == CropMode.CIRCLE || cropMode == CropMode.CIRCLE_SQUARE) {
            canvas.drawOval(shown, framePaint);
        } else {
            canvas.drawRect(shown, framePaint);
        }
    }
}
