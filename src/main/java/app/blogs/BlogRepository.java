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

    /** Page 0 is the newest PAGE_SIZE articles, page 1 the next ones, and so on. */
    public void loadPosts(int page) {
        blogApi.fetchPostsPage(context, page * PAGE_SIZE, PAGE_SIZE, null);
    }

    public void savePost(BlogPost post) {
        bookmarks.savePost(post);
    }
}
