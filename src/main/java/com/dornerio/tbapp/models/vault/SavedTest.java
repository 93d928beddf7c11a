package com.dornerio.tbapp.models.vault;

import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.TestAnswer;
import com.dornerio.tbapp.models.misc.TestResponse;
import com.dornerio.tbapp.models.misc.TestToTake;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A test kept on the device for offline use, stored as its metadata (what the list shows) and its
 * data (what taking it needs).
 */
public class SavedTest {
    private final SavedTestMetaData testMetaData;
    private final SavedTestData testData;

    public SavedTest(String testId, TestToTake testToTake, HashMap<String, TestResponse> responses,
                     HashMap<String, TestAnswer> answers, Test test, String token) {
        this.testMetaData = new SavedTestMetaData(testId, test);
        this.testData = new SavedTestData(testId, testToTake, responses, answers, token);
    }

    public String getTestId() {
        return testMetaData.getTestId();
    }

    public SavedTestMetaData getTestMetaData() {
        return testMetaData;
    }

    public SavedTestData getTestData() {
        return testData;
    }

    /** The saved tests grouped by course id, in the order given; empty for a null list. */
    public static Map<String, ArrayList<SavedTestMetaData>> getTestMap(ArrayList<SavedTestMetaData> savedTests) {
        Map<String, ArrayList<SavedTestMetaData>> map = new LinkedHashMap<>();
        if (savedTests == null) {
            return map;
        }
        for (SavedTestMetaData metaData : savedTests) {
            if (metaData == null) {
                continue;
            }
            String courseId = String.valueOf(metaData.getCourseId());
            ArrayList<SavedTestMetaData> group = map.get(courseId);
            if (group == null) {
                group = new ArrayList<>();
                map.put(courseId, group);
            }
            group.add(metaData);
        }
        return map;
    }

    /** The tests of the given saved tests, as list rows. */
    public static ArrayList<Object> getTestObjects(ArrayList<SavedTestMetaData> savedTests) {
        ArrayList<Object> tests = new ArrayList<>();
        if (savedTests != null) {
            for (SavedTestMetaData metaData : savedTests) {
                if (metaData != null && metaData.getTest() != null) {
                    tests.add(metaData.getTest());
                }
            }
        }
        return tests;
    }
}
