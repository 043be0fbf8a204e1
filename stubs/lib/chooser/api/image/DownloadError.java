// Stand-in for an image chooser library (obfuscated name d.h.a.a.c_2): the type of its progress
// callback; the callers use no member of it, and the stand-in never sends one.
package lib.chooser.api.image;

public class DownloadError {
}
