/*
 * Single-method callback interface whose onComplete takes no arguments and returns nothing.
 */
package app.callback;

public interface BaseCallback {
    void onComplete();
}
