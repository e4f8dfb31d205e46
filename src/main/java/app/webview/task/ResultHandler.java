/*
 * Handler that runs on the Looper it is given and carries an owner reference and an integer flags
 * value; its config field is always set to null in the constructor.
 */
package app.webview.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.webview.task.base.TaskConfig;

public class ResultHandler extends Handler {
    public final WebHost owner;
    public final TaskConfig config;
    public final int flags;

    public ResultHandler(WebHost owner, Looper looper, int flags) {
        super(looper);
        this.owner = owner;
        this.config = null;
        this.flags = flags;
    }

    @Override
    public void handleMessage(Message msg) {
        throw new NullPointerException();
    }
}
