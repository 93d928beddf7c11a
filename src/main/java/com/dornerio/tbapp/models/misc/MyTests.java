package com.dornerio.tbapp.models.misc;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * The student's tests: the details of each attempted test by test id, and the exams whose
 * admit card (application number) the student can be asked for.
 */
public class MyTests {

    @SerializedName("askForCollegeInformation")
    public boolean askForCollegeInformation;

    @SerializedName("attemptedTests")
    public HashMap<String, TestDetails> attemptedTests;

    @SerializedName("attemptedTestItems")
    public Test[] attemptedTestItems;

    @SerializedName("resumableTests")
    public String[] resumableTests;

    @SerializedName("applicationNumberInfo")
    public HashMap<String, ApplicationNumberInfo> applicationNumberInfo;

    public boolean isAttempted(String testId) {
        return attemptedTests != null && attemptedTests.containsKey(testId);
    }

    public TestDetails getDetailsForTest(String testId) {
        return attemptedTests == null ? null : attemptedTests.get(testId);
    }

    public boolean isResumable(String testId) {
        if (resumableTests != null) {
            for (String id : resumableTests) {
                if (id.equals(testId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The admit card info of the first of the given exams that has one, or null. */
    public ApplicationNumberInfo getAdmitCardExam(String[] examIds) {
        if (examIds == null || applicationNumberInfo == null) {
            return null;
        }
        for (String examId : examIds) {
            ApplicationNumberInfo info = applicationNumberInfo.get(examId);
            if (info != null) {
                return info;
            }
        }
        return null;
    }

    /** The result of one attempt: marks, attempted and correct questions, time taken in seconds. */
    public static class TestDetails {

        @SerializedName("id")
        public String id;

        @SerializedName("attemptedOn")
        public String attemptedOn;

        @SerializedName("marks")
        public float marks;

        @SerializedName("attempted")
        public int attempted;

        @SerializedName("correctQuestions")
        public int correctQuestions;

        @SerializedName("time")
        public int time;

        @SerializedName("show_promotions")
        public boolean show_promotions;

        public TestDetails(String id) {
            this.id = id;
        }
    }

    /** An exam whose application number the student is asked for, to fetch the admit card. */
    public static class ApplicationNumberInfo {
    }
}
