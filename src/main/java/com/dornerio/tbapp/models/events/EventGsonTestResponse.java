package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.TestToTake;

/** Server reply with the test to take, with its sections and questions (or a failure message); id is the test's, set on the device. */
public class EventGsonTestResponse {
    public boolean success;
    public String message;
    public TestToTake data;
    private String id;

    public EventGsonTestResponse(String message) {
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
