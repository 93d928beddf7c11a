package com.dornerio.tbapp.models.vault;

import com.dornerio.tbapp.models.misc.Test;

/** What the saved tests list shows of a test kept for offline use: the test itself. */
public class SavedTestMetaData {
    private String testId;
    private Test test;

    public SavedTestMetaData(String testId, Test test) {
        this.testId = testId;
        this.test = test;
    }

    public String getTestId() {
        return testId;
    }

    public Test getTest() {
        return test;
    }

    public String getCourseId() {
        return test == null ? null : test.courseId;
    }

    public String getCourseName() {
        return test == null ? null : test.courseName;
    }
}
