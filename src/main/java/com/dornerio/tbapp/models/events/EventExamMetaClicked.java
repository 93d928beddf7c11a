package com.dornerio.tbapp.models.events;

/** Posted when an exam row is clicked and no listener takes the click. */
public class EventExamMetaClicked {
    public String examId;

    public EventExamMetaClicked(String examId) {
        this.examId = examId;
    }
}
