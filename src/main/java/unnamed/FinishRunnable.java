/*
 * Runnable that, when run, finishes the activity held by the given page controller.
 */
package unnamed;

public final class FinishRunnable implements Runnable {
    public final PageController controller;

    public FinishRunnable(PageController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.activity.finish();
    }
}
