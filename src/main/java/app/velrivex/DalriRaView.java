/*
 * View contract for the release plan screen, adding title, content and category display to the
 * generic QuestionMvpView.
 */
package app.velrivex;

import com.dornerio.tbapp.base_question.QuestionMvpView;
import com.dornerio.tbapp.models.release_plan.Category;

import java.util.ArrayList;

public interface DalriRaView extends QuestionMvpView<DalriRaPresenter> {
    void showCategories(ArrayList<Category> categories);
    void showTitle(String title);
    void showContent();
}
