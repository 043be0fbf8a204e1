// Stand-in for an image chooser library (obfuscated name d.h.a.a.d_2): the callbacks of a
// gallery pick.
package lib.chooser.api.image;

public interface DownloadListener {

    /** The picked picture, copied into the chooser's output folder. */
    void onDownloadResult(DownloadResult result);

    /** The pick could not be read or copied. */
    void onDownloadError(String error);

    void onDownloadProgress(DownloadError progress);
}
