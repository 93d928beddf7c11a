package com.dornerio.tbapp.models.events;

/** Server reply to the request for a chapter's stored practice responses. */
public class EventGsonPracticeResponses {
    public boolean success;
    public String message;

    public EventGsonPracticeResponses(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
