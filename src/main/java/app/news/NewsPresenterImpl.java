/*
 * Connects the news screen to BlogRepository through EventBus. start2 shows loading, registers
 * this object on the bus and requests page 0, and loadPage requests later pages. Page results
 * arrive as EventGsonBlogPosts events on the main thread, end the loading state, and either reach
 * the view or become a no-more-articles error. stop unregisters, which ends all event delivery.
 */
package app.news;

import android.content.Context;

import app.blogs.BlogRepository;

import com.dornerio.tbapp.models.events.EventGsonBlogPosts;
import com.dornerio.tbapp.models.events.EventOpenBlogPostActivity;
import com.dornerio.tbapp.models.misc.BlogPost;
import com.dornerio.tbapp.resource_module.R;

import de.greenrobot.event.EventBus;

public class NewsPresenterImpl implements NewsPresenter {
    private Context context;
    private NewsView view;
    private BlogRepository repository;

    public NewsPresenterImpl(Context context, NewsView view, BlogRepository repository) {
        this.context = context;
        this.view = view;
        this.repository = repository;
        // This calls back into the view, and so starts loading, before the constructor returns, so
        // the fields must already be set.
        view.attachPresenter(this);
    }


    @Override
    public void loadPage(int page) {
        this.repository.loadPosts(page);

    }


    @Override
    public void saveArticle(BlogPost post) {
        this.repository.savePost(post);
        // The confirmation does not depend on any result from savePost, which returns nothing.
        view.showArticleSaved();

    }

    @Override
    public void start2() {
        view.setLoading(true);
        // The guard lets start2 run again on each refresh without registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.repository.loadPosts(0);

    }

    public void onEventMainThread(EventGsonBlogPosts posts) {
        view.setLoading(false);
        if (posts.data == null || posts.data.length == 0) {
            view.showError(this.context.getString(R.string.no_more_articles_to_load));
        } else {
            view.showPosts(posts.data);

        }
    }

    @Override
    public void stop() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventOpenBlogPostActivity event) {
        view.openBlogPost(event);
    }

    public void onEventMainThread(String postId) {
        view.onDataChanged(postId);
    }

}
