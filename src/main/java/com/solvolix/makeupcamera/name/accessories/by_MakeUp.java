/*
 * Shows the photo from by_Option.bitmap in a frame sized to it. The user lays accessory and hair
 * stickers over it, from category rows and from a bottom RecyclerView. onClick switches the
 * visible category row and the mode flags. StickerSelectionListener reads those flags to either
 * place a sticker built from currentDrawables or tint the last placed one with a colour. The
 * shared state between them is stickerAddMode, useHairPattern, hairPatternActive, tempBitmap and
 * currentSticker, and a hair pattern must be placed before colour mode can start. The Done actions
 * flatten the frame into makeupBitmap through the drawing cache; the main Done also writes a JPEG
 * and opens makeup_by_FilterActivity with its path.
 */
package com.solvolix.makeupcamera.name.accessories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvolix.makeupcamera.R;
import com.solvolix.makeupcamera.name.Filter.makeup_by_FilterActivity;

import studio.makeup.editor.accessory.listener.BindiClickListener;
import studio.makeup.editor.accessory.listener.CrownClickListener;
import studio.makeup.editor.accessory.listener.EarringClickListener;
import studio.makeup.editor.accessory.listener.EyebrowClickListener;
import studio.makeup.editor.accessory.listener.GlassesClickListener;
import studio.makeup.editor.accessory.listener.HairBandClickListener;
import studio.makeup.editor.accessory.listener.HairClickListener;
import studio.makeup.editor.accessory.listener.NecklaceClickListener;
import makeup.text.effects.OnFinishListener;
import common.makeup.util.files.AppPaths;
import studio.makeup.editor.common.ColorListAdapter;
import studio.makeup.editor.common.ColorPalette;
import studio.makeup.editor.common.ImageListAdapter;
import studio.makeup.editor.common.RecyclerItemClickListener;
import studio.makeup.editor.common.StickerView;
import studio.makeup.editor.view.EditableStickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The activity is its own click listener for the category, hair, close and done buttons, so one
 * switch in onClick dispatches on the tapped view's id.
 */
public class by_MakeUp extends Activity implements View.OnClickListener {

    /**
     * Resource ids that bottom-list positions index. It starts as AppPaths.hairFrames and becomes
     * AppPaths.hairPatterns when the hair-pattern button is tapped, so it must have at least as
     * many entries as the adapter shows.
     */
    public int[] currentDrawables;
    /**
     * Set to true when a single-mode pick is placed; being static, it is shared by all instances
     * of this activity.
     */
    public static boolean stickerPlaced;
    public LinearLayout doneButton;
    public int[] ringDrawables;
    /**
     * At most one of activeSticker and secondSticker is in edit mode at a time, because both
     * setters clear both before marking the new one.
     */
    public EditableStickerView activeSticker;
    public ImageView previewImage;
    /**
     * The sticker the last add-mode pick built; colour picks repaint this one, and it is the
     * sticker re-added to the frame after each non-single pick.
     */
    public StickerView currentSticker;
    public LinearLayout crownButton;
    /**
     * True while the bottom list shows hair patterns; an add-mode pick copies it into
     * hairPatternActive.
     */
    public Boolean useHairPattern = false;
    public LinearLayout necklaceButton;
    public FrameLayout previewFrame;
    public LinearLayout earringButton;
    public Context appContext;
    public LinearLayout gogglesButton;
    public EditableStickerView secondSticker;
    /**
     * Guards the launch of the filter screen; ResetBusyTask clears it one second after Done sets
     * it.
     */
    public boolean clickBusy = false;
    /**
     * Flattened capture of the frame from captureMakeupPreview; saveBitmapToFile writes it and
     * previewImage shows it.
     */
    public Bitmap makeupBitmap = null;
    /**
     * Accessory views that removeAccessoryStickers takes off previewFrame and then forgets.
     */
    public ArrayList<View> stickerViews = new ArrayList<>();
    public int[] bindiDrawables;
    public ImageView backButton;
    public HorizontalScrollView earringScroll;
    public LinearLayout bindiContainer;
    /**
     * True: a bottom-list pick builds a new sticker from currentDrawables. False: a pick tints
     * currentSticker with ColorPalette.colors at that position.
     */
    public boolean stickerAddMode;
    public HorizontalScrollView eyebrowScroll;
    public LinearLayout eyebrowContainer;
    /**
     * Uncoloured render of the last pick at its intrinsic size; every tint starts from it, so
     * colours never stack. The close and done paths recycle it and set it to null.
     */
    public Bitmap tempBitmap;
    public LinearLayout eyebrowButton;
    /**
     * True once a hair pattern has been placed; the hair-colour button only enters colour mode
     * while this holds.
     */
    public Boolean hairPatternActive;
    public RelativeLayout bottomPanel;
    public LinearLayout hairColorButton;
    /**
     * Static, so it is shared by every instance; when true, picks take the single-sticker path in
     * StickerSelectionListener.
     */
    public static boolean singleStickerMode;
    public View gogglesPanel;
    public HorizontalScrollView bindiScroll;
    public HorizontalScrollView crownScroll;
    public LinearLayout crownContainer;
    public LinearLayout stickerContainer;
    public View earringPanel;
    public HorizontalScrollView stickerScroll;
    /**
     * One toast shared by the class, so showToast can cancel the message still on screen before
     * showing the next.
     */
    public static Toast toast;
    public HorizontalScrollView bottomScroll;
    public View hairRingPanel;
    public LayoutInflater inflater;
    public View eyebrowPanel;
    public LinearLayout bindiButton;
    public LinearLayout earringContainer;
    public HorizontalScrollView necklaceScroll;
    /**
     * Horizontal list whose adapter onClick swaps between image lists and the colour list. Picks
     * reach StickerSelectionListener with the adapter position.
     */
    public RecyclerView bottomRecycler;
    public HorizontalScrollView hairScroll;
    public LinearLayout hairContainer;
    public LinearLayout hairFashionButton;
    public int[] eyebrowDrawables;
    public EditableStickerView pendingSticker;
    public HorizontalScrollView hairRingScroll;
    public View necklacePanel;
    public View hairFashionPanel;
    public int[] glassesDrawables;
    public int[] hairDrawables;
    public LinearLayout hairPatternButton;
    public EditableStickerView overlayView;
    public View bindiPanel;
    public LinearLayout hairStyleLayout;
    public LinearLayout hairRingButton;
    public int[] crownDrawables;
    public LinearLayout necklaceContainer;
    public View crownPanel;
    public int[] necklaceDrawables;
    public int[] earringDrawables;
    public LinearLayout hairRingContainer;
    /**
     * Takes the primary editable sticker out of edit mode, skipping null. onClick calls onFinished
     * on it directly when the frame or a Done button is tapped.
     */
    public OnFinishListener clearPrimaryListener = new OnFinishListener() {
        @Override
        public void onFinished() {
            if (by_MakeUp.this.activeSticker != null) {
                by_MakeUp.this.activeSticker.setInEdit(false);
            }
        }
    };
    /**
     * Same as above for the secondary editable sticker.
     */
    public OnFinishListener clearSecondaryListener = new OnFinishListener() {
        @Override
        public void onFinished() {
            if (by_MakeUp.this.secondSticker != null) {
                by_MakeUp.this.secondSticker.setInEdit(false);
            }
        }
    };

