package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.VaultQuestion;

/** Server reply with a page of the student's bookmarked practice questions; id is set on the device. */
public class EventGsonBookmarkQuestions {
    public boolean success;
    public String message;
    public Data data;
    public int id;

    public EventGsonBookmarkQuestions(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public static class Data {
        public VaultQuestion[] vaultQuestions;
    }
}
