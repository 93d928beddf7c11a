package app.blogs;

import android.content.Context;

import app.goalstate.BookmarkStore;

import com.dornerio.tbapp.models.misc.BlogPost;
import com.dornerio.tbapp.volley.BlogApi;

/**
 * The news list's articles: pages come from the blog API and are posted on the event bus as
 * EventGsonBlogPosts; saved articles go to the local bookmark store.
 */
public class BlogRepository {
    private static final int PAGE_SIZE = 10;

    private final Context context;
    private final BlogApi blogApi = new BlogApi();
    private final BookmarkStore bookmarks;

    public BlogRepository(Context context) {
        this.context = context;
        this.bookmarks = new BookmarkStore(context);
    }

    /** The PAGE_SIZE articles after the newest skip ones (the news list passes the count of posts it shows). */
    public void loadPosts(int skip) {
        blogApi.fetchPostsPage(context, skip, PAGE_SIZE, null);
    }

    public void savePost(BlogPost post) {
        bookmarks.savePost(post);
    }
}
