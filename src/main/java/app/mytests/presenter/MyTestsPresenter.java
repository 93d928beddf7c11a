/*
 * Implements MyTestsDataSource. It keeps the raw Tests and MyTests, builds a TestData from them in
 * prepareData, and answers the grouped queries from that TestData. Until prepareData succeeds,
 * testData is null: the map getters return new empty maps and getTestData returns null.
 * getTestsBySpecificExam walks the specific exams and, for each one, collects its direct tests
 * followed by the tests expanded from its bundles. Offline-save queries go to SavedTestStore, pass
 * and exam state to AppPreferences, and connectivity to NetworkUtils.
 */
package app.mytests.presenter;

import android.content.Context;
import android.text.TextUtils;

import data.TestData;
import app.goalstate.AppPreferences;
import app.network.ResultCallback;
import app.network.TestApi;

import com.dornerio.tbapp.models.events.EventGsonTestAnswersResponse;
import com.dornerio.tbapp.models.events.EventGsonTestResponse;
import com.dornerio.tbapp.models.events.EventGsonTestResponsesResponse;
import com.dornerio.tbapp.models.events.EventGsonTestStateResponse;
import com.dornerio.tbapp.models.misc.MyTests;
import com.dornerio.tbapp.models.misc.ProductBundle;
import com.dornerio.tbapp.models.misc.ProductInside;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.TestSpecificExam;
import com.dornerio.tbapp.models.misc.Tests;
import com.dornerio.tbapp.models.vault.SavedTest;
import com.dornerio.tbapp.network.NetworkUtils;
import com.dornerio.tbapp.payment.BasePaymentActivity;
import com.dornerio.tbapp.prefs.SavedTestStore;
import com.dornerio.tbapp.volley.CourseProductsApi;
import com.dornerio.tbapp.volley.ProductService;
import com.dornerio.tbapp.volley.ProfileApi;
import com.dornerio.tbapp.volley.ReferralService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class MyTestsPresenter implements MyTestsDataSource {

	/**
	 * Weak so the presenter does not keep the activity alive; once it is collected, calls that use
	 * it receive null.
	 */
	private WeakReference<Context> contextRef;
	private Tests tests;
	private MyTests myTests;
	private TestData testData;
	private Date serverTime;
	private String studentId;
	/**
	 * Only checked for null in prepareData; its contents are not read here.
	 */
	private ArrayList<Object> pendingData;
	private boolean loading;
	private boolean ready;
	/**
	 * Replaced on each fetchTestData call, so only the latest request stays referenced.
	 */
	private TestApi testRequest;

	public MyTestsPresenter(Context ctx, String dwpId) {
		new CourseProductsApi();
		new ProfileApi();
		new ProductService();
		new CourseProductsApi();
		new CourseProductsApi();
		new ReferralService();
		this.contextRef = new WeakReference<>(ctx);
		AppPreferences.getSelectedExam();
		this.studentId = dwpId;
	}

	@Override
	public void reset() {
		testData = null;
		tests = null;
		myTests = null;
		loading = false;
		pendingData = null;
		ready = false;

		new CourseProductsApi();
		new ProfileApi();
		new ProductService();
		new CourseProductsApi();
		AppPreferences.getSelectedExam();
	}

	@Override
	public ArrayList<String> getOfflineTestIds() {
		return SavedTestStore.getSavedTestIds();
	}

	@Override
	public boolean isSavedOffline(SavedTest savedTest) {
		return SavedTestStore.saveTest(savedTest);
	}

	@Override
	public boolean isLoading() {
		return loading;
	}

	/**
	 * Issues four cached fetches for test.id, each reporting to its own callback; when each
	 * callback fires depends on TestApi.
	 */
	@Override
	public void fetchTestData(ResultCallback<EventGsonTestResponsesResponse> testResponsesCallback, ResultCallback<EventGsonTestResponse> testCallback, ResultCallback<EventGsonTestAnswersResponse> testAnswersCallback, ResultCallback<EventGsonTestStateResponse> TestStateCallback, Test test) {

		testRequest = new TestApi(test.id);
		testRequest.fetchCachedTestResponses(contextRef.get(), testResponsesCallback);
		testRequest.fetchCachedTestQuestions(contextRef.get(), testCallback);
		testRequest.fetchCachedAnswers(contextRef.get(), testAnswersCallback);
		testRequest.fetchCachedTestState(contextRef.get(), TestStateCallback);

	}

	@Override
	public HashMap<String, TestSpecificExam> getTestSpecificExams() {
		// Never returns null: an empty map stands in when there is no TestData or when it has no
		// specific-exam map.
		return this.testData == null
				? new HashMap<>()
				: this.testData.getTestSpecificExams() == null
				? new HashMap<>()
				: this.testData.getTestSpecificExams();
	}

	@Override
	public MyTests getMyTests() {
		return myTests;
	}

	@Override
	public String getStudentId() {
		// Falls back to the last attempted exam value for the selected exam when the id given at
		// construction is null or empty.
		return TextUtils.isEmpty(studentId) ? defaultStudentId() : studentId;
	}

	@Override
	public boolean isTestUnlocked(String savedTestId) {
		return SavedTestStore.removeTest(savedTestId);
	}

	@Override
	public boolean isConnected() {
		return NetworkUtils.isNetworkAvailable(contextRef.get());
	}

	@Override
	public String getCurrentUserId() {
		return AppPreferences.getSelectedExam();
	}

	@Override
	public boolean isTestBookmarked(Test test) {
		return SavedTestStore.isTestSaved(test.id);
	}

	@Override
	public LinkedHashMap<String, ArrayList<ProductBundle>> getProductBundles() {
		return this.testData != null
				? this.testData.getBundlesByExam() == null
				? new LinkedHashMap<>()
				: this.testData.getBundlesByExam()
				: new LinkedHashMap<>();

	}

	@Override
	public boolean prepareData() {
		// All four inputs must be present; otherwise nothing is built and any earlier testData
		// stays.
		if (tests == null || myTests == null || pendingData == null || !ready) {
			return false;
		}

		testData = new TestData(contextRef.get(), tests, myTests);
		// current_time is in seconds; multiplying by 1000L in long arithmetic gives milliseconds
		// without int overflow, so 1000 becomes 1000000.
		serverTime = new Date(tests.current_time * 1000L);
		testData.setup(true, serverTime);
		return true;
	}

	@Override
	public HashMap<String, ArrayList<Test>> getTestsBySpecificExam() {
		// Keys come from getTestSpecificExams, so every specific exam gets an entry even when its
		// list is empty.
		HashMap<String, ArrayList<Test>> tests = new HashMap<>();
		for (Map.Entry<String, TestSpecificExam> specificExam : getTestSpecificExams().entrySet()) {
			ArrayList<Test> testList = collectTests(specificExam.getKey());
			tests.put(specificExam.getKey(), testList);
		}
		return tests;
	}

	/**
	 * The stored context is cast to BasePaymentActivity, which throws ClassCastException for any
	 * other activity, and the call throws NullPointerException once the context has been
	 * collected.
	 */
	@Override
	public void registerTests2(Test test, String[] notificationKeys) {
		((BasePaymentActivity) contextRef.get()).registerTests(test, notificationKeys);
	}

	@Override
	public void setLoading(boolean val) {
		this.loading = val;
	}

	@Override
	public boolean hasExpiredPass() {
		// True only when pass meta exists and is no longer under validity; a missing meta counts
		// as not expired.
		return AppPreferences.getTbPassMeta() != null && !AppPreferences.getTbPassMeta().isUnderValidity();
	}

	@Override
	public TestData getTestData() {
		return testData;
	}

	public String defaultStudentId() {
		return AppPreferences.getLastAttemptedExamValue(AppPreferences.getSelectedExam());
	}

	public ArrayList<ProductBundle> getBundlesForKey(String key) {
		// Returns an empty list when there is no TestData, no bundle map, or no entry for key.
		return this.testData != null && this.testData.getBundlesByExam() != null
				? this.testData.getBundlesByExam().get(key) == null
				? new ArrayList<>()
				: this.testData.getBundlesByExam().get(key)
				: new ArrayList<>();
	}

	/**
	 * Unlike getBundlesForKey, this returns null when the map exists but has no entry for key,
	 * which collectTests guards against.
	 */
	public ArrayList<Test> getTestsForKey(String key) {
		ArrayList<Test> tests = new ArrayList<>();
		if (this.testData != null && this.testData.getTestsByExam() != null) {
			tests = this.testData.getTestsByExam().get(key);
		}
		return tests;
	}

	/**
	 * Direct tests for key come first, then the tests expanded from each non-null bundle in bundle
	 * order. Example: direct tests [T1] plus one bundle holding T2 and a nested bundle with T3 and
	 * T4 give [T1, T2, T3, T4].
	 */
	private ArrayList<Test> collectTests(String key) {
		ArrayList<Test> tests = new ArrayList<>();
		ArrayList<ProductBundle> bundles = getBundlesForKey(key);
		ArrayList<Test> testsForKey = getTestsForKey(key);
		if (testsForKey != null) {
			tests.addAll(testsForKey);
		}

		if (bundles == null) {
			return tests;
		}

		for (ProductBundle bundle : bundles) {

			if (bundle == null) {
				continue;
			}

			ArrayList<Test> temp = expandBundleTests(bundle);
			if (temp != null) {
				tests.addAll(temp);
			}
		}
		return tests;
	}

	/**
	 * Every item is cast to Test, and each must have a non-null type. Items typed test are kept;
	 * any other item is looked up by id in getBundlesById and replaced by that bundle's items, one
	 * level deep. testData must already be built for that lookup.
	 */
	public ArrayList<Test> expandBundleTests(ProductBundle bundle) {
		ArrayList<Test> tests = new ArrayList<>();

		if (bundle.items == null) {
			return tests;
		}

		for (ProductInside item : bundle.items) {
			Test test = (Test) item;

			if (test.type.equals("test")) {
				tests.add(test);
				continue;
			}

			// Non-test items refer to a nested bundle whose items are added instead
			ProductBundle minibuddle = testData.getBundlesById().get(test.id);
			if (minibuddle == null) {
				continue;
			}

			// Nested items are added as they are, with no type check and no further expansion.
			if (minibuddle.items != null && minibuddle.items.length > 0) {
				tests.addAll(Arrays.asList(minibuddle.items));
			}
		}

		return tests;
	}

}
