package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.BlogCategory;

import java.util.LinkedHashMap;

/** Blog API reply with all categories, keyed by id. */
public class EventGsonBlogCategories {
    public boolean success;
    public String message;
    public LinkedHashMap<String, BlogCategory> data;
}
