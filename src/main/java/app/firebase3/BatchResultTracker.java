/*
 * Counts success and failure reports against an expected total and calls subclass hooks: a
 * per-item hook on every report, an all-succeeded or all-failed hook when one count alone reaches
 * the total, and onProgress once when the two counts together first equal it.
 */
package app.firebase3;

public abstract class BatchResultTracker {
    private int failed;
    private int succeeded;
    private int expected;
    private boolean running;

    public BatchResultTracker(String tag, int expected) {
        this.expected = expected;
        this.failed = 0;
        this.running = true;
    }

    private void checkCompletion() {
        if (succeeded + failed == expected) {
            running = false;
            onProgress(failed, succeeded);
        }

        // running turns false once the total reaches expected, and stays false for any calls made
        // after that point.
        if (succeeded + failed >= expected) {
            running = false;
        }
    }

    public void recordFailure(String type) {
        // Pre-increment passes the new count, so the first failure reports 1; with expected 1 that
        // same call also fires onAllFailed and then onProgress(1, 0).
        onItemFailed(++failed, type);
        if (failed == expected) {
            onAllFailed();
        }

        checkCompletion();
    }

    public void recordSuccess(String type) {
        onItemSucceeded(++succeeded, type);
        if (succeeded == expected) {
            onAllSucceeded();
        }

        checkCompletion();
    }

    public boolean isRunning() {
        return running;
    }

    public void reset() {
        failed = 0;
        succeeded = 0;
    }

    public abstract void onItemSucceeded(int count, String type);

    public abstract void onItemFailed(int count, String type);

    public abstract void onAllSucceeded();

    public abstract void onAllFailed();

    public abstract void onProgress(int failed, int succeeded);
}
