package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.TestState;

/** Server reply with a test's state (or a failure message). */
public class EventGsonTestStateResponse {
    public boolean success;
    public String message;
    public TestState data;
    private String id;

    public EventGsonTestStateResponse(String message) {
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
