/*
 * Presenter operations the news screen calls, namely paging and saving a post, on top of the
 * inherited ones.
 */
package app.news;

import com.dornerio.tbapp.base_question.QuestionRetryView;
import com.dornerio.tbapp.models.misc.BlogPost;

public interface NewsPresenter extends QuestionRetryView {
    void loadPage(int page);

    void saveArticle(BlogPost post);
}
