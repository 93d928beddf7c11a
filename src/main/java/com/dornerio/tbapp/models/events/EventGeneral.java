package com.dornerio.tbapp.models.events;

/** A plain signal on the bus; type says which. */
public class EventGeneral {
    public enum Type {
        GO_TO_PRACTICE_LIST,
        SHOW_NO_QUIZ_ON_FILTER,
        HIDE_NO_QUIZ_ON_FILTER,
        UPDATE_FILTERS
    }

    public Type type;

    public EventGeneral(Type type) {
        this.type = type;
    }
}
