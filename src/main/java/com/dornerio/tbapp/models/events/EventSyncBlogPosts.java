package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.BlogPost;

/** Server reply to a blog vault sync: the saved posts and the ids deleted elsewhere. */
public class EventSyncBlogPosts {
    public boolean success;
    public String message;
    public Data data;

    public static class Data {
        public int count;
        public BlogPost[] vaultBlogPosts;
        public String[] deletedPids;
    }
}
