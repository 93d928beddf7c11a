/*
 * Declares the data operations the tests screen relies on. They cover resetting and preparing
 * state, a loading flag, offline-saved tests, pass and network status, and grouped access to tests
 * and product bundles. A fetch call returns a test's cached responses, questions, answers and
 * state, each through its own callback.
 */
package app.mytests.presenter;

import data.TestData;
import app.network.ResultCallback;

import com.dornerio.tbapp.models.events.EventGsonTestAnswersResponse;
import com.dornerio.tbapp.models.events.EventGsonTestResponse;
import com.dornerio.tbapp.models.events.EventGsonTestResponsesResponse;
import com.dornerio.tbapp.models.events.EventGsonTestStateResponse;
import com.dornerio.tbapp.models.misc.MyTests;
import com.dornerio.tbapp.models.misc.ProductBundle;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.TestSpecificExam;
import com.dornerio.tbapp.models.vault.SavedTest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public interface MyTestsDataSource {

	void reset();

	ArrayList<String> getOfflineTestIds();

	boolean isSavedOffline(SavedTest savedTest);

	boolean isLoading();

	HashMap<String, TestSpecificExam> getTestSpecificExams();

	MyTests getMyTests();

	String getStudentId();

	boolean isTestUnlocked(String savedTestId);

	boolean isConnected();

	String getCurrentUserId();

	boolean isTestBookmarked(Test test);

	LinkedHashMap<String, ArrayList<ProductBundle>> getProductBundles();

	/**
	 * Returns whether the grouped data could be built; in the presenter the grouped getters return
	 * empty results until this has returned true.
	 */
	boolean prepareData();

	HashMap<String, ArrayList<Test>> getTestsBySpecificExam();

	void registerTests2(Test targetTest, String[] notificationKeys);

	void setLoading(boolean val);

	boolean hasExpiredPass();

	void fetchTestData(ResultCallback<EventGsonTestResponsesResponse> cb, ResultCallback<EventGsonTestResponse> testCb, ResultCallback<EventGsonTestAnswersResponse> eventGsonTestAnswersResponseResultCallback, ResultCallback<EventGsonTestStateResponse> testStateCallback, Test test);

	TestData getTestData();

}
