/*
 * Callbacks that record when the pass popup is shown, acted on and closed.
 */
package app.pass;

public interface PassPopupTracker {
    void trackPopupShown();
    void trackPopupAction();
    void onPopupClosed();
}
