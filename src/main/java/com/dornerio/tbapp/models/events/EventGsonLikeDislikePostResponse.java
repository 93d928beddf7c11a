package com.dornerio.tbapp.models.events;

/**
 * Server reply to a vote on a question's solution; state (the vote sent: "1", "-1" or "0") and
 * questionId are set on the device.
 */
public class EventGsonLikeDislikePostResponse {
    public boolean success;
    public String message;
    public String state;
    public String questionId;
}
