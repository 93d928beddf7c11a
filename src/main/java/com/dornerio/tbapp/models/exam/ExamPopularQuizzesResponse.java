/*
 * @SerializedName maps the JSON keys, and @Keep keeps the names through shrinking so
 * reflection-based Gson parsing still finds them.
 */
package com.dornerio.tbapp.models.exam;

import androidx.annotation.Keep;

import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Server reply with one page of an exam's popular quizzes, with the server time.
 */
@Keep
public class ExamPopularQuizzesResponse {

    @SerializedName("curTime")
    public String curTime;

    @SerializedName("data")
    public ExamPopularQuizzesData examPopularQuizzesData;

    @SerializedName("success")
    public boolean success;

    @Keep
    public static class ExamPopularQuizzesData {

        @SerializedName("tests")
        private List<TestSeriesSectionTest> tests;

        /**
         * Gives a fresh empty list when the reply had no tests, so callers can loop without a null
         * check. Adding to that list changes nothing stored.
         */
        public List<TestSeriesSectionTest> getTests() {
            return tests == null ? new ArrayList<>() : tests;
        }
    }
}
