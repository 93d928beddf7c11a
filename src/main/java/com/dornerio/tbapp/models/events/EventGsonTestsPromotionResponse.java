package com.dornerio.tbapp.models.events;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Server reply with a test promotion's result state (the promotion list's result row). */
public class EventGsonTestsPromotionResponse {
    public boolean success;
    public String message;
    public DataHolder data;

    /** The promotion's final tests and whether their result is out. */
    public static class DataHolder {
        public List<FinalTest> finalTests;
        @SerializedName("isResultOut")
        public boolean resultOut;
        public String resultOutTime;

        public boolean isResultOut() {
            return resultOut;
        }
    }

    /** One final test of the promotion. */
    public static class FinalTest {
        public String id;
    }
}
