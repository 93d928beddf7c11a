/*
 * Pairs a blog post with its position among a list of such items.
 */
package app.data;

import com.dornerio.tbapp.models.misc.BlogPost;

public class BlogPostItem {
    public BlogPost post = null;
    public int position;

    public BlogPostItem(BlogPost item, int pos) {
        super();
        this.post = item;
        this.position = pos;
    }
}
