package com.dornerio.tbapp.models.misc;

/**
 * A blog article as the blog API returns it, plus the vault state kept on the device (saved,
 * saved_time, synced, operation) and the search screen it was shown on.
 */
public class BlogPost implements Cloneable {
    public String id;
    public String title;
    public String content;
    public String completeContent;
    public String slug;
    public String ttid;
    public long date;
    public int word_count;
    public BlogTerm blogTerm;

    // Device state.
    public boolean saved;
    public Double saved_time;
    public boolean synced;
    public int operation;
    public String searchPage;
    /** The search this post was found in, for the search analytics. */
    public String searchId;
    public int index;
    /** The category's name as the post screen shows it (from the catalog, set on the device). */
    public String categoryName;

    /** The first category's term id, else the post's ttid. */
    public String getCategoryId() {
        if (blogTerm != null && blogTerm.category != null && blogTerm.category.length > 0
                && blogTerm.category[0] != null && blogTerm.category[0].termId != null) {
            return blogTerm.category[0].termId;
        }
        return ttid;
    }

    @Override
    public BlogPost clone() {
        try {
            return (BlogPost) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public static class BlogTerm {
        public Category[] category;
    }

    public static class Category {
        public String name;
        public String termId;
    }

    /**
     * Sets the category of a post built on the device, which has no blogTerm: the category is the
     * post's ttid, so getCategoryId answers it.
     */
    public void setCategoryId(String categoryId) {
        this.ttid = categoryId;
    }
}
