package com.dornerio.tbapp.models.events;

/** Posted when a question's "ask a friend" action is used; position is the question's index. */
public class EventAskAFriend {
    public int position;

    public EventAskAFriend(int position) {
        this.position = position;
    }
}
