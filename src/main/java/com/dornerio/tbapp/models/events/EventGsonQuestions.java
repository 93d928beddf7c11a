package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.Questions;

import java.util.ArrayList;

/** Server reply with a page of a chapter's practice questions; skip is the page asked for (set on the device). */
public class EventGsonQuestions {
    public boolean success;
    public String message;
    public Data data;
    public int skip;

    public EventGsonQuestions(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public static class Data {
        public ArrayList<Questions.Question> questions;
    }
}
