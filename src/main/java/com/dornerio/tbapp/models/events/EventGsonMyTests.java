package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.MyTests;

/** Server reply with the student's tests of a course (or a failure message). */
public class EventGsonMyTests {
    public boolean success;
    public String message;
    public MyTests data;

    public EventGsonMyTests(String message) {
        this.message = message;
    }
}
