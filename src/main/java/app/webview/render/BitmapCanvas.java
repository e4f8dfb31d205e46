/*
 * Canvas that draws into the holder's bitmap; it reads holder.bitmap once, so a later reassignment
 * of that field doesn't change where it draws.
 */
package app.webview.render;

import android.graphics.Canvas;

public class BitmapCanvas extends Canvas {
    public BitmapCanvas(BitmapHolder holder) {
        super(holder.bitmap);
    }
}
