package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.TestAnswer;

import java.util.HashMap;

/** Server reply with a test's answers, keyed by question id (or a failure message); id is the test's, set on the device. */
public class EventGsonTestAnswersResponse {
    public boolean success;
    public String message;
    public HashMap<String, TestAnswer> data;
    private String id;

    public EventGsonTestAnswersResponse(String message) {
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
