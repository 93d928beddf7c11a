package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.BlogPost;

/** Blog API reply with a page of posts; page is the tab that asked for them (set on the device). */
public class EventGsonBlogPosts {
    public boolean success;
    public String message;
    public BlogPost[] data;
    public int page;

    public EventGsonBlogPosts() {
    }

    /** A failed fetch carried on the bus: success false and the error message. */
    public EventGsonBlogPosts(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
