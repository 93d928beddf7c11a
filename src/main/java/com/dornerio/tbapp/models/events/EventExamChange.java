package com.dornerio.tbapp.models.events;

/** Posted when the selected exam changes; currentExam is its id. */
public class EventExamChange {
    public String currentExam;

    public EventExamChange(String currentExam) {
        this.currentExam = currentExam;
    }
}
