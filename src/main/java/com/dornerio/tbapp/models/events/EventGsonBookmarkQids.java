package com.dornerio.tbapp.models.events;

import java.util.ArrayList;

/** Server reply with the ids of the questions of a test the student bookmarked. */
public class EventGsonBookmarkQids {
    public boolean success;
    public String message;
    public Data data;

    public static class Data {
        public ArrayList<String> qids;
    }

    /** The bookmarked question ids; empty when the reply has none. */
    public ArrayList<String> getBookmarkQidsList() {
        return data == null || data.qids == null ? new ArrayList<String>() : data.qids;
    }
}
