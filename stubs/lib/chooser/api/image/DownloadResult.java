// Stand-in for an image chooser library (obfuscated name d.h.a.a.b_2): one picked picture.
package lib.chooser.api.image;

public class DownloadResult {

    /** Path of the local copy of the picked picture. */
    public final String filePath;

    public DownloadResult(String filePath) {
        this.filePath = filePath;
    }
}
