package com.dornerio.tbapp.models.vault;

import com.google.gson.annotations.SerializedName;

import com.dornerio.tbapp.models.misc.Test;

/**
 * What the saved tests list shows of a test kept offline: its id, the course it is grouped under
 * and the test itself. SavedTestStore stores it as JSON under "saved_test_details_" + test id.
 */
public class SavedTestMetaData {

    @SerializedName("testId")
    private String testId;

    @SerializedName("courseId")
    private String courseId;

    @SerializedName("courseName")
    private String courseName;

    @SerializedName("test")
    private Test test;

    public SavedTestMetaData(String testId, String courseId, String courseName, Test test) {
        this.testId = testId;
        this.courseId = courseId;
        this.courseName = courseName;
        this.test = test;
    }

    public String getTestId() {
        return testId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public Test getTest() {
        return test;
    }
}
