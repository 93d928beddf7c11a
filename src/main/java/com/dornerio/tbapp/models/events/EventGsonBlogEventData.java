package com.dornerio.tbapp.models.events;

/** Blog API reply with what the analytics of an opened article need. */
public class EventGsonBlogEventData {
    public boolean success;
    public String message;
    public Data data;

    public static class Data {
        public String postTitle;
        public String postCategory;
        public String postDate;
        public String postTags;
        public String postCategoryID;
        public String target;
        public String targetId;
        public String pagePath;
    }
}
