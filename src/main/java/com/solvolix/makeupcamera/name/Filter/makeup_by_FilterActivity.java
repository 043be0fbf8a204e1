/*
 * Loads the picture named by the intent extra imagePath, scaled for the screen width, into the
 * shared BitmapHolder.bitmap and shows it in displayImage. The effect grid, sticker strip and
 * confirm dialog pass their events to listener classes that get this activity. That is why its
 * state is public fields: the picked effect, the filtered copy, the current sticker and the save
 * progress. saveEditedImage renders mainFrame, meaning the picture and any stickers on it, at the
 * picture's pixel size. It writes the result as a JPEG and starts a thread that reports progress
 * in a dialog.
 */
package com.solvolix.makeupcamera.name.Filter;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solvolix.makeupcamera.R;

import common.makeup.util.files.AppPaths;
import d.makeup.camera.effects.BitmapHolder;
import d.makeup.camera.sticker.StickerView;
import lib.media.util.bitmap.BitmapLoader;
import makeup.filter.ui.ControlsTouchListener;
import makeup.filter.ui.DialogClickListener;
import makeup.filter.ui.ItemClickListener;
import makeup.filter.ui.SaveProgressRunnable;
import makeup.filter.ui.StickerAddListener;
import makeup.text.effects.OnFinishListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Final editor: 17 effects, stickers over the picture, and saving the result into Beauty Camera.
 */
public class makeup_by_FilterActivity extends AppCompatActivity {

    public ImageView displayImage;
    /** Shown while a picked effect is applied. */
    public LinearLayout progressCard;
    public EffectListAdapter effectListAdapter;
    /** The filter of the picked effect. */
    public d.l.a.b.b_2 effectFilter;
    /** The filtered copy of BitmapHolder.bitmap. */
    public Bitmap pendingBitmap;
    /** Set by effect 0: the next update shows the unfiltered picture. */
    public boolean originalPending = false;
    public int currentIndex = 0;

    /**
     * StickerAddListener gets an index into this array, so reordering it changes which sticker
     * each thumbnail adds.
     */
    public int[] stickerImages = {
            R.drawable.make_crown_00001, R.drawable.make_crown_00002, R.drawable.make_crown_00003,
            R.drawable.make_glasses_00001, R.drawable.make_glasses_00002, R.drawable.make_glasses_00003,
            R.drawable.small_make_bindi_00001, R.drawable.small_make_bindi_00002, R.drawable.small_make_bindi_00003};
    /** The picture and its stickers; what is saved. */
    public RelativeLayout mainFrame;
    /** Stickers on mainFrame, oldest first. */
    public ArrayList<View> overlayViews = new ArrayList<>();
    public StickerView currentOverlay;
    public StickerView newSticker;
    /** Takes the sticker being edited out of edit mode. */
    public OnFinishListener editDismissListener = new OnFinishListener() {
        @Override
        public void onFinished() {
            if (currentOverlay != null) {
                currentOverlay.setInEdit(false);
            }
        }
    };

