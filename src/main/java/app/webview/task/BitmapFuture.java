package app.webview.task;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/** Waits until the latch is released, then returns the bitmap. */
public class BitmapFuture implements Callable {
    public Bitmap bitmap;
    public CountDownLatch latch = new CountDownLatch(1);

    @Override
    public Object call() throws InterruptedException {
        // Blocks until another thread counts the latch down. That thread must set bitmap before
        // countDown() so call() returns it.
        latch.await();
        return bitmap;
    }
}
