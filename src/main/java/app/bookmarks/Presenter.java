/*
 * Defines a presenter's lifecycle: start begins its work, and stop ends it.
 */
package app.bookmarks;

public interface Presenter {
    void start();
    void stop();
}
