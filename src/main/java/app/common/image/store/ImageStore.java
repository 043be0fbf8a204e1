/*
 * Shared static slot for one path string, null until something assigns it.
 */
package app.common.image.store;

/** The path of the picture the crop screen saved last; the beauty screen opens it. */
public class ImageStore {
    public static String lastSavedPath;
}
