/*
 * Handler that runs on the given Looper and keeps an owner, a strict flag and width, height and
 * quality values, with config always set to null. Each message first checks the owner's worker
 * thread for an interrupt, and only then applies the strict flag.
 */
package app.webview.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.webview.task.base.TaskConfig;

public class TimedHandler extends Handler {
    public final WebHost owner;
    public final boolean strict;
    public final TaskConfig config;
    public final int width;
    public final int height;
    public final int quality;

    public TimedHandler(WebHost owner, Looper looper, boolean strict, int width, int height, int quality) {
        super(looper);
        this.owner = owner;
        this.strict = strict;
        this.config = null;
        this.width = width;
        this.height = height;
        this.quality = quality;
    }

    @Override
    public void handleMessage(Message msg) {
        // Fails unless the worker thread has been interrupted.
        if (!owner.workerThread.isInterrupted()) {
            throw new NullPointerException();
        }
        // Reached only once the worker thread is interrupted; in strict mode this throws,
        // otherwise the message is handled by returning without further action.
        if (strict) {
            throw new IllegalStateException();
        }
    }
}
