package app.webview.task;

/** Runs the owner's next step. */
public final class StepThreeTask implements Runnable {
    public final WebHost owner;

    /**
     * Each run advances the owner once, so posting this twice advances it twice.
     */
    public StepThreeTask(WebHost owner) { this.owner = owner; }

    @Override
    public void run() { owner.advance(); }
}
