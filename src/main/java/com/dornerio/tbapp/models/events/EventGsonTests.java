package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.Tests;

/** Server reply with a course's test products (or a failure message). */
public class EventGsonTests {
    public boolean success;
    public String message;
    public Tests data;

    public EventGsonTests(String message) {
        this.message = message;
    }
}
