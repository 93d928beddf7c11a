/*
 * Declares a single check of whether the device has network access.
 */
package app.bookmarks;

public interface ConnectionChecker {
    boolean isConnected();
}
