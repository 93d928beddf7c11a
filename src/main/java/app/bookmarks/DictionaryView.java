/*
 * Lists the callbacks DictionaryPresenterImpl uses to display lookup results, missing results and
 * errors.
 */
package app.bookmarks;

import com.dornerio.tbapp.ca_module.model.Definition;

import java.util.ArrayList;

public interface DictionaryView extends PresentableView<DictionaryPresenter> {
    void showTranslation(String translation);
    void showNoResults();
    void hideTranslation();
    void showError(String error);
    void showDefinitions(ArrayList<Definition> definitions);
}
