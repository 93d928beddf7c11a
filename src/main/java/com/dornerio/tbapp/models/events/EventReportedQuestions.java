/*
 * Gson fills these reply fields. The question list sits one level down, inside the nested data
 * object.
 */
package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.ReportedQuestion;

import java.util.ArrayList;

/** Server reply with the questions the student reported. */
public class EventReportedQuestions {
    public boolean success;
    public String message;
    public Data data;

    public static class Data {
        public ArrayList<ReportedQuestion> questions;
    }

    /**
     * Returns null rather than an empty list when the reply has no data object.
     */
    public ArrayList<ReportedQuestion> getReportedQuestions() {
        return data == null ? null : data.questions;
    }
}
