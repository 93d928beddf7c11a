package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.BookmarkChapter;

import java.util.ArrayList;

/** Server reply with the chapters holding the student's bookmarked practice questions. */
public class EventGsonPracticeBookmarkChapters {
    public boolean success;
    public String message;
    public Data data;

    public EventGsonPracticeBookmarkChapters(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public static class Data {
        public ArrayList<BookmarkChapter> chapterWiseQuestions;
    }
}
