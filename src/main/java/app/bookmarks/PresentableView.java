/*
 * Lets a view receive the presenter that drives it.
 */
package app.bookmarks;

public interface PresentableView<T extends Presenter> {
    void attachPresenter(T presenter);
}
