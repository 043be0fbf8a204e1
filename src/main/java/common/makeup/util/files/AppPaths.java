package common.makeup.util.files;

import android.content.Context;
import android.os.Environment;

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
    public static final String imageDir = folderPath;
    public static final String directory = folderPath;
    /** Intermediate results of the beauty tools, ending with a separator. */
    public static final String tempPath = folderPath + "temp/";
    public static final String tempDir = tempPath;
    public static final String SAVE_DIR = tempPath;

    private AppPaths() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
