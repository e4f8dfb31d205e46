/*
 * Mutable box around one Bitmap; the field stays null until assigned.
 */
package app.webview.render;

import android.graphics.Bitmap;

public class BitmapHolder {
    public Bitmap bitmap;
}
