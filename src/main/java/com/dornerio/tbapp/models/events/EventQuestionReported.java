package com.dornerio.tbapp.models.events;

/** Posted when the report action of the question at position is used. */
public class EventQuestionReported {
    public int position;

    public EventQuestionReported(int position) {
        this.position = position;
    }
}
