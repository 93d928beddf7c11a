package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.BlogPost;

/** Posted when a blog post is tapped in a list; tabTitle is the list's tab. */
public class EventOpenBlogPostActivity {
    public BlogPost post;
    public String tabTitle;

    public EventOpenBlogPostActivity(BlogPost post, String tabTitle) {
        this.post = post;
        this.tabTitle = tabTitle;
    }
}
