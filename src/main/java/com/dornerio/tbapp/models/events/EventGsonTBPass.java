package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.Student;
import com.google.gson.annotations.SerializedName;

/**
 * Server reply of GET /students/me/tbpass, carried on the event bus: whether the call succeeded,
 * its message, and the student's current pass.
 */
public class EventGsonTBPass {
    public boolean success;
    public String message;
    public Data data;

    public static class Data {
        @SerializedName("currentPass")
        private Student.TBPassMeta currentPass;

        public Student.TBPassMeta getCurrentPass() {
            return currentPass;
        }
    }
}
