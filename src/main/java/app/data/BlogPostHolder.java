/*
 * Mutable wrapper holding a single blog post reference, which stays null until assigned.
 */
package app.data;

import com.dornerio.tbapp.models.misc.BlogPost;

public class BlogPostHolder {
    public BlogPost post;
}
