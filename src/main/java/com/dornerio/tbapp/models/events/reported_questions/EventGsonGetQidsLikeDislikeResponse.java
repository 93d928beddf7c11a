package com.dornerio.tbapp.models.events.reported_questions;

import java.util.HashMap;

/** Server reply with the student's vote on each asked question, keyed by question id (1 like, -1 dislike). */
public class EventGsonGetQidsLikeDislikeResponse {
    public boolean success;
    public String message;
    public HashMap<String, Integer> data;

    public EventGsonGetQidsLikeDislikeResponse(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
