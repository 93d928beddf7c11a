package com.dornerio.tbapp.models.vault;

import com.dornerio.tbapp.models.misc.TestAnswer;
import com.dornerio.tbapp.models.misc.TestResponse;
import com.dornerio.tbapp.models.misc.TestToTake;

import java.util.HashMap;

/**
 * Everything needed to take a saved test offline: its questions, the student's responses and the
 * answers (keyed by question id), and the attempt token.
 */
public class SavedTestData {
    private String testId;
    private TestToTake testToTake;
    private HashMap<String, TestResponse> responses;
    private HashMap<String, TestAnswer> answers;
    private String token;

    public SavedTestData(String testId, TestToTake testToTake, HashMap<String, TestResponse> responses,
                         HashMap<String, TestAnswer> answers, String token) {
        this.testId = testId;
        this.testToTake = testToTake;
        this.responses = responses;
        this.answers = answers;
        this.token = token;
    }

    public String getTestId() {
        return testId;
    }

    public TestToTake getTestToTake() {
        return testToTake;
    }

    public HashMap<String, TestResponse> getResponses() {
        return responses;
    }

    public HashMap<String, TestAnswer> getAnswers() {
        return answers;
    }

    public String getToken() {
        return token;
    }
}
