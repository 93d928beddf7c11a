package com.dornerio.tbapp.models.misc;

/**
 * A chapter with the ids of the questions the student bookmarked in it.
 */
public class BookmarkChapter {

    public String chapterId;
    public String chapterName;
    public String[] qids;

    public BookmarkChapter(String chapterId, String chapterName, String[] qids) {
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.qids = qids;
    }

    public int getQCount() {
        return qids == null ? 0 : qids.length;
    }
}
