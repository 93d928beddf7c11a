/*
 * Gson writes and reads this class as a whole. Each @SerializedName pins the JSON key to the
 * field's own name, so stored JSON keeps parsing even if shrinking renames the fields. There are
 * no setters: the constructor sets every field, and Gson fills them by reflection when reading.
 */
package com.dornerio.tbapp.models.vault;

import com.google.gson.annotations.SerializedName;

import com.dornerio.tbapp.models.misc.TestAnswer;
import com.dornerio.tbapp.models.misc.TestResponse;
import com.dornerio.tbapp.models.misc.TestToTake;

import java.util.HashMap;

/**
 * What a test needs to be taken offline: its questions, the stored responses and answers and the
 * session token. SavedTestStore stores it as JSON under "saved_test_data_" + test id.
 */
public class SavedTestData {

    @SerializedName("testId")
    private String testId;

    @SerializedName("testToTake")
    private TestToTake testToTake;

    @SerializedName("responses")
    private HashMap<String, TestResponse> responses;

    @SerializedName("answers")
    private HashMap<String, TestAnswer> answers;

    @SerializedName("token")
    private String token;

    /**
     * Arguments are stored as passed, with no check, so a null goes straight through to its
     * getter. The same map objects are kept, so changes made through getResponses or getAnswers
     * reach this object.
     */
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
