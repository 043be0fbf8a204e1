/*
 * Picks the scan route from the sdkVersion argument, not from the running system, and uses the
 * caller context for the request, not the stored field.
 */
package lib.media.util.scan.helper;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;

import java.io.File;

/**
 * Asks the media index to scan a file again, so that a new file shows up in the gallery and a
 * deleted one leaves it.
 */
public class MediaScanHelper {
    public Context context;

    public MediaScanHelper(Context context) {
        this.context = context;
    }

    public void scanFile(Context caller, String path, int sdkVersion) {
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            // No MIME types and no completion callback are passed, so the caller is never told
            // when the scan has finished.
            MediaScannerConnection.scanFile(caller, new String[]{path}, null, null);
        } else {
            // Older systems take a scan request as a broadcast.
            caller.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        }
    }
}
