/*
 * The presenter type that DictionaryView attaches; it adds nothing to Presenter.
 */
package app.bookmarks;

public interface DictionaryPresenter extends Presenter {
}
