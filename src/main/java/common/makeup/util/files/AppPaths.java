/*
 * Fixed storage folders and drawable lists used across the app, plus a dp-to-pixel helper. Every
 * path is built once, when the class loads, from the external storage root. The temp folder lies
 * inside the working folder.
 */
package common.makeup.util.files;

import android.content.Context;
import android.os.Environment;

import com.solvolix.makeupcamera.R;

/**
 * Where the app keeps its pictures. Finished pictures go to "Beauty Camera" on external
 * storage (what My Creation lists); working files go to "Beauty Camera1", which the option
 * screen's Back clears, and its temp folder, which the beauty screen's Back clears.
 */
public final class AppPaths {
    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();

    /** Folder name of finished pictures, directly under external storage. */
    public static final String saveFolderName = "Beauty Camera";
    /** Finished pictures, ending with a separator. */
    public static final String savePath = ROOT + "/" + saveFolderName + "/";
    /** Working pictures (crops, captures), ending with a separator. */
    public static final String folderPath = ROOT + "/Beauty Camera1/";
    /**
     * imageDir and directory are other names for folderPath, as tempDir and SAVE_DIR below are for
     * tempPath; changing the base string changes them all.
     */
    public static final String imageDir = folderPath;
    public static final String directory = folderPath;
    /** Intermediate results of the beauty tools, ending with a separator. */
    public static final String tempPath = folderPath + "temp/";
    public static final String tempDir = tempPath;
    public static final String SAVE_DIR = tempPath;

    /** Hair frames of the makeup screen's bottom list; a pick places the same drawable. */
    public static final int[] hairFrames = {
            R.drawable.make_hair_00001, R.drawable.make_hair_00002, R.drawable.make_hair_00003, R.drawable.make_hair_00004, R.drawable.make_hair_00005,
            R.drawable.make_hair_00006, R.drawable.make_hair_00007, R.drawable.make_hair_00009, R.drawable.make_hair_00010, R.drawable.make_hair_00011,
            R.drawable.make_hair_00012, R.drawable.make_hair_00013, R.drawable.make_hair_00014, R.drawable.make_hair_00015};
    /** Hair patterns placed by the makeup screen; hairPatternIcons shows them, position for position. */
    public static final int[] hairPatterns = {
            R.drawable.sh1, R.drawable.sh2, R.drawable.sh3, R.drawable.sh4, R.drawable.sh5, R.drawable.sh6,
            R.drawable.sh7, R.drawable.sh8, R.drawable.sh9, R.drawable.sh10, R.drawable.sh11, R.drawable.sh12};
    /**
     * A separate array holding the same drawable ids, so changing one array leaves the other as it
     * is.
     */
    public static final int[] hairPatternIcons = hairPatterns.clone();

    /**
     * No instances; everything is static.
     */
    private AppPaths() {
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 16 dp at density 2.75 becomes 44 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
