/*
 * Gson model of a submissions response: the server time and a block listing submitted tests,
 * resumable test ids and registered test ids. Three lookup maps sit beside them with getters and
 * setters, and they are filled only through the setters.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.testSumissionResponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.testSumissionResponse.SubmittedTest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The student's submissions for a set of tests. The three maps are not read from the server:
 * the repository builds them from testSubmissions, keyed by test id.
 */
@Keep
public class SubmittedTestsResponse {

    @SerializedName("curTime")
    private String curTime;

    @SerializedName("data")
    private TestSubmissions testSubmissions;

    /**
     * Transient, so Gson neither reads nor writes them; each getter returns null until its setter
     * has run.
     */
    private transient HashMap<String, Boolean> resumableTestHashMap;
    private transient HashMap<String, Boolean> registeredTestHashMap;
    private transient Map<String, SubmittedTest> submittedTestsHashMap;

    /**
     * The server's time as a string, unparsed.
     */
    public String getCurTime() {
        return curTime;
    }

    public TestSubmissions getTestSubmissions() {
        return testSubmissions;
    }

    /**
     * Returns the stored map itself, so a caller's changes show up here too.
     */
    public HashMap<String, Boolean> getResumableTestHashMap() {
        return resumableTestHashMap;
    }

    public void setResumableTestHashMap(HashMap<String, Boolean> resumableTestHashMap) {
        this.resumableTestHashMap = resumableTestHashMap;
    }

    public HashMap<String, Boolean> getRegisteredTestHashMap() {
        return registeredTestHashMap;
    }

    public void setRegisteredTestHashMap(HashMap<String, Boolean> registeredTestHashMap) {
        this.registeredTestHashMap = registeredTestHashMap;
    }

    public Map<String, SubmittedTest> getSubmittedTestsHashMap() {
        return submittedTestsHashMap;
    }

    public void setSubmittedTestsHashMap(Map<String, SubmittedTest> submittedTestsHashMap) {
        this.submittedTestsHashMap = submittedTestsHashMap;
    }

    /**
     * Static nested, so Gson builds it without an outer instance; a list whose key is missing
     * stays null.
     */
    @Keep
    public static class TestSubmissions {

        @SerializedName("submittedTests")
        private List<SubmittedTest> submittedTests;

        /**
         * Plain strings, where submittedTests holds full SubmittedTest objects.
         */
        @SerializedName("resumableTests")
        private List<String> resumableTests;

        @SerializedName("registeredTests")
        private List<String> registeredTests;

        public List<SubmittedTest> getSubmittedTests() {
            return submittedTests;
        }

        public List<String> getResumableTests() {
            return resumableTests;
        }

        public List<String> getRegisteredTests() {
            return registeredTests;
        }
    }
}
