package com.dornerio.tbapp.models.vault;

import android.text.TextUtils;

import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.TestAnswer;
import com.dornerio.tbapp.models.misc.TestResponse;
import com.dornerio.tbapp.models.misc.TestToTake;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A test kept for offline use, built once its session has the test, its questions, responses,
 * answers and token. SavedTestStore keeps its two halves apart: the metadata the list shows and
 * the data the attempt needs.
 */
public class SavedTest {

    private final String testId;
    private final SavedTestMetaData testMetaData;
    private final SavedTestData testData;

    public SavedTest(String testId, TestToTake testToTake, HashMap<String, TestResponse> responses,
                     HashMap<String, TestAnswer> answers, Test test, String token) {
        this.testId = testId;
        // The course comes from the test, or from its questions when the test does not carry one.
        String courseId = test.courseId;
        String courseName = test.courseName;
        if (TextUtils.isEmpty(courseId) && testToTake != null) {
            courseId = testToTake.courseId;
            courseName = testToTake.courseName;
        }
        this.testMetaData = new SavedTestMetaData(testId, courseId, courseName, test);
        this.testData = new SavedTestData(testId, testToTake, responses, answers, token);
    }

    public String getTestId() {
        return testId;
    }

    public SavedTestMetaData getTestMetaData() {
        return testMetaData;
    }

    public SavedTestData getTestData() {
        return testData;
    }

    /**
     * The tests of the given metadata, in order, as the test list adapter takes them. Null entries
     * (ids with no stored metadata) are skipped.
     */
    public static ArrayList<Object> getTestObjects(ArrayList<SavedTestMetaData> metaDataList) {
        ArrayList<Object> tests = new ArrayList<>();
        if (metaDataList == null) {
            return tests;
        }
        for (SavedTestMetaData metaData : metaDataList) {
            if (metaData != null && metaData.getTest() != null) {
                tests.add(metaData.getTest());
            }
        }
        return tests;
    }

    /**
     * Groups the metadata by course id, groups in the order their first test was saved. A null list
     * gives an empty map; null entries are skipped.
     */
    public static Map<String, ArrayList<SavedTestMetaData>> getTestMap(ArrayList<SavedTestMetaData> metaDataList) {
        Map<String, ArrayList<SavedTestMetaData>> groups = new LinkedHashMap<>();
        if (metaDataList == null) {
            return groups;
        }
        for (SavedTestMetaData metaData : metaDataList) {
            if (metaData == null) {
                continue;
            }
            String key = metaData.getCourseId() == null ? "" : metaData.getCourseId();
            ArrayList<SavedTestMetaData> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
            }
            group.add(metaData);
        }
        return groups;
    }
}
