/*
 * A FrameLayout that stacks the picture, a dashed border and three round buttons, and moves as a
 * whole through View translation, rotation and scale rather than a matrix. The picture and border
 * are inset by half a button, so each button's centre sits on a picture corner. Body drags add raw
 * screen deltas to the translation. The rotate button's listener captures start values on down and
 * sets absolute rotation and scale on each move, so errors never add up.
 */
package studio.makeup.editor.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import common.makeup.util.files.AppPaths;

/**
 * The hair sticker: a picture with a border and three buttons on its corners: delete (top left)
 * removes it, flip (top right) mirrors the picture, rotate (bottom right) turns and scales it as
 * it is dragged. Dragging the picture moves the sticker; touching it shows the controls again.
 */
public class StickerView extends FrameLayout {
    public final ImageView imageView;
    public final View borderView;
    public final TextView deleteButton;
    public final TextView rotateButton;
    public final TextView flipButton;
    /**
     * Last bitmap set; flipping only mirrors imageView, so this bitmap is never mirrored.
     */
    private Bitmap imageBitmap;
    /**
     * Raw screen point of the previous event, updated after every event so each move applies only
     * its own delta.
     */
    private float lastRawX, lastRawY;

    /** Places the sticker at (x, y) in its parent, turned by angle degrees. */
    public StickerView(Context context, int x, int y, Bitmap bitmap, int angle) {
        super(context);
        int buttonSize = AppPaths.dpToPx(context, 24);
        // At density 2 the button is 48 px and the inset 24 px, so the button centres land on the
        // picture's corners.
        int inset = buttonSize / 2;
        // Placement comes from translation, so the layout position stays at the parent's top left.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        imageView = new ImageView(context);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.setMargins(inset, inset, inset, inset);
        addView(imageView, imageParams);

        borderView = new View(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                // no size of its own: it takes the picture's size once the sticker is measured
                setMeasuredDimension(MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthSpec) : 0,
                        MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightSpec) : 0);
            }
        };
        GradientDrawable border = new GradientDrawable();
        // A 1 dp white dashed line, with 4 dp dashes and 3 dp gaps.
        border.setStroke(AppPaths.dpToPx(context, 1), Color.WHITE, AppPaths.dpToPx(context, 4), AppPaths.dpToPx(context, 3));
        borderView.setBackground(border);
        FrameLayout.LayoutParams borderParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        borderParams.setMargins(inset, inset, inset, inset);
        addView(borderView, borderParams);

        // Added after the image and border, so the buttons draw on top and receive touches first.
        deleteButton = makeButton(context, "X", 0xFFE53935, Gravity.TOP | Gravity.START, buttonSize);
        flipButton = makeButton(context, "F", 0xFF43A047, Gravity.TOP | Gravity.END, buttonSize);
        rotateButton = makeButton(context, "R", 0xFF1E88E5, Gravity.BOTTOM | Gravity.END, buttonSize);

        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parent check keeps a second tap after removal from casting null.
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(StickerView.this);
                }
            }
        });
        flipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Negating scaleX mirrors only the picture, so the border and buttons stay put; a
                // second tap restores it.
                imageView.setScaleX(-imageView.getScaleX());
            }
        });
        rotateButton.setOnTouchListener(new RotateTouchListener());

        setImageBitmap(bitmap);
        // Translation places the sticker inside the parent; the default pivot at the view centre
        // makes rotation turn it in place.
        setTranslationX(x);
        setTranslationY(y);
        setRotation(angle);
    }

    private TextView makeButton(Context context, String label, int color, int gravity, int size) {
        TextView button = new TextView(context);
        button.setText(label);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        button.setBackground(circle);
        addView(button, new FrameLayout.LayoutParams(size, size, gravity));
        return button;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageBitmap = bitmap;
        imageView.setImageBitmap(bitmap);
    }

    private void showControls() {
        // Called on every touch down of the sticker body.
        deleteButton.setVisibility(VISIBLE);
        rotateButton.setVisibility(VISIBLE);
        flipButton.setVisibility(VISIBLE);
        borderView.setVisibility(VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                showControls();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are unaffected by the sticker's own movement and rotation, so
                // the delta is the finger's true motion; raw x from 300 to 320 adds 20 to the
                // translation.
                setTranslationX(getTranslationX() + event.getRawX() - lastRawX);
                setTranslationY(getTranslationY() + event.getRawY() - lastRawY);
                break;
        }
        // Also runs on down, so the first move measures from the touch point instead of a stale
        // one.
        lastRawX = event.getRawX();
        lastRawY = event.getRawY();
        // Always true, so this view keeps the whole gesture and the views below never see it.
        return true;
    }

    /** Turns and scales the sticker about its centre as the rotate button is dragged. */
    private class RotateTouchListener implements OnTouchListener {
        private float centerX, centerY, startAngle, startDistance, startRotation, startScale;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The parent's screen position turns raw points into parent coordinates, the same
            // space as getX and getY.
            int[] parentOnScreen = new int[2];
            ((View) getParent()).getLocationOnScreen(parentOnScreen);
            float x = event.getRawX() - parentOnScreen[0];
            float y = event.getRawY() - parentOnScreen[1];
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // getX includes translation, and with the default centre pivot, rotation and scale
                // leave this centre where it is.
                centerX = getX() + getWidth() / 2f;
                centerY = getY() + getHeight() / 2f;
                startAngle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
                startDistance = (float) Math.hypot(x - centerX, y - centerY);
                startRotation = getRotation();
                startScale = getScaleX();
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && startDistance > 0) {
                float angle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
                // Absolute, not stepwise: with start scale 1 and distance going from 100 to 150
                // the scale is 1.5; start rotation 10 and angles 45 to 90 give 55 degrees.
                float scale = startScale * (float) Math.hypot(x - centerX, y - centerY) / startDistance;
                setRotation(startRotation + angle - startAngle);
                setScaleX(scale);
                setScaleY(scale);
            }
            // Consuming every event keeps the rotate drag from also reaching the sticker's own
            // drag handling.
            return true;
        }
    }
}
