/*
 * Keeps saved tests in the private SharedPreferences file "SavedTests": a JSON array of test ids
 * under "saved_tests", and for each test one JSON entry under "saved_test_details_" plus the id
 * and one under "saved_test_data_" plus the id. Every static method works through the shared
 * preferences field, so initialize must run first. saveTest and removeTest rewrite the id list,
 * then write or delete the two per-test entries, and return true only when each commit in that
 * chain succeeds. Readers parse the stored JSON again with Gson on every call and return fresh
 * lists.
 */
package com.dornerio.tbapp.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.dornerio.tbapp.libs.AppUtils;
import com.dornerio.tbapp.models.vault.SavedTest;
import com.dornerio.tbapp.models.vault.SavedTestData;
import com.dornerio.tbapp.models.vault.SavedTestMetaData;

import java.io.StringReader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;

public class SavedTestStore {

    private static SavedTestStore instance = null;
    /**
     * Set by the constructor; until initialize runs it is null, and every static method throws
     * NullPointerException.
     */
    private static SharedPreferences preferences;

    public SavedTestStore(Context context) {
        preferences = context.getSharedPreferences("SavedTests", Context.MODE_PRIVATE);
    }

    /**
     * Only the first call builds a store; later calls, even with another Context, keep the first
     * preferences handle.
     */
    public static void initialize(Context context) {
        if (instance == null) {
            instance = new SavedTestStore(context);
        }
    }

    public static boolean saveTest(SavedTest savedTest) {
        String testId = savedTest.getTestId();
        // A missing list key counts as an empty list, so the first save starts a new array.
        ArrayList<String> savedTests = (getSavedTestIds() == null) ? new ArrayList<>() : getSavedTestIds();
        if (savedTests.contains(testId)) {
            return false;
        }
        savedTests.add(testId);
        Gson gson = new Gson();

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("saved_tests", gson.toJson(savedTests));
        // The && chain commits in order and stops at the first false: metadata is written only
        // after the id list commits, and test data only after metadata commits.
        return (editor.commit() && saveTestMetaData(savedTest.getTestMetaData()) &&
                saveTestData(savedTest.getTestData()));
    }

    /**
     * Removes only the id list; the per-test detail and data entries stay in the file.
     */
    public static void clearSavedTests() {
        preferences.edit().remove("saved_tests").apply();
    }

    private static boolean removePreference(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        return editor.commit();
    }

    /**
     * With no stored id list this returns an empty list; with a list but nothing added it returns
     * null. An id whose entry throws while parsing goes to AppUtils.reportError and is skipped, so
     * ids [a, b] with a malformed entry for a yield only b's metadata.
     */
    public static ArrayList<SavedTestMetaData> getSavedTestMetaDataList() {
        ArrayList<SavedTestMetaData> metaDataList = new ArrayList<>();
        if (getSavedTestIds() != null) {
            ArrayList<String> savedTestIds = getSavedTestIds();
            for (int i = 0; i < savedTestIds.size(); i++) {
                try {
                    metaDataList.add(getTestMetaData(savedTestIds.get(i)));
                } catch (Exception e) {
                    AppUtils.reportError("Parse Error in Test: " + savedTestIds.get(i) + ", " + e.toString());
                }
            }
            if (metaDataList.size() == 0) {
                metaDataList = null;
            }
        }
        return metaDataList;
    }

    public static SavedTestMetaData getTestMetaData(String testId) throws ParseException {
        // A missing entry gives null rather than an exception; malformed JSON surfaces as an
        // unchecked Gson exception.
        String testMetaDataString = preferences.getString("saved_test_details_" + testId, null);
        if (testMetaDataString == null) {
            return null;
        }
        JsonReader reader = new JsonReader(new StringReader(testMetaDataString));

        Gson gson = new Gson();
        return gson.fromJson(reader, SavedTestMetaData.class);
    }

    public static ArrayList<String> getSavedTestIds() {
        if (preferences.getString("saved_tests", null) == null) {
            return null;
        }

        Gson gson = new Gson();
        String[] testIds = gson.fromJson(preferences.getString("saved_tests", null), String[].class);
        // Builds a new mutable ArrayList on each call, so callers can add or remove ids and write
        // the list back.
        return new ArrayList<>(Arrays.asList(testIds));
    }

    public static boolean isTestSaved(String testId) {
        return (getSavedTestIds() != null) && (getSavedTestIds().contains(testId));
    }

    public static boolean removeTest(String testId) {
        ArrayList<String> savedTests = getSavedTestIds();
        if (savedTests == null || !savedTests.contains(testId)) {
            return false;
        }
        // With a String argument this calls remove(Object), dropping the first equal id rather
        // than the element at an index.
        savedTests.remove(testId);
        Gson gson = new Gson();

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("saved_tests", gson.toJson(savedTests));
        return editor.commit() && removePreference("saved_test_details_" + testId)
                && removePreference("saved_test_data_" + testId);
    }

    private static boolean saveTestData(SavedTestData testData) {
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        // The key uses the id carried by testData itself, not the id that saveTest checked against
        // the list.
        editor.putString("saved_test_data_" + testData.getTestId(), gson.toJson(testData));
        return editor.commit();
    }

    private static boolean saveTestMetaData(SavedTestMetaData metaData) {
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        editor.putString("saved_test_details_" + metaData.getTestId(), gson.toJson(metaData));
        return editor.commit();
    }
}
