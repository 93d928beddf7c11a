/*
 * View contract for the current-affairs screen: the base MVP view plus delivery of a video list
 * with its time string.
 */
package app.currentaffairs;

import com.dornerio.tbapp.base_question.QuestionMvpView;
import com.dornerio.tbapp.models.ixbeVex.model.Entity;

import java.util.List;

public interface CurrentAffairsView extends QuestionMvpView<CurrentAffairsPresenter> {
    void showVideos(List<Entity> videos, String curTime);
}
