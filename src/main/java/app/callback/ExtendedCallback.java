/*
 * Extends BaseCallback with onCancel, so implementers must provide both onComplete and onCancel,
 * each without arguments.
 */
package app.callback;

public interface ExtendedCallback extends BaseCallback {
    void onCancel();
}