    /**
     * Sets the starting modes: picks add stickers, and colour mode stays locked until a pattern is
     * placed.
     */
    public by_MakeUp() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();

        // singleStickerMode is static, so each new instance resets it for the whole class.
        singleStickerMode = false;
        stickerAddMode = true;
        tempBitmap = null;
        hairPatternActive = false;
    }

    /**
     * Posted with a one-second delay by the main Done case, so a second Done tap within that
     * second does not launch the filter screen again.
     */
    public class ResetBusyTask implements Runnable {
        @Override
        public void run() {
            clickBusy = false;
        }
    }

    /**
     * Renders the drawable scaled to exactly width by height pixels. ARGB_8888 keeps transparency
     * and takes 4 bytes per pixel, so 500x500 uses 1,000,000 bytes.

     */
    public Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        // Width and height must both be above zero, or createBitmap throws
        // IllegalArgumentException; callers pass the drawable's intrinsic size.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds decide the size the drawable is drawn at, so setting them to the full bitmap
        // stretches the image to fill it.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Attached to the outer layout around the photo, so tapping outside the stickers hides their
     * handles.
     */
    public class HideControlsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            by_MakeUp.this.hideStickerControls();
        }
    }

    /**
     * Writes makeupBitmap under a name taken from the current time in milliseconds. Two saves in
     * the same millisecond would use the same path. Any exception is printed and swallowed, the
     * stream closed and the partly written file deleted, and the path is still returned.
     */
    public final String saveBitmapToFile() {
        // Example: a save at 1700000000000 ms becomes AppPaths.savePath followed by
        // "1700000000000.jpg".
        String bitmapFilePath = AppPaths.savePath + System.currentTimeMillis() + ".jpg";
        File dir = new File(bitmapFilePath).getParentFile();
        // The result of mkdirs is not checked. If the folder still does not exist, opening the
        // stream throws, the catch deletes the file, and the caller's exists check fails.
        if (!dir.exists())
            dir.mkdirs();
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(bitmapFilePath);
            // makeupBitmap must already be set by captureMakeupPreview. If it is null, the call
            // throws and ends in the catch below like any write failure.
            makeupBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (out != null) out.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            new File(bitmapFilePath).delete();
        }

        // The path is returned even after a failure, so callers test File.exists before using it,
        // as the Done case does.
        return bitmapFilePath;
    }

    /**
     * Hides the delete, rotate and flip handles and the border of each StickerView that is a
     * direct child of the frame, so a capture of the frame leaves them out.
     */
    public void hideStickerControls() {
        int stickerViewCount = previewFrame.getChildCount();
        for (int i = 0; i < stickerViewCount; i++) {
            if (previewFrame.getChildAt(i) instanceof StickerView) {
                StickerView stickerView = (StickerView) previewFrame.getChildAt(i);
                // INVISIBLE keeps the handles' layout space, so stickers do not shift or resize
                // while hidden.
                stickerView.deleteButton.setVisibility(View.INVISIBLE);
                stickerView.rotateButton.setVisibility(View.INVISIBLE);
                stickerView.flipButton.setVisibility(View.INVISIBLE);
                stickerView.borderView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Detaches StickerView children from the frame. Other children, such as previewImage and any
     * view that is not a StickerView, stay in place.
     */
    public void removeStickerViews() {
        int stickerViewCount = previewFrame.getChildCount();
        // The count is read once before removals. ViewGroup.getChildAt returns null past the end,
        // and instanceof on null is false, so the loop never throws. Removing a child shifts the
        // next one into its index, which the loop then passes over; callers run this twice in a
        // row.
        for (int i = 0; i < stickerViewCount; i++) {
            if (previewFrame.getChildAt(i) instanceof StickerView) {
                StickerView stickerView = (StickerView) previewFrame.getChildAt(i);
                if (stickerView.getParent() != null) {
                    ((ViewGroup) (stickerView.getParent())).removeView(stickerView);
                }
            }
        }
    }

    /**
     * Any exception thrown by a case ends in the catch at the bottom, which shows a toast instead
     * of crashing.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                // Cancel: drops every sticker without capturing, ends hair and pattern modes, and
                // swaps the open category panel back to the category strip.
                case R.id.linMakeUpClose:
                    useHairPattern = hairPatternActive = false;
                    // A second pass removes StickerViews that the first pass skipped after
                    // children shifted.
                    removeStickerViews();
                    removeStickerViews();
                    removeAccessoryStickers();
                    bottomPanel.setVisibility(View.GONE);
                    bottomScroll.setVisibility(View.VISIBLE);
                    // The stickers showing tempBitmap were removed above, so it is recycled only
                    // after they are off the frame.
                    if (tempBitmap != null) {
                        tempBitmap.recycle();
                        tempBitmap = null;
                    }

                    break;
                // Tapping the photo itself ends edit mode on both editable stickers.
                case R.id.frameMakeUpBitmap:
                    clearPrimaryListener.onFinished();
                    clearSecondaryListener.onFinished();
                    break;
                // Closes the panel without removing or flattening stickers; only hair mode is
                // turned off.
                case R.id.relMakeUpCloseDone:
                    useHairPattern = false;
                    bottomPanel.setVisibility(View.GONE);
                    bottomScroll.setVisibility(View.VISIBLE);
                    break;
                // Flattens the stickers into the photo, saves it, and opens the filter screen.
                // Capture and save run on every tap; clickBusy only holds back the launch.
                case R.id.linMakeUpDone:
                    clearPrimaryListener.onFinished();
                    clearSecondaryListener.onFinished();
                    useHairPattern = hairPatternActive = false;
                    // The tinted sticker is flattened below, so colour mode ends and the list
                    // shows the patterns again for when the user comes back.
                    if (!stickerAddMode) {
                        stickerAddMode = true;
                        bottomRecycler.setAdapter(new ImageListAdapter(AppPaths.hairPatternIcons, true));
                    }
                    // Capture must come before the save, because saveBitmapToFile writes
                    // makeupBitmap.
                    captureMakeupPreview();
                    String savedPath = saveBitmapToFile();
                    if (!clickBusy) {
                        clickBusy = true;
                        view.postDelayed(new ResetBusyTask(), 1000);
                        File file = new File(savedPath);
                        // saveBitmapToFile returns a path even on failure, so only an existing
                        // file is passed on as "imagePath".
                        if (file.exists()) {
                            Intent intent = new Intent(this, makeup_by_FilterActivity.class);
                            intent.putExtra("imagePath", savedPath);
                            startActivity(intent);
                        } else
                            showToast("Please try again.");

                        // Inside the busy check, so a tap during the one-second wait keeps
                        // tempBitmap.
                        if (tempBitmap != null) {
                            tempBitmap.recycle();
                            tempBitmap = null;
                        }
                    }
                    break;
                // Flattens the stickers into the preview and returns to the category strip,
                // staying on this screen without saving.
                case R.id.linMakeUpDone1:
                    clearPrimaryListener.onFinished();
                    clearSecondaryListener.onFinished();
                    useHairPattern = hairPatternActive = false;
                    captureMakeupPreview();
                    bottomPanel.setVisibility(View.GONE);
                    bottomScroll.setVisibility(View.VISIBLE);
                    if (tempBitmap != null) {
                        tempBitmap.recycle();
                        tempBitmap = null;
                    }

                    break;

                // Each category case shows its own panel view and scroll row and sets the other
                // seven of each to GONE; the glasses row is stickerScroll.
                case R.id.linMakeUpGoggles:
                    gogglesPanel.setVisibility(View.VISIBLE);
                    hairRingPanel.setVisibility(View.GONE);
                    eyebrowPanel.setVisibility(View.GONE);
                    earringPanel.setVisibility(View.GONE);
                    hairFashionPanel.setVisibility(View.GONE);
                    crownPanel.setVisibility(View.GONE);
                    necklacePanel.setVisibility(View.GONE);
                    bindiPanel.setVisibility(View.GONE);
                    // stickerScroll holds stickerContainer, which onCreate fills with the glasses
                    // thumbnails.
                    stickerScroll.setVisibility(View.VISIBLE);
                    hairRingScroll.setVisibility(View.GONE);
                    eyebrowScroll.setVisibility(View.GONE);
                    earringScroll.setVisibility(View.GONE);
                    hairScroll.setVisibility(View.GONE);
                    crownScroll.setVisibility(View.GONE);
                    necklaceScroll.setVisibility(View.GONE);
                    bindiScroll.setVisibility(View.GONE);


                    break;
                case R.id.linMakeUpBindi:
                    gogglesPanel.setVisibility(View.GONE);
                    hairRingPanel.setVisibility(View.GONE);
                    eyebrowPanel.setVisibility(View.GONE);
                    earringPanel.setVisibility(View.GONE);
                    hairFashionPanel.setVisibility(View.GONE);
                    crownPanel.setVisibility(View.GONE);
                    necklacePanel.setVisibility(View.GONE);
                    bindiPanel.setVisibility(View.VISIBLE);
                    bindiScroll.setVisibility(View.VISIBLE);
                    necklaceScroll.setVisibility(View.GONE);
                    crownScroll.setVisibility(View.GONE);
                    hairScroll.setVisibility(View.GONE);
                    earringScroll.setVisibility(View.GONE);
                    stickerScroll.setVisibility(View.GONE);
                    hairRingScroll.setVisibility(View.GONE);
                    eyebrowScroll.setVisibility(View.GONE);

                    break;

                case R.id.linMakeUpNecklace:
                    gogglesPanel.setVisibility(View.GONE);
                    hairRingPanel.setVisibility(View.GONE);
                    eyebrowPanel.setVisibility(View.GONE);
                    earringPanel.setVisibility(View.GONE);
                    hairFashionPanel.setVisibility(View.GONE);
                    crownPanel.setVisibility(View.GONE);
                    necklacePanel.setVisibility(View.VISIBLE);
                    bindiPanel.setVisibility(View.GONE);
                    necklaceScroll.setVisibility(View.VISIBLE);
                    crownScroll.setVisibility(View.GONE);
                    hairScroll.setVisibility(View.GONE);
                    earringScroll.setVisibility(View.GONE);
                    stickerScroll.setVisibility(View.GONE);
                    hairRingScroll.setVisibility(View.GONE);
                    eyebrowScroll.setVisibility(View.GONE);
                    bindiScroll.setVisibility(View.GONE);


                    break;
                case R.id.linMakeUpHairCrown:
                    gogglesPanel.setVisibility(View.GONE);
                    hairRingPanel.setVisibility(View.GONE);
                    eyebrowPanel.setVisibility(View.GONE);
                    earringPanel.setVisibility(View.GONE);
                    hairFashionPanel.setVisibility(View.GONE);
                    crownPanel.setVisibility(View.VISIBLE);
                    necklacePanel.setVisibility(View.GONE);
                    bindiPanel.setVisibility(View.GONE);
                    crownScroll.setVisibility(View.VISIBLE);
                    hairScroll.setVisibility(View.GONE);
                    earringScroll.setVisibility(View.GONE);
                    stickerScroll.setVisibility(View.GONE);
                    hairRingScroll.setVisibility(View.GONE);
                    eyebrowScroll.setVisibility(View.GONE);
                    necklaceScroll.setVisibility(View.GONE);
                    bindiScroll.setVisibility(View.GONE);


                    break;
                case R.id.linMakeUpEaring:
                    gogglesPanel.setVisibility(View.GONE);
                    hairRingPanel.setVisibility(View.GONE);
                    eyebrowPanel.setVisibility(View.GONE);
                    earringPanel.setVisibility(View.VISIBLE);
                    hairFashionPanel.setVisibility(View.GONE);
                    crownPanel.setVisibility(View.GONE);
                    necklacePanel.setVisibility(View.GONE);
                    bindiPanel.setVisibility(View.GONE);
                    earringScroll.setVisibility(View.VISIBLE);
                    stickerScroll.setVisibility(View.GONE);
                    hairRingScroll.setVisibility(View.GONE);
                    eyebrowScroll.setVisibility(View.GONE);
                    hairScroll.setVisibility(View.GONE);
                    crownScroll.setVisibility(View.GONE);
                    necklaceScroll.setVisibility(View.GONE);
                    bindiScroll.setVisibility(View.GONE);


                    break;
                case R.id.linMakeUpEyeBrow:
                    gogglesPanel.setVisibility(View.GONE);
                    hairRingPanel.setVisibility(View.GONE);
                    eyebrowPanel.setVisibility(View.VISIBLE);
                    earringPanel.setVisibility(View.GONE);
                    hairFashionPanel.setVisibility(View.GONE);
                    crownPanel.setVisibility(View.GONE);
                    necklacePanel.setVisibility(View.GONE);
                    bindiPanel.setVisibility(View.GONE);
                    eyebrowScroll.setVisibility(View.VISIBLE);
                    hairRingScroll.setVisibility(View.GONE);
                    stickerScroll.setVisibility(View.GONE);
                    hairRingScroll.setVisibility(View.GONE);
                    earringScroll.setVisibility(View.GONE);
                    hairScroll.setVisibility(View.GONE);
                    crownScroll.setVisibility(View.GONE);
                    necklaceScroll.setVisibility(View.GONE);
                    bindiScroll.setVisibility(View.GONE);
                    // Leaving hair mode here means a later pick is not treated as a pattern. Add
                    // mode is turned back on so color mode does not stay active, and the colour
                    // list gives way to the patterns its picks load.
                    useHairPattern = false;
                    // Hides the hair-style layout so its pattern and colour buttons are not
                    // offered while eyebrows are open.
                    hairStyleLayout.setVisibility(View.GONE);
                    if (!stickerAddMode) {
                        bottomRecycler.setAdapter(new ImageListAdapter(AppPaths.hairPatternIcons, true));
                    }
                    stickerAddMode = true;
                    break;

                case R.id.linMakeUpHairFashion:
                    gogglesPanel.setVisibility(View.GONE);
                    hairRingPanel.setVisibility(View.GONE);
                    eyebrowPanel.setVisibility(View.GONE);
                    earringPanel.setVisibility(View.GONE);
                    hairFashionPanel.setVisibility(View.VISIBLE);
                    crownPanel.setVisibility(View.GONE);
                    necklacePanel.setVisibility(View.GONE);
                    bindiPanel.setVisibility(View.GONE);
                    hairScroll.setVisibility(View.VISIBLE);
                    earringScroll.setVisibility(View.GONE);
                    stickerScroll.setVisibility(View.GONE);
                    hairRingScroll.setVisibility(View.GONE);
                    eyebrowScroll.setVisibility(View.GONE);
                    crownScroll.setVisibility(View.GONE);
                    necklaceScroll.setVisibility(View.GONE);
                    bindiScroll.setVisibility(View.GONE);


                    break;
                case R.id.linMakeupHairRing:
                    gogglesPanel.setVisibility(View.GONE);
                    hairRingPanel.setVisibility(View.VISIBLE);
                    eyebrowPanel.setVisibility(View.GONE);
                    earringPanel.setVisibility(View.GONE);
                    hairFashionPanel.setVisibility(View.GONE);
                    crownPanel.setVisibility(View.GONE);
                    necklacePanel.setVisibility(View.GONE);
                    bindiPanel.setVisibility(View.GONE);
                    hairRingScroll.setVisibility(View.VISIBLE);
                    stickerScroll.setVisibility(View.GONE);
                    eyebrowScroll.setVisibility(View.GONE);
                    earringScroll.setVisibility(View.GONE);
                    hairScroll.setVisibility(View.GONE);
                    crownScroll.setVisibility(View.GONE);
                    necklaceScroll.setVisibility(View.GONE);
                    bindiScroll.setVisibility(View.GONE);

                    break;
                // Enters hair-pattern mode: the list shows pattern icons, while picks index
                // AppPaths.hairPatterns. The two arrays must line up by position for a tapped icon
                // to place its own pattern.
                case R.id.linMakeUpHair1:
                    useHairPattern = true;
                    stickerAddMode = true;
                    currentDrawables = AppPaths.hairPatterns;
                    ImageListAdapter hairPatternAdapter = new ImageListAdapter(AppPaths.hairPatternIcons, true);
                    bottomRecycler.setAdapter(hairPatternAdapter);
                    break;

                case R.id.linMakeUpHairColor:
                    // hairPatternActive comes true only after a pattern pick in add mode, which
                    // also sets tempBitmap and currentSticker, so the tint path in
                    // StickerSelectionListener has both.
                    if (hairPatternActive) {
                        stickerAddMode = false;
                        // From here list positions index ColorPalette.colors, because
                        // StickerSelectionListener reads that array while stickerAddMode is false.
                        ColorListAdapter colorAdapter = new ColorListAdapter(ColorPalette.colors, false);
                        bottomRecycler.setAdapter(colorAdapter);
                    } else {
                        showToast("select hair pattern first");
                    }

                    break;

            }
        } catch (Exception e) {
            // showToast cancels the current toast, so the second call replaces the first rather
            // than queueing after it.
            showToast("Could not find face...");
            showToast("Could not find face...");
        }
    }

    /**
     * Builds the screen from the layout, wires all buttons, fills the bottom list with hair
     * frames, and fills each accessory row with one thumbnail per drawable.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // A window feature must be requested before content is set, so this runs ahead of
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        appContext = this;
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();

        display.getMetrics(displayMetrics);
        setContentView(R.layout.best_makeup_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        stickerScroll = findViewById(R.id.stickerHoriZontalView);
        hairRingScroll = findViewById(R.id.hairBand);
        eyebrowScroll = findViewById(R.id.EyeBrow);
        earringScroll = findViewById(R.id.earRing);
        hairScroll = findViewById(R.id.hair);
        crownScroll = findViewById(R.id.crown);
        necklaceScroll = findViewById(R.id.necklace);
        bindiScroll = findViewById(R.id.bindi);
        backButton = findViewById(R.id.ivBack);
        previewFrame = findViewById(R.id.frameMakeUpBitmap);
        previewFrame.setOnClickListener(this);
        previewImage = findViewById(R.id.imgMakeUpBitmap);
        // by_Option.bitmap must be set before this activity starts; a null here makes the getWidth
        // call below throw.
        previewImage.setImageBitmap(by_Option.bitmap);

        // The frame is sized in pixels to the photo, so when the parent allows that size, a
        // capture from its drawing cache has the photo's size; a 720x960 photo gives a 720x960
        // capture.
        ViewGroup.LayoutParams layoutParams = previewFrame.getLayoutParams();
        layoutParams.width = by_Option.bitmap.getWidth();
        layoutParams.height = by_Option.bitmap.getHeight();
        previewFrame.setLayoutParams(layoutParams);
        gogglesPanel = findViewById(R.id.view1);
        hairRingPanel = findViewById(R.id.view2);
        eyebrowPanel = findViewById(R.id.view3);
        earringPanel = findViewById(R.id.view4);
        hairFashionPanel = findViewById(R.id.view5);
        crownPanel = findViewById(R.id.view6);
        necklacePanel = findViewById(R.id.view7);
        bindiPanel = findViewById(R.id.view8);
        hairColorButton = findViewById(R.id.linMakeUpHairColor);
        hairPatternButton = findViewById(R.id.linMakeUpHair1);
        hairStyleLayout = findViewById(R.id.linearMakeUpHairStyle);
        gogglesButton = findViewById(R.id.linMakeUpGoggles);
        bindiButton = findViewById(R.id.linMakeUpBindi);
        eyebrowButton = findViewById(R.id.linMakeUpEyeBrow);
        hairFashionButton = findViewById(R.id.linMakeUpHairFashion);
        crownButton = findViewById(R.id.linMakeUpHairCrown);
        necklaceButton = findViewById(R.id.linMakeUpNecklace);
        hairRingButton = findViewById(R.id.linMakeupHairRing);
        doneButton = findViewById(R.id.linMakeUpDone);
        earringButton = findViewById(R.id.linMakeUpEaring);
        gogglesButton.setOnClickListener(this);
        bindiButton.setOnClickListener(this);
        eyebrowButton.setOnClickListener(this);
        hairFashionButton.setOnClickListener(this);
        crownButton.setOnClickListener(this);
        necklaceButton.setOnClickListener(this);
        hairRingButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        earringButton.setOnClickListener(this);
        hairColorButton.setOnClickListener(this);
        hairPatternButton.setOnClickListener(this);
        ImageView gogglesIcon = findViewById(R.id.imgMakeupSunglasses);
        ImageView eyebrowIcon = findViewById(R.id.imgMakeUpEyebrow);
        ImageView hairIcon = findViewById(R.id.imgMakeupHair);
        ImageView hairRingIcon = findViewById(R.id.imgMakeupHairBand);
        ImageView crownIcon = findViewById(R.id.imgMakeupCrown);
        ImageView necklaceIcon = findViewById(R.id.imgMakeupNecklace);
        ImageView bindiIcon = findViewById(R.id.imgMakeUpBindi);
        ImageView earringIcon = findViewById(R.id.imgMakeupEaring);
        TextView gogglesLabel = findViewById(R.id.txtMakeupSunglasses);
        TextView eyebrowLabel = findViewById(R.id.txtMakeUpEyebrow);
        TextView hairLabel = findViewById(R.id.txtMakeupHair);
        TextView hairRingLabel = findViewById(R.id.txtMakeupHairBand);
        TextView crownLabel = findViewById(R.id.txtMakeupCrown);
        TextView necklaceLabel = findViewById(R.id.txtMakeupNecklace);
        TextView bindiLabel = findViewById(R.id.txtMakeUpBindi);
        TextView headerTextView = findViewById(R.id.textviewMakeUpHeader);
        TextView earringLabel = findViewById(R.id.txtMakeupEaring);
        TextView hairColorLabel = findViewById(R.id.txtMakeUpHairColor);
        TextView hairPatternLabel = findViewById(R.id.txtMakeUpHair1);


        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        bottomRecycler = findViewById(R.id.recycleMakeUpBottom);
        bottomRecycler.setLayoutManager(recyclerLayoutManager);
        // currentDrawables and the adapter start on the same hair-frame array, so at first
        // position n places hairFrames[n].
        currentDrawables = AppPaths.hairFrames;
        ImageListAdapter hairFrameAdapter = new ImageListAdapter(AppPaths.hairFrames, true);
        bottomRecycler.setAdapter(hairFrameAdapter);
        // Picks are detected through a touch listener and reported with the tapped position to
        // StickerSelectionListener.
        bottomRecycler.addOnItemTouchListener(new RecyclerItemClickListener(appContext, new StickerSelectionListener()));
        (findViewById(R.id.linMakeUpClose)).setOnClickListener(this);
        (findViewById(R.id.linMakeUpDone1)).setOnClickListener(this);
        bottomPanel = findViewById(R.id.relMakeUpBottom);
        RelativeLayout outer = findViewById(R.id.relMakeUpBitmap);
        // Taps on the area around the photo hide the sticker handles through hideStickerControls.
        outer.setOnClickListener(new HideControlsClickListener());
        bottomScroll = findViewById(R.id.hscMakeUpBottom);

        new ArrayList<View>();
        new Rect();
        inflater = LayoutInflater.from(this);
        //=======================================================
        //for glasses
        glassesDrawables = new int[]{
                R.drawable.make_glasses_00001,
                R.drawable.make_glasses_00002,
                R.drawable.make_glasses_00003,
                R.drawable.make_glasses_00004,
                R.drawable.make_glasses_00005,
                R.drawable.make_glasses_00006,
                R.drawable.make_glasses_00007,
                R.drawable.make_glasses_00008,
                R.drawable.make_glasses_00009,
                R.drawable.make_glasses_00010,
                R.drawable.make_glasses_00011,
                R.drawable.make_glasses_00012,
                R.drawable.make_glasses_00013,
                R.drawable.make_glasses_00014,
                R.drawable.make_glasses_00015,
                R.drawable.make_glasses_00016

        };

        // Sixteen glasses thumbnails; item i shows glassesDrawables[i] and its listener gets this
        // activity and i.
        stickerContainer = findViewById(R.id.id_sticker);
        for (int i = 0; i < glassesDrawables.length; i++) {
            View element = inflater.inflate(R.layout.best_gallery_item1, stickerContainer, false);
            ImageView imageView = element.findViewById(R.id.stickerImageView);
            imageView.setImageResource(glassesDrawables[i]);

            // The listener gets the thumbnail's index; for example, the third thumbnail passes 2.
            imageView.setOnClickListener(new GlassesClickListener(this, i));


            TextView textView = element.findViewById(R.id.id_index_gallery_item_text);
            stickerContainer.addView(element);
        }

        //hair band

        //for ringDrawables
        ringDrawables = new int[]{
                R.drawable.make_ring_00001,
                R.drawable.make_ring_00002,
                R.drawable.make_ring_00003,
                R.drawable.make_ring_00004,
                R.drawable.make_ring_00005,
                R.drawable.make_ring_00006,
                R.drawable.make_ring_00007,
                R.drawable.make_ring_00008,
                R.drawable.make_ring_00009,
                R.drawable.make_ring_00010,
                R.drawable.make_ring_00011,
                R.drawable.make_ring_00012,
                R.drawable.make_ring_00013,
                R.drawable.make_ring_00014,
                R.drawable.make_ring_00015
        };

        // Fifteen ring thumbnails, built the same way with HairBandClickListener.
        hairRingContainer = findViewById(R.id.hairBandlayout);
        for (int i = 0; i < ringDrawables.length; i++) {
            View element = inflater.inflate(R.layout.best_gallery_item2, hairRingContainer, false);
            ImageView imageView = element.findViewById(R.id.stickerImageView);
            imageView.setImageResource(ringDrawables[i]);
            imageView.setOnClickListener(new HairBandClickListener(this, i));
            TextView textView = element.findViewById(R.id.id_index_gallery_item_text);
            hairRingContainer.addView(element);
        }

        //eyebrow

        //for eyebrowDrawables
        eyebrowDrawables = new int[]{
                R.drawable.make_eyebrow_00001,
                R.drawable.make_eyebrow_00002,
                R.drawable.make_eyebrow_00003,
                R.drawable.make_eyebrow_00004,
                R.drawable.make_eyebrow_00005,
                R.drawable.make_eyebrow_00006,
                R.drawable.make_eyebrow_00007,
                R.drawable.make_eyebrow_00008,
                R.drawable.make_eyebrow_00009,
                R.drawable.make_eyebrow_000010,
                R.drawable.make_eyebrow_000011,
                R.drawable.make_eyebrow_000012,
                R.drawable.make_eyebrow_000013,
                R.drawable.make_eyebrow_000014,
                R.drawable.make_eyebrow_000015,
        };

        // Fifteen eyebrow thumbnails with EyebrowClickListener.
        eyebrowContainer = findViewById(R.id.EyeBrowlayout);
        for (int i = 0; i < eyebrowDrawables.length; i++) {
            View element = inflater.inflate(R.layout.best_gallery_item2, eyebrowContainer, false);
            ImageView imageView = element.findViewById(R.id.stickerImageView);
            imageView.setImageResource(eyebrowDrawables[i]);
            imageView.setOnClickListener(new EyebrowClickListener(this, i));
            TextView textView = element.findViewById(R.id.id_index_gallery_item_text);

            eyebrowContainer.addView(element);
        }

        //earring

        //for earringDrawables
        earringDrawables = new int[]{
                R.drawable.make_earing_00001,
                R.drawable.make_earing_00002,
                R.drawable.make_earing_00003,
                R.drawable.make_earing_00004,
                R.drawable.make_earing_00005,
                R.drawable.make_earing_00006,
                R.drawable.make_earing_00007,
                R.drawable.make_earing_00008,
                R.drawable.make_earing_00009,
                R.drawable.make_earing_00010,
                R.drawable.make_earing_00011,
                R.drawable.make_earing_00012,
                R.drawable.make_earing_00013,
                R.drawable.make_earing_00014,
                R.drawable.make_earing_00015,
        };

        // Fifteen earring thumbnails with EarringClickListener.
        earringContainer = findViewById(R.id.earRingLayout);
        for (int i = 0; i < earringDrawables.length; i++) {
            View element = inflater.inflate(R.layout.best_gallery_item2, earringContainer, false);
            ImageView imageView = element.findViewById(R.id.stickerImageView);
            imageView.setImageResource(earringDrawables[i]);
            imageView.setOnClickListener(new EarringClickListener(this, i));
            TextView textView = element.findViewById(R.id.id_index_gallery_item_text);
            earringContainer.addView(element);
        }

        //hair

        //for hairDrawables
        hairDrawables = new int[]{
                R.drawable.make_hair_00001,
                R.drawable.make_hair_00002,
                R.drawable.make_hair_00003,
                R.drawable.make_hair_00004,
                R.drawable.make_hair_00005,
                R.drawable.make_hair_00006,
                R.drawable.make_hair_00007,
                R.drawable.make_hair_00009,
                R.drawable.make_hair_00010,
                R.drawable.make_hair_00011,
                R.drawable.make_hair_00012,
                R.drawable.make_hair_00013,
                R.drawable.make_hair_00014,
                R.drawable.make_hair_00015,
        };

        // Fourteen hair thumbnails with HairClickListener; the listener index counts array
        // entries, not the numbers in the drawable names.
        hairContainer = findViewById(R.id.hairLayout);
        for (int i = 0; i < hairDrawables.length; i++) {
            View element = inflater.inflate(R.layout.best_gallery_item2, hairContainer, false);
            ImageView imageView = element.findViewById(R.id.stickerImageView);
            imageView.setImageResource(hairDrawables[i]);
            imageView.setOnClickListener(new HairClickListener(this, i));

            TextView textView = element.findViewById(R.id.id_index_gallery_item_text);

            hairContainer.addView(element);
        }

        //crown

        //for crownDrawables
        crownDrawables = new int[]{
                R.drawable.make_crown_00001,
                R.drawable.make_crown_00002,
                R.drawable.make_crown_00003,
                R.drawable.make_crown_00004,
                R.drawable.make_crown_00005,
                R.drawable.make_crown_00006,
                R.drawable.make_crown_00007,
                R.drawable.make_crown_00009,
                R.drawable.make_crown_00010,
        };

        // Nine crown thumbnails with CrownClickListener.
        crownContainer = findViewById(R.id.crownLayout);
        for (int i = 0; i < crownDrawables.length; i++) {
            View element = inflater.inflate(R.layout.best_gallery_item2, crownContainer, false);
            ImageView imageView = element.findViewById(R.id.stickerImageView);
            imageView.setImageResource(crownDrawables[i]);
            imageView.setOnClickListener(new CrownClickListener(this, i));
            TextView textView = element.findViewById(R.id.id_index_gallery_item_text);
            crownContainer.addView(element);
        }

        //necklace

        //for necklaceDrawables
        necklaceDrawables = new int[]{
                R.drawable.make_necklace_00001,
                R.drawable.make_necklace_00002,
                R.drawable.make_necklace_00003,
                R.drawable.make_necklace_00004,
                R.drawable.make_necklace_00005,
                R.drawable.make_necklace_00006,
                R.drawable.make_necklace_00007,
                R.drawable.make_necklace_00009,
                R.drawable.make_necklace_00010,
                R.drawable.make_necklace_00011,
                R.drawable.make_necklace_00012,
                R.drawable.make_necklace_00013,
                R.drawable.make_necklace_00014
        };

        // Thirteen necklace thumbnails with NecklaceClickListener.
        necklaceContainer = findViewById(R.id.necklaceLayout);

        for (int i = 0; i < necklaceDrawables.length; i++) {
            View element = inflater.inflate(R.layout.best_gallery_item2, necklaceContainer, false);
            ImageView imageView = element.findViewById(R.id.stickerImageView);
            imageView.setImageResource(necklaceDrawables[i]);

            imageView.setOnClickListener(new NecklaceClickListener(this, i));
            TextView textView = element.findViewById(R.id.id_index_gallery_item_text);

            necklaceContainer.addView(element);
        }

        //bindi

        //for bindiDrawables
        bindiDrawables = new int[]{
                R.drawable.small_make_bindi_00001,
                R.drawable.small_make_bindi_00002,
                R.drawable.small_make_bindi_00003,
                R.drawable.small_make_bindi_00004,
                R.drawable.small_make_bindi_00005,
                R.drawable.small_make_bindi_00006,
                R.drawable.small_make_bindi_00007,
                R.drawable.small_make_bindi_00009,
                R.drawable.small_make_bindi_00010,
                R.drawable.small_make_bindi_00011,
                R.drawable.small_make_bindi_00012,
                R.drawable.small_make_bindi_00013,
                R.drawable.small_make_bindi_00014,
                R.drawable.small_make_bindi_00015,
        };

        // Fourteen bindi thumbnails with BindiClickListener.
        bindiContainer = findViewById(R.id.bindiLayout);
        for (int i = 0; i < bindiDrawables.length; i++) {
            View element = inflater.inflate(R.layout.best_gallery_item2, bindiContainer, false);
            ImageView imageView = element.findViewById(R.id.stickerImageView);
            imageView.setImageResource(bindiDrawables[i]);

            imageView.setOnClickListener(new BindiClickListener(this, i));

            TextView textView = element.findViewById(R.id.id_index_gallery_item_text);

            bindiContainer.addView(element);
        }

        // The header back button only finishes this activity; the system back key goes through
        // onBackPressed instead.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                by_MakeUp.this.finish();
            }
        });
    }

    /**
     * Bakes the current stickers into the photo. The capture becomes the preview image, so later
     * stickers sit on top of an already flattened picture.
     */
    public final void captureMakeupPreview() {
        // Handles are hidden first so they do not appear in the capture.
        hideStickerControls();
        previewFrame.refreshDrawableState();
        previewFrame.setDrawingCacheEnabled(true);
        // Taken before destroyDrawingCache, since the cache bitmap is released below.
        makeupBitmap = Bitmap.createBitmap(previewFrame.getDrawingCache());
        previewImage.setImageBitmap(makeupBitmap);
        previewFrame.destroyDrawingCache();
        // The stickers are now part of makeupBitmap, so they are taken off; leaving them would
        // draw them twice over the flattened image.
        removeStickerViews();
        removeStickerViews();
        removeAccessoryStickers();
    }

    /**
     * Takes the accessory stickers in stickerViews off the photo. The hair list's picks keep them.
     */
    public void removeAccessoryStickers() {
        // Only views still in the list are removed; clearing afterwards keeps a later call from
        // trying them again.
        for (View sticker : stickerViews) {
            previewFrame.removeView(sticker);
        }
        stickerViews.clear();
    }


    /**
     * Clears edit mode on both tracked stickers, then makes the given one the primary and puts it
     * in edit. It must not be null, or setInEdit throws.
     */
    public final void setPrimarySticker(EditableStickerView sticker) {
        if (this.activeSticker != null) {
            this.activeSticker.setInEdit(false);
        }
        if (this.secondSticker != null) {
            this.secondSticker.setInEdit(false);
        }
        this.activeSticker = sticker;
        this.activeSticker.setInEdit(true);
    }

    /**
     * Mirror of setPrimarySticker for the secondary slot; the primary loses edit mode too.
     */
    public final void setSecondarySticker(EditableStickerView sticker) {
        if (this.activeSticker != null) {
            this.activeSticker.setInEdit(false);
        }
        if (this.secondSticker != null) {
            this.secondSticker.setInEdit(false);
        }
        this.secondSticker = sticker;
        this.secondSticker.setInEdit(true);
    }

    /**
     * Cancelling the shared toast first makes a new message show at once instead of after the
     * previous long one.
     */
    public void showToast(String message) {
        if (by_MakeUp.toast != null) {
            by_MakeUp.toast.cancel();
        }
        // The application context is used because the static field outlives this activity.
        by_MakeUp.toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity; by_Option is then started explicitly.
        super.onBackPressed();

        Intent intent = new Intent(this, by_Option.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * Handles bottom-list picks. Depending on singleStickerMode and stickerAddMode, it places a
     * new sticker from currentDrawables or tints currentSticker, then adds the sticker to the
     * frame.
     */
    public class StickerSelectionListener implements RecyclerItemClickListener.OnItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            StickerView sticker;
            FrameLayout frame;

            // Single mode clears the frame's stickers and pattern state, then places the pick. Two
            // StickerViews sharing tempBitmap are added, one here and one at the end.
            if (singleStickerMode) {
                hairPatternActive = false;
                removeStickerViews();
                removeStickerViews();

                //for sticker:-
                Drawable pick = getResources().getDrawable(currentDrawables[position]);
                // The drawable is rendered at its intrinsic size; a drawable with no intrinsic
                // size reports -1 and drawableToBitmap throws.
                tempBitmap = drawableToBitmap(pick, pick.getIntrinsicWidth(), pick.getIntrinsicHeight());
                StickerView firstSticker = new StickerView(appContext, 0, 0, tempBitmap, 0);
                previewFrame.addView(firstSticker);
                firstSticker.setImageBitmap(tempBitmap);
                stickerPlaced = true;
                sticker = new StickerView(appContext, 0, 0, tempBitmap, 0);
                sticker.setImageBitmap(tempBitmap);
                frame = previewFrame;
            } else {
                // Add mode renders the pick into tempBitmap and builds currentSticker from it; a
                // pattern pick also unlocks colour mode through hairPatternActive.
                if (stickerAddMode) {
                    hairPatternActive = useHairPattern ? true : false;
                    Drawable pick = getResources().getDrawable(currentDrawables[position]);
                    tempBitmap = drawableToBitmap(pick, pick.getIntrinsicWidth(), pick.getIntrinsicHeight());
                    currentSticker = new StickerView(appContext, 0, 0, tempBitmap, 0);
                    currentSticker.setImageBitmap(tempBitmap);
                    // Handles of the stickers already placed are hidden so only the new one can
                    // show them once added.
                    hideStickerControls();
                } else {
                    // Cropped from the uncoloured tempBitmap at one pixel less than the sticker's
                    // current image. A 400x300 image gives 399x299, and a second tint gives
                    // 398x298.
                    Bitmap currentBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, currentSticker.getImageBitmap().getWidth() - 1, currentSticker.getImageBitmap().getHeight() - 1);
                    Paint colorFilterPaint = null;

                    //apply selected color code to bitmap----------
                    colorFilterPaint = new Paint();
                    // Each channel becomes channel times the colour's channel over 255, plus the
                    // add value; 1 adds one to blue only. Colour 0xFF8000 turns white
                    // (255,255,255) into (255,128,1). Alpha is not changed.
                    ColorFilter colorFilter = new LightingColorFilter(ColorPalette.colors[position], 1);
                    colorFilterPaint.setColorFilter(colorFilter);
                    // The sticker gets the same Bitmap object the canvas paints next, so the tint
                    // shows on it.
                    currentSticker.setImageBitmap(currentBitmap);
                    Canvas canvas = new Canvas(currentBitmap);
                    // The bitmap is drawn onto itself through the filter, so opaque pixels end up
                    // with the tinted colour.
                    canvas.drawBitmap(currentBitmap, 0.0f, 0.0f, colorFilterPaint);
                    //----------------------------------------------

                }

                // Other StickerViews on the frame are removed before currentSticker is added, so
                // earlier sticker picks do not pile up.
                removeStickerViews();
                frame = previewFrame;
                sticker = currentSticker;
            }
            // The sticker must not already have a parent when added here; addView throws
            // IllegalStateException if it does.
            frame.addView(sticker);
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
