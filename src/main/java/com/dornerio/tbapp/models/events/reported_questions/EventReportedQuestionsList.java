package com.dornerio.tbapp.models.events.reported_questions;

import java.util.ArrayList;

/** Server reply with the ids of all the questions the student reported. */
public class EventReportedQuestionsList {
    public boolean success;
    public String message;
    public Data data;

    public static class Data {
        public ArrayList<String> qids;
    }
}