    /** Save progress, 0 to 100. */
    public int saveProgress = 0;
    /**
     * Bound to the main looper, so runnables posted to it run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.best_activity_filter);
        displayImage = findViewById(R.id.displayImage);
        progressCard = findViewById(R.id.progressCard);
        mainFrame = findViewById(R.id.mainFrame);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The shared static holder is replaced on each create with the newly loaded picture.
        BitmapHolder.bitmap = new BitmapLoader().load(getIntent().getStringExtra("imagePath"), displayMetrics.widthPixels);
        displayImage.setImageBitmap(BitmapHolder.bitmap);
        displayImage.setOnTouchListener(new ControlsTouchListener(this));

        GridView effectList = findViewById(R.id.effectList);
        effectListAdapter = new EffectListAdapter();
        effectList.setAdapter(effectListAdapter);
        effectList.setOnItemClickListener(new ItemClickListener(this));

        LinearLayout stickerStrip = findViewById(R.id.stickerStrip);
        // The thumbnails are 56 dp square with a padding of one eighth, 7 dp, on every side.
        int size = AppPaths.dpToPx(this, 56);
        for (int i = 0; i < stickerImages.length; i++) {
            ImageView thumb = new ImageView(this);
            thumb.setImageResource(stickerImages[i]);
            thumb.setPadding(size / 8, size / 8, size / 8, size / 8);
            thumb.setOnClickListener(new StickerAddListener(this, i));
            stickerStrip.addView(thumb, new LinearLayout.LayoutParams(size, size));
        }

        findViewById(R.id.filterBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.filterSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editDismissListener.onFinished();
                final Dialog dialog = new Dialog(makeup_by_FilterActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.best_dialog_save_confirm);
                dialog.findViewById(R.id.dialogYes).setOnClickListener(new DialogClickListener(makeup_by_FilterActivity.this, dialog));
                dialog.findViewById(R.id.dialogNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Writes the shown picture with its stickers, at the picture's own size, as a JPEG into
     * Beauty Camera, then shows the save progress.
     */
    public void saveEditedImage() {
        // Ending sticker edit mode first means mainFrame is drawn below with the sticker in its
        // normal state.
        editDismissListener.onFinished();
        // The cast requires the drawable to be a BitmapDrawable, which setImageBitmap provides;
        // any other drawable throws here.
        Bitmap shownBitmap = ((BitmapDrawable) displayImage.getDrawable()).getBitmap();
        // Where the picture lies inside mainFrame.
        RectF shown = new RectF(0, 0, shownBitmap.getWidth(), shownBitmap.getHeight());
        // The image matrix maps the bitmap's bounds into view content coordinates; the offset then
        // adds the view's position and padding within its parent.
        displayImage.getImageMatrix().mapRect(shown);
        shown.offset(displayImage.getLeft() + displayImage.getPaddingLeft(), displayImage.getTop() + displayImage.getPaddingTop());
        Bitmap picture = Bitmap.createBitmap(shownBitmap.getWidth(), shownBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        // Scaling by bitmap size over shown size and shifting by the rect's corner makes the shown
        // rect fill the output. Example: a 1080x1440 picture shown at 540x720 at (0, 100) gives
        // scale 2 and shift (0, -100). Stickers outside the rect are cut off.
        canvas.scale(picture.getWidth() / shown.width(), picture.getHeight() / shown.height());
        canvas.translate(-shown.left, -shown.top);
        // Drawing mainFrame rather than the bitmap is what puts the stickers into the saved
        // picture.
        mainFrame.draw(canvas);

        File folder = new File(AppPaths.savePath);
        folder.mkdirs();
        // The millisecond time stamp gives each save its own file name.
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // On a write failure the method stops here, with no media scan and no progress dialog.
            Toast.makeText(this, "Please try again.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The scan lets media galleries list the new file.
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);

        Dialog progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.best_dialog_save_progress);
        ProgressBar progressBar = progressDialog.findViewById(R.id.saveProgress);
        ImageView imageViewDone = progressDialog.findViewById(R.id.saveDone);
        progressDialog.show();
        // Reset before the thread starts, so each save's progress begins at 0.
        saveProgress = 0;
        new Thread(new SaveProgressRunnable(this, progressBar, imageViewDone)).start();
    }

    /** The 17 effects; the picked one is highlighted. */
    public class EffectListAdapter extends BaseAdapter {
        /**
         * Index of the highlighted tile; after changing it, notifyDataSetChanged must be called
         * for the grid to redraw the highlight.
         */
        public int selectedPosition = 0;

        @Override
        public int getCount() {
            // Fixed at 17: tile 0 is the original picture, and tiles 1 to 16 are the effects.
            return 17;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(makeup_by_FilterActivity.this).inflate(R.layout.best_item_filter_effect, parent, false);
            }
            TextView name = convertView.findViewById(R.id.effectName);
            name.setText(position == 0 ? "Original" : "Effect " + position);
            // The background is set in both cases because recycled tiles keep their old one;
            // otherwise a tile highlighted earlier could stay highlighted.
            name.setBackgroundResource(position == selectedPosition ? R.color.colorAccent : R.color.top_bar_color);
            return convertView;
        }
    }
}
