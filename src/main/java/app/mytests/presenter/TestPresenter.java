/*
 * Drives the tests screen. It reacts to events on the default EventBus by calling the view,
 * sending analytics calls to the navigator and reading state from the store. Saving a test offline
 * gathers three separate network results per test id in a TestSessionCache session. Each arrival
 * calls saveTestOffline, which writes a SavedTest only once the session is complete, reports the
 * outcome to the caller's callback and drops the session. The active flag is set by the
 * constructor, start2 and registerEventBus and cleared by stop; it gates many view updates so a
 * stopped screen is left alone.
 */
package app.mytests.presenter;

import android.text.TextUtils;

import core.ResultCallback;
import app.firebase3.BatchResultTracker;
import app.test.session.TestSessionCache;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.events.EventExamChange;
import com.dornerio.tbapp.models.events.EventExamMetaClicked;
import com.dornerio.tbapp.models.events.EventGsonRequestTestResponse;
import com.dornerio.tbapp.models.events.EventGsonTestAnswersResponse;
import com.dornerio.tbapp.models.events.EventGsonTestResponse;
import com.dornerio.tbapp.models.events.EventGsonTestResponsesResponse;
import com.dornerio.tbapp.models.events.EventGsonTestStateResponse;
import com.dornerio.tbapp.models.events.EventOpenPricingPopup;
import com.dornerio.tbapp.models.events.EventOpenTest;
import com.dornerio.tbapp.models.events.EventOpenTestAnalysis;
import com.dornerio.tbapp.models.events.EventOpenTestPromotions;
import com.dornerio.tbapp.models.events.EventProductDalriRa;
import com.dornerio.tbapp.models.events.EventRegisterTests;
import com.dornerio.tbapp.models.misc.MyTests;
import com.dornerio.tbapp.models.misc.ProductBundle;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.TestSpecificExam;
import com.dornerio.tbapp.models.vault.SavedTest;
import com.dornerio.tbapp.resource_module.R;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class TestPresenter implements MyTestsBaseView {

    private MyTestsView view;
    private MyTestsDataSource store;
    /**
     * When false, every view call wrapped in an active check is skipped.
     */
    private boolean active;
    /**
     * Holds one in-progress download session per test id. loadTest recreates it if it is null, and
     * retry replaces it, which discards any sessions still in flight.
     */
    TestSessionCache cache;

    /**
     * A batch tracker built in the constructor with a size of 4. retry does nothing while it is
     * running and resets it otherwise.
     */
    private BatchResultTracker loader;
    private TestAnalyticsListener navigator;

    public TestPresenter(MyTestsView view, MyTestsDataSource store, TestAnalyticsListener navigator) {
        this.view = view;
        this.store = store;
        this.active = true;
        cache = new TestSessionCache();
        this.navigator = navigator;

        // Progress, per-item success and overall failure are ignored. Only item failure and
        // overall success act, and they touch the view only while active.
        this.loader = new BatchResultTracker(TestPresenter.class.getSimpleName(), 4) {
            @Override
            public void onProgress(int current, int total) {

            }

            @Override
            public void onItemSucceeded(int index, String msg) {

            }

            @Override
            public void onItemFailed(int index, String msg) {
                // Data is shown only when the store is not already loading and prepareData
                // succeeds. Calling setLoading(true) afterwards makes later calls skip this block
                // until the flag is cleared.
                if (!store.isLoading() && store.prepareData()) {
                    LinkedHashMap<String, ArrayList<ProductBundle>> productBundles = store.getProductBundles();
                    HashMap<String, ArrayList<Test>> testsBySpecificExam = store.getTestsBySpecificExam();
                    HashMap<String, TestSpecificExam> testSpecificExams = store.getTestSpecificExams();
                    // Data counts as present when the exam map exists and at least one of bundles
                    // or grouped tests is non-empty. For example, zero bundles with two exam
                    // groups still shows data; otherwise only the loading indicator is hidden.
                    if (testSpecificExams != null && (productBundles.size() > 0 || testsBySpecificExam.size() > 0)) {
                        if (active) {
                            view.showTestsData(productBundles, testSpecificExams, (MyTestsPresenter) store);
                            view.showError2(store.getStudentId());
                            store.setLoading(true);
                        }
                    } else if (active) view.hideLoading();
                }
            }

            @Override
            public void onAllSucceeded() {
                // Connectivity decides the loader: shown when connected, hidden otherwise.
                if (store.isConnected()) {
                    if (active)
                        view.showLoader();
                } else {
                    if (active)
                        view.hideLoader();
                }
            }

            @Override
            public void onAllFailed() {
            }
        };

        // active was set true a few lines above, so the view is always attached here.
        if (active) view.attachView(this);
    }

    /**
     * Runs after each download part arrives. It returns at once until the cache reports the
     * session complete, so only the last arrival builds the SavedTest from the session's test to
     * take, responses, answers, test and token.
     */
    private void saveTestOffline(String id) {
        if (!cache.isSessionComplete(id))
            return;
        SavedTest savedTest = new SavedTest(id, cache.getSession(id).getTestToTake(), cache.getSession(id).getResponses(), cache.getSession(id).getAnswers(), cache.getSession(id).getTest(), cache.getSession(id).getToken());
        // This analytics call comes before the store save, so it is sent whether or not the save
        // succeeds.
        navigator.onSaveOffline(cache.getSession(id).getTest());
        // The message is shown and the caller told true only when the store accepts the save; if
        // it refuses, the caller is told false. The session is removed either way.
        if (store.isSavedOffline(savedTest)) {
            view.showMessage(view.getTestSeriesData().getContext().getString(R.string.test_saved_offline));
            cache.getSession(id).getCallback().onResult(true);
            cache.removeSession(id);
        } else {
            cache.getSession(id).getCallback().onResult(false);
            cache.removeSession(id);
        }
    }

    @Override
    public void start2() {
        // The check guards against registering twice, which EventBus rejects; both start2 and
        // registerEventBus register this subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        active = true;
        view.setLoading(true);
        navigator.onTestsScreenViewed();
    }

    /**
     * Takes a download request posted on the bus as a ResultCallback and passes its test to
     * loadTest. The same callback later receives the true or false outcome.
     */
    public void onEventMainThread(final ResultCallback<Boolean, Test> dataHandler) {
        Test test = dataHandler.getData();
        loadTest(test, dataHandler);
    }

    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        active = true;
    }

    public void openTest(Test test) {
        if (active) view.showTestDetails(test);
    }

    /**
     * Either offers to delete an already bookmarked test or starts a three-part download. The
     * callback gets false on delete confirmation, at the offline limit or when a part fails. Once
     * all parts have arrived, saveTestOffline gives it true or false.
     */
    public void loadTest(final Test test, final ResultCallback<Boolean, Test> dataHandler) {
        if (cache == null)
            cache = new TestSessionCache();
        // For a bookmarked test the view asks for confirmation, and only a positive choice reports
        // false to the caller. The method returns without downloading whatever the choice.
        if (store.isTestBookmarked(test)) {
            view.handleResult(new ResultCallback<Boolean, Object>("Delete Test", null) {
                @Override
                public void onResult(Boolean selected) {
                    if (selected) {
                        navigator.onUnsaveOffline(test);
                        store.isTestUnlocked(test.id);
                        dataHandler.onResult(false);
                    }
                }
            });
            return;
        } else {
            ArrayList<String> ids = store.getOfflineTestIds();
            // At most 50 tests can be kept offline
            if ((ids == null ? 0 : ids.size()) >= 50) {
                view.showMessage("You can save at most 50 tests offline");
                dataHandler.onResult(false);
                return;
            }
        }
        // The session must exist before fetchTestData runs, because each success handler drops its
        // result when no session matches the response id.
        cache.createSession(test.id);
        cache.setTest(test.id, test);
        cache.setCallback(test.id, dataHandler);

        // The token is the test's selected exam, or the current user id when that is null or
        // empty.
        String selectedExam = test.selectedExam,
                token = TextUtils.isEmpty(selectedExam) ? store.getCurrentUserId() : selectedExam;
        cache.setToken(test.id, token);

        store.fetchTestData(new app.network.ResultCallback<EventGsonTestResponsesResponse>() {
            @Override
            public void onSuccess(EventGsonTestResponsesResponse response) {
                // No session means an earlier part failed or retry replaced the cache, so a late
                // result is ignored.
                if (!cache.hasSession(response.getId()))
                    return;
                // A success with null data is neither stored nor saved, which leaves the session
                // incomplete.
                if (response.data != null) {
                    cache.setResponses(response.getId(), response.data);
                    saveTestOffline(response.getId());
                }
            }

            @Override
            public void onFailure(int code, String id) {
                // A failing part reports false and removes the session, so parts returning later
                // find no session and are dropped.
                dataHandler.onResult(false);
                cache.removeSession(id);
            }
        }, new app.network.ResultCallback<EventGsonTestResponse>() {
            @Override
            public void onSuccess(EventGsonTestResponse response) {
                if (!cache.hasSession(response.getId()))
                    return;
                if (response.data != null) {
                    cache.setTestToTake(response.getId(), response.data);
                    saveTestOffline(response.getId());
                }
            }

            @Override
            public void onFailure(int code, String id) {
                dataHandler.onResult(false);
                cache.removeSession(id);
            }
        }, new app.network.ResultCallback<EventGsonTestAnswersResponse>() {
            @Override
            public void onSuccess(EventGsonTestAnswersResponse response) {
                if (!cache.hasSession(response.getId()))
                    return;
                if (response.data != null) {
                    cache.setAnswers(response.getId(), response.data);
                    saveTestOffline(response.getId());
                }
            }

            @Override
            public void onFailure(int code, String id) {
                dataHandler.onResult(false);
                cache.removeSession(id);
            }
        }, new app.network.ResultCallback<EventGsonTestStateResponse>() {
            @Override
            public void onSuccess(EventGsonTestStateResponse response) {
            }

            @Override
            public void onFailure(int code, String id) {
            }
        }, test);
    }

    @Override
    public void retry() {
        // A running batch makes retry a no-op. Otherwise the tracker, store and session cache are
        // all reset before loading is shown again.
        if (loader.isRunning())
            return;
        loader.reset();
        store.reset();
        cache = new TestSessionCache();
        view.setLoading(true);
        navigator.onTestsScreenViewed();
    }

    @Override
    public void stop() {
        // After this, guarded view calls are skipped, and no bus events arrive until start2 or
        // registerEventBus registers again.
        active = false;
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(final EventOpenTestPromotions event) {
        if (event != null) {
            openTest(event.test);
        }
    }

    /**
     * Changing the exam reloads everything through retry.
     */
    public void onEventMainThread(EventExamChange result) {
        retry();
    }

    public void onEventMainThread(EventRegisterTests events) {
        if (events != null && events.dataHandler != null) {
            // Registers the single test carried by the event, passing its id as a one-element
            // array.
            store.registerTests2(events.dataHandler.getData(), new String[]{events.dataHandler.getData().id});
        }
    }

    public void onEventMainThread(EventOpenTestAnalysis result) {
        if (active)
            view.showTestId(result.test.id);
        navigator.onViewTest(result.test);
    }

    public void onEventMainThread(EventExamMetaClicked result) {
        if (active)
            view.showError2(result.examId);
    }

    public void onEventMainThread(EventOpenPricingPopup result) {
        if (active) {
            // Type 1 selects the renew text; every other type selects the unlock text.
            String message = result.type == 1 ? "MockTestPage - Renew" : "MockTestPage - Unlock";
            view.showToast(message);
        }
        if (result != null && result.bundle != null)
            navigator.onUnlockAllPopup(result.bundle);
    }

    public void onEventMainThread(EventOpenTest result) {
        // Three cases are checked in order. A paid test with an expired pass, while active, only
        // prompts renewal. A resumable non-live test calls startTest with false. Anything else may
        // first ask for application details. The resumable flag picks whether the navigator is
        // told start or resume.
        if (!result.test.isFree && store.hasExpiredPass() && active) {
            navigator.onRenewPassPopup(result.test);
            view.showToast("MockTestPage - Renew");
        } else if (result.test.resumable && !result.test.isLiveTest()) {
            if (active)
                view.startTest(result.test.id, false, result.test.specificExams != null && result.test.specificExams.length != 0 ? result.test.specificExams[0].id : "", Common.joinExamNames(result.test.specificExams), result.test);
            if (!result.test.resumable)
                navigator.onStartTest(result.test);
            else
                navigator.onResumeTest(result.test);
        } else {
            // Application details replace the direct start only when the admit card lookup returns
            // info and the tests data asks for college information.
            MyTests.ApplicationNumberInfo applicationInfo = store.getMyTests().getAdmitCardExam(result.test.showAdmitCardExams);
            if (applicationInfo != null && store.getMyTests().askForCollegeInformation) {
                if (!result.test.resumable)
                    navigator.onStartTest(result.test);
                else
                    navigator.onResumeTest(result.test);
                if (active)
                    view.showApplicationInfo(applicationInfo, result.test.id, result.isLive, store.getMyTests(), store.getTestData(), result.test);
            } else {
                if (!result.test.resumable)
                    navigator.onStartTest(result.test);
                else
                    navigator.onResumeTest(result.test);
                // Unlike the resumable path above, this startTest call passes true.
                if (active)
                    view.startTest(result.test.id, true, result.test.specificExams != null && result.test.specificExams.length != 0 ? result.test.specificExams[0].id : "", Common.joinExamNames(result.test.specificExams), result.test);
            }
        }
    }

    public void onEventMainThread(EventProductDalriRa result) {
        navigator.onDalriRaViewed(result.bundle);
        view.showProductBundle(result.bundle, store.getTestData());
    }

    public void onEventMainThread(EventGsonRequestTestResponse result) {
        view.showMessage(result.data);
    }

    /** Starts the presenter for the screen that hosts it (see start2). */
    public void initialize() {
        start2();
    }
}
