/*
 * Callback that a list row uses to ask its owner to save a post.
 */
package app.news;

import com.dornerio.tbapp.models.misc.BlogPost;

public interface ArticleSaveListener {

    void onSaveRequested(BlogPost post);
}
