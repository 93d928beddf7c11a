/*
 * The view side of the news screen that the presenter drives: showing pages, refreshing rows after
 * a post changes, confirming saves, opening a post and receiving its presenter.
 */
package app.news;

import com.dornerio.tbapp.base_question.QuestionMvpView;
import com.dornerio.tbapp.models.events.EventOpenBlogPostActivity;
import com.dornerio.tbapp.models.misc.BlogPost;

public interface NewsView extends QuestionMvpView<NewsPresenter> {
    void showPosts(BlogPost[] posts);

    void onDataChanged(String postId);

    void showArticleSaved();

    void openBlogPost(EventOpenBlogPostActivity event);

    void attachPresenter(NewsPresenter presenter);

}
