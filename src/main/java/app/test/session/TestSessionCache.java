/*
 * Keeps test sessions by key. Each session gathers a test, the test to take, responses, answers, a
 * token and a result callback. The map is static, so all instances share the same sessions. Each
 * setter first creates a session for a key that has none and then sets one field, so the setters
 * can run in any order. isSessionComplete is true only once all six fields are non-null.
 */
package app.test.session;

import android.text.TextUtils;

import core.ResultCallback;

import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.TestAnswer;
import com.dornerio.tbapp.models.misc.TestResponse;
import com.dornerio.tbapp.models.misc.TestToTake;

import java.util.HashMap;

public class TestSessionCache {

    /**
     * Created on first use by createSession and null until then.
     */
    static HashMap<String, TestSession> sessions;

    public void createSession(String key){
        if(sessions == null){
            sessions = new HashMap<>();
        }
        // Replaces any existing session for the key with an empty one, so the fields stored before
        // are dropped.
        sessions.put(key, new TestSession());
    }

    public boolean hasSession(String key){
        // A null or empty key gives false, even if a session was stored under an empty key.
        if(sessions == null || TextUtils.isEmpty(key)){
            return false;
        }

        if(sessions.containsKey(key)){
            return true;
        } else {
            return false;
        }

    }


    public TestSession getSession(String key){
        return sessions.get(key);
    }


    public boolean isSessionComplete(String key){
        return sessions.get(key).isComplete();
    }


    public void removeSession(String key){
        if(sessions == null){
            return;
        }
        sessions.remove(key);
    }



    public void setToken(String key, String token){
        // A key without a session first gets a new empty one; a key that already has a session
        // keeps its other fields and only the token changes.
        if(sessions.get(key) == null){
            createSession(key);
        }
        sessions.get(key).token = token;
    }

    public void setCallback(String key, ResultCallback<Boolean, Test> callback){
        if(sessions.get(key) == null){
            createSession(key);
        }
        sessions.get(key).callback = callback;
    }



    public void setResponses(String key, HashMap<String, TestResponse> responses){
        if(sessions.get(key) == null){
            createSession(key);
        }
        // The map is stored as given, so later changes the caller makes to it show in the session.
        sessions.get(key).responses = responses;
    }

    public void setTest(String key, Test test){
        if(sessions.get(key) == null){
            createSession(key);
        }
        sessions.get(key).test = test;
    }

    public void setAnswers(String key, HashMap<String, TestAnswer> answers){
        if(sessions.get(key) == null){
            createSession(key);
        }
        sessions.get(key).answers = answers;
    }

    public void setTestToTake(String key, TestToTake testToTake){
        if(sessions.get(key) == null){
            createSession(key);
        }
        sessions.get(key).testToTake = testToTake;
    }

    public class TestSession {

        private TestToTake testToTake;
        private Test test;
        private HashMap<String, TestResponse> responses;
        private HashMap<String, TestAnswer> answers;
        private String token;
        private ResultCallback<Boolean, Test> callback;

        /**
         * For example, with every field set except the callback the result is false, and setting
         * the callback makes it true.
         */
        public boolean isComplete(){
            if(responses == null
            || testToTake == null
            || test == null
            || answers == null
            || token == null
            || callback == null){
                return false;
            } else {
                return true;
            }
        }

        public String getToken() {
            return token;
        }

        public ResultCallback<Boolean, Test> getCallback() {
            return callback;
        }

        public Test getTest() {
            return test;
        }

        public HashMap<String, TestAnswer> getAnswers() {
            return answers;
        }

        public HashMap<String, TestResponse> getResponses() {
            return responses;
        }

        public TestToTake getTestToTake() {
            return testToTake;
        }
    }

}
