package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.TestResponse;

import java.util.HashMap;

/** Server reply with the student's responses to a test, keyed by question id (or a failure message); id is the test's, set on the device. */
public class EventGsonTestResponsesResponse {
    public boolean success;
    public String message;
    public HashMap<String, TestResponse> data;
    private String id;

    public EventGsonTestResponsesResponse(String message) {
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
