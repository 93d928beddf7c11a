/*
 * Shows the user's offline-saved tests grouped in a list, and handles pass purchases started from
 * this screen. On creation, saved test metadata is read from SavedTestStore, grouped and bound to
 * a RecyclerView; the toolbar subtitle shows the count, and an empty-state panel appears when
 * nothing is saved. While started, the activity is registered on EventBus, and row actions arrive
 * as events: open a test, open its analysis, or confirm deleting one. Payment callbacks and
 * EventBus payment events record the purchase, refresh the pass and referrals, and then open the
 * post-enrollment screen. The views, the saved-test lists and the payment flags are fields shared
 * by these paths.
 */
package com.dornerio.tbapp.android.vault.saved_tests;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.attributes.AttemptSummary;
import analytics.attributes.ProductPurchaseData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.razorpay.PaymentData;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedEventAttributes;
import com.dornerio.tbapp.analytics.analytics_events.FirstPurchaseEvent;
import com.dornerio.tbapp.analytics.analytics_events.EventParam;
import com.dornerio.tbapp.analytics.analytics_events.PurchaseEvent;
import com.dornerio.tbapp.analytics.analytics_events.GlobalPassPurchasedEvent;
import com.dornerio.tbapp.analytics.analytics_events.PurchaseEvent2;
import com.dornerio.tbapp.analytics.analytics_events.PurchaseSubscriptionEvent;
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent;
import com.dornerio.tbapp.base.SmoothScrollLayoutManager;
import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.events.EventGsonPaymentRazorpay;
import com.dornerio.tbapp.models.events.EventGsonReferralsResponse;
import com.dornerio.tbapp.models.events.EventGsonTBPass;
import com.dornerio.tbapp.models.events.EventOpenTest;
import com.dornerio.tbapp.models.events.EventOpenTestAnalysis;
import com.dornerio.tbapp.models.events.EventSuccess;
import com.dornerio.tbapp.models.misc.PaymentResponse;
import com.dornerio.tbapp.models.misc.RazorpayData;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.passes.TBPass;
import com.dornerio.tbapp.models.payment.ToPurchaseModel;
import com.dornerio.tbapp.models.tbpass.TestPassOffersMetadata;
import com.dornerio.tbapp.models.vault.RazorpayObject;
import com.dornerio.tbapp.models.vault.SavedTest;
import com.dornerio.tbapp.models.vault.SavedTestMetaData;
import com.dornerio.tbapp.payment.BasePaymentActivity;
import com.dornerio.tbapp.prefs.SavedTestStore;
import com.dornerio.tbapp.resource_module.R;
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity;
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity;
import com.dornerio.tbapp.volley.ProfileApi;
import com.dornerio.tbapp.volley.ReferralService;

import adapters.SavedTestsAdapter;
import core.ValueCallback;
import de.greenrobot.event.EventBus;
import app.goalstate.AppPreferences;
import app.network.ResultCallback;
import app.pricing.PassPricingFragment;
import app.vault.questions.SavedTestGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import app.image.ShareHelper;
import app.image.UiUtils;

public class SavedTestsActivity extends BasePaymentActivity {
    Toolbar toolbar;
    /**
     * Flat list of saved test metadata, replaced on every loadSavedTests call; the toolbar count
     * and the empty-state checks read it.
     */
    ArrayList<SavedTestMetaData> savedTests;
    RecyclerView recyclerView;
    SavedTestsAdapter savedTestsAdapter;
    /**
     * One entry per key of the map built by SavedTest.getTestMap; this is the list the adapter
     * actually displays.
     */
    ArrayList<SavedTestGroup> savedTestGroups;
    View emptyStateView;
    SwipeRefreshLayout swipeRefreshLayout;
    ProgressBar progressBar;

    /**
     * Relies on savedTests having been filled by loadSavedTests beforehand; a non-empty list
     * leaves the views unchanged.
     */
    private void checkEmptyState() {
        if (savedTests.size() == 0) {
            showEmptyState();
        }
    }

    /**
     * The order matters: profileApi must exist before loadTbPass uses it, views must be bound
     * before the RecyclerView is configured, and setupRecyclerView fills savedTests, which
     * setupToolbar and checkEmptyState read.
     */
    private void init() {
        initServices();
        loadTbPass();
        bindViews();
        createReferralsCallback();
        setupRecyclerView();
        setupToolbar();
        checkEmptyState();
    }

    /**
     * Loads the groups first so that the adapter is built over the current savedTestGroups list.
     */
    private void setupRecyclerView() {
        loadSavedTests();

        savedTestsAdapter = new SavedTestsAdapter(this, savedTestGroups);

        LinearLayoutManager linearLayoutManager = new SmoothScrollLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(savedTestsAdapter);
    }

    /**
     * The subtitle joins the saved-test count with a localized suffix, so three saved tests give
     * "3" followed by the space_test string.
     */
    private void setupToolbar() {
        toolbar = findViewById(com.dornerio.tbapp.R.id.toolbar_actionbar);
        String testString;

        if (savedTests.size() == 1) {
            testString = getString(R.string.space_tests);
        } else {
            testString = getString(R.string.space_test);
        }

        UiUtils.setupBackToolbar(toolbar, getString(R.string.saved_tests_title), savedTests.size() + testString)
                .setOnClickListener(backClickListener);
    }

    /**
     * Rebuilds both lists from storage on each call, so after a deletion the screen reflects
     * exactly what SavedTestStore now holds.
     */
    public void loadSavedTests() {
        savedTestGroups = new ArrayList<>();

        // A null from the store becomes an empty list, so the size checks elsewhere do not need a
        // null guard for this path.
        savedTests = SavedTestStore.getSavedTestMetaDataList() == null ?
                new ArrayList<>() : SavedTestStore.getSavedTestMetaDataList();

        Map mapOfSavedTestGroups = SavedTest.getTestMap(SavedTestStore.getSavedTestMetaDataList());

        Iterator iterator = mapOfSavedTestGroups.entrySet().iterator();

        // Each map entry becomes one group, titled with the key's string form and holding that
        // entry's list; group order follows the map's iteration order.
        while (iterator.hasNext()) {
            Map.Entry pair = (Map.Entry) iterator.next();
            savedTestGroups.add(new SavedTestGroup(pair.getKey().toString(), (ArrayList<SavedTestMetaData>) pair.getValue()));
        }
    }

    /**
     * Opens the analysis screen for the test's id and plays a slide-left transition.
     */
    private void openTest(Test test) {
        TestAnalysis2Activity.Companion.launch(this,test.id);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private ProfileApi profileApi;

    private void initServices() {
        referralService = new ReferralService();
        profileApi = new ProfileApi();
    }

    /**
     * Asynchronous: on a successful response with a current pass, the pass is stored in
     * AppPreferences and the list is redrawn so rows can reflect it; failures are ignored.
     */
    public void loadTbPass() {
        profileApi.fetchTbPass(this, new ResultCallback<EventGsonTBPass>() {
            @Override
            public void onSuccess(EventGsonTBPass data) {
                if (data != null && data.data != null && data.data.getCurrentPass() != null) {
                    AppPreferences.saveTbPass(data.data.getCurrentPass());
                    // The response may arrive after the activity is closing or before the list
                    // exists, so both are checked before the adapter is touched.
                    if (!SavedTestsActivity.this.isFinishing() && recyclerView != null) {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter != null) adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    /**
     * Packs the pass fields and the payment currency into a ProductPurchaseData under the fixed
     * "GlobalPass" category and name, with the pass itself as the single item.
     */
    private void trackGlobalPassPurchase(TBPass pass, RazorpayObject razorpayObject) {
        ProductPurchaseData productPurchaseData = new ProductPurchaseData();
        ArrayList<Object> items = new ArrayList<>();
        items.add(pass);
        productPurchaseData.setId(pass._id);
        productPurchaseData.setCategory("GlobalPass");
        productPurchaseData.setOldCost(pass.oldCost);
        productPurchaseData.setCouponCode(pass.couponCode);
        productPurchaseData.setType(pass.type);
        productPurchaseData.setDurationInDays(pass.durationInDays);
        productPurchaseData.setItems(items);
        productPurchaseData.setTitle(pass.title);
        productPurchaseData.setCurrency(razorpayObject.currency);
        productPurchaseData.setCost(pass.cost);
        productPurchaseData.setProductType("product");
        productPurchaseData.setName("GlobalPass");
        Analytics.trackEvent(new GlobalPassPurchasedEvent(productPurchaseData), this);
    }

    /**
     * Reuses the generic AttemptSummary fields as carriers for purchase data: the transaction id
     * goes in title, the coupon in subtitle, the currency in status, the pass id in date, and the
     * pass title in duration.
     */
    private void trackPurchaseSubscription(TBPass pass, RazorpayObject razorpayObject) {
        AttemptSummary attemptSummary = new AttemptSummary();
        attemptSummary.setTitle(razorpayObject.transId);
        attemptSummary.setSubtitle(pass.couponCode);
        attemptSummary.setStatus(razorpayObject.currency);
        // The payment amount divided by 100, so an amount of 49900 is recorded as a score of 499.
        attemptSummary.setScore(razorpayObject.amount / 100);
        attemptSummary.setDate(pass._id);
        attemptSummary.setDuration(pass.title);
        // Takes the current Firebase screen name and replaces its {courseName} placeholder with
        // the pass title.
        attemptSummary.setUrl(Analytics.getFirebaseCurrentScreen().replace("{courseName}", pass.title));
        attemptSummary.setCount(1);
        attemptSummary.setTimeLimit(pass.durationInDays);
        attemptSummary.setPercent(pass.oldCost);
        Analytics.trackEvent(new PurchaseSubscriptionEvent(attemptSummary), this);
    }

    /**
     * Sends purchase analytics once per transaction: the last seen transaction id is kept in
     * AppPreferences, and synchronized stops two concurrent callers from both passing the check.
     */
    public synchronized void handlePaymentSuccess(PaymentResponse paymentResponse, RazorpayObject razorpayObject) {
        // The id is compared ignoring case and stored before any tracking runs, so a repeated call
        // with the same id goes to the else branch.
        if (!paymentResponse.transaction.equalsIgnoreCase(AppPreferences.getLastTransactionId())) {
            AppPreferences.setLastTransactionId(paymentResponse.transaction);
            TBPass pass = paymentResponse.getTbPass();

            if (pass != null) {
                TestPassOffersMetadata testPassOffersMetadata = pass.testPassOffersMetadata;
                boolean hasOffer = false;
                if (testPassOffersMetadata != null) hasOffer = testPassOffersMetadata.isOfferAvailable();

                // The amount sent is the payment amount divided by 100, with quantity 1 and the
                // "GlobalPass" category; hasOffer is false unless offer metadata exists and
                // reports an available offer.
                Analytics.trackEvent(new PurchaseEvent(Analytics.EventName.EVENT_PURCHASED,
                        paymentResponse.transaction, pass.title, pass._id,
                        null,
                        null, (razorpayObject.amount / 100), 1,
                        false, pass.getExpiryDate(), pass.validity, pass.stopEvents, "GlobalPass", hasOffer), this);

                PurchasedEventAttributes purchasedEventAttributes = new PurchasedEventAttributes();
                purchasedEventAttributes.setTransID(razorpayObject.transId);
                purchasedEventAttributes.setProductName(pass.title);
                purchasedEventAttributes.setProductID(pass._id);
                purchasedEventAttributes.setFinalAmount(razorpayObject.amount / 100);
                purchasedEventAttributes.setEcard("false");
                purchasedEventAttributes.setCoupon(pass.couponCode);
                purchasedEventAttributes.setCurrency(razorpayObject.currency);
                purchasedEventAttributes.setScreen(Analytics.getFirebaseCurrentScreen().replace("{courseName}", pass.title));
                purchasedEventAttributes.setProductCategory(pass.type);
                purchasedEventAttributes.setProductType(pass.type);
                Analytics.trackEvent(new PurchaseEvent2(purchasedEventAttributes), SavedTestsActivity.this);
                // After the purchase events, the stored coupon code is reset to empty.
                AppPreferences.setCouponCode("");

                trackGlobalPassPurchase(pass, razorpayObject);
                trackPurchaseSubscription(pass, razorpayObject);
            }
        } else {
            // A duplicate transaction fires no events; Crashlytics instead records a non-fatal
            // exception that carries the transaction id and user id.
            FirebaseCrashlytics.getInstance().recordException(new Exception("PurchaseEvent fired multiple times : tid = " + paymentResponse.transaction + ", userId = " + AppPreferences.getUserId()));
        }
    }

    @Override
    public void openAllPaymentActivity(ToPurchaseModel toPurchaseModel) {
    }

    /**
     * Shows the pass pricing dialog, with this activity set as its host.
     */
    public void showPassPricing() {
        PassPricingFragment passPricingFragment = new PassPricingFragment();
        passPricingFragment.setHost(this);
        passPricingFragment.show(getFragmentManager(), PassPricingFragment.class.getSimpleName());
    }

    /**
     * Logs a click, then opens the analysis screen for the id passed as section; sectionName and
     * sectionId do not affect what happens.
     */
    public void openAnalysis(String section, String sectionName, String sectionId) {
        Analytics.trackEvent(new ClickEvent("Saved Tests", "", "Analysis", ""), this);
        TestAnalysis2Activity.Companion.launch(this,section);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Set once a payment is known to be complete; handleReferralsResponse launches post-enrollment
     * only when this is true.
     */
    boolean isPaymentCompleted = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request 600, result 602 marks the payment complete and fetches referrals, and 603
        // restarts Razorpay checkout when a payment response is stored. Any other result shows the
        // transaction-failed error.
        if (requestCode == 600) {
            if (resultCode == 602) {
                isPaymentCompleted = true;
                loadReferrals();
            } else if (resultCode == 603) {
                if (getPaymentResponse() != null) {
                    setupRazorpayCheckout(getPaymentResponse());
                }
            } else {
                Common.showError(this, getString(R.string.transaction_could_not_be_completed));
            }
        }
    }

    /**
     * Shared by both toolbar setups, so the toolbar's back control uses the same exit animation as
     * the system back button.
     */
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    /**
     * Applies the reverse slide animation, mirroring the slide-in used when a test is opened.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dornerio.tbapp.R.layout.activity_vault_tests_questions);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Free tests always open. A paid test shows pass pricing only when pass metadata exists and
     * reports it is out of validity; a paid test with no pass metadata, or with a valid pass, does
     * nothing here.
     */
    public void onEventMainThread(EventOpenTest eventOpenTest) {
        boolean requiresPass = AppPreferences.getTbPassMeta() != null && !AppPreferences.getTbPassMeta().isUnderValidity();

        if (eventOpenTest.test.isFree) {
            openTest(eventOpenTest.test);
        } else if (!eventOpenTest.test.isFree && requiresPass) {
            showPassPricing();
        }
    }

    @Override
    public void onExternalWalletSelected(String walletName, PaymentData paymentData) {
        super.onExternalWalletSelected(walletName, paymentData);
    }

    @Override
    public void onPaymentError(int errorCode, String response, PaymentData paymentData) {
        super.onPaymentError(errorCode, response, paymentData);
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID, PaymentData paymentData) {
        super.onPaymentSuccess(razorpayPaymentID, paymentData);
        // Tracking reuses the payment response and razorpayObject held by the base payment flow,
        // so both must be set before checkout succeeds.
        handlePaymentSuccess(getPaymentResponse(), razorpayObject);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Analytics.trackScreenChange(new EventParam("Saved Tests", "", false), this);
        // Registering on start and unregistering on stop means the onEventMainThread handlers
        // receive events only while the screen is visible. EventBus delivers them on the main
        // thread because of that method-name convention.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private ReferralService referralService;
    EventGsonReferralsResponse referralsResponse;
    ResultCallback<EventGsonReferralsResponse> referralCallback;

    /**
     * Creates the callback once during init so that every loadReferrals call shares it; the
     * response is kept in referralsResponse before it is handled.
     */
    private void createReferralsCallback() {
        referralCallback = new ResultCallback<EventGsonReferralsResponse>() {
            @Override
            public void onSuccess(EventGsonReferralsResponse data) {
                referralsResponse = data;
                handleReferralsResponse(data);
            }

            @Override
            public void onFailure(int code, String message) {

            }
        };
    }

    /**
     * Must run after createReferralsCallback, otherwise a null callback is handed to the service.
     */
    public void loadReferrals() {
        referralService.fetchReferralsSilently(this, referralCallback);
    }

    /**
     * Works out a cashback amount only for a non-paid user who has a stored referrer; otherwise it
     * stays 0. After a completed payment with a Razorpay object present, it launches the
     * post-enrollment screen with empty and default arguments.
     */
    public void handleReferralsResponse(EventGsonReferralsResponse eventGsonReferralsResponse) {
        int cashbackAmount = 0;
        if (eventGsonReferralsResponse != null && eventGsonReferralsResponse.data != null &&
                !eventGsonReferralsResponse.data.isPaidUser && !TextUtils.isEmpty(AppPreferences.getReferrer())) {
            cashbackAmount = eventGsonReferralsResponse.data.cashbackAmount;
        }

        if (isPaymentCompleted && razorpayObject != null) {
            PostEnrollmentInfoActivity.Launcher.start(getBaseContext(), "", "", "", 0, "", false, "", false, false);
        }
    }

    /**
     * Handles a delete request for one saved test: the user confirms in a dialog, and on yes the
     * test is removed and the list, toolbar and empty state are rebuilt.
     */
    public void onEventMainThread(ValueCallback<Boolean, Test> result) {
        Test test = result.getValue();

        ShareHelper.showConfirmDialog2(this, new ValueCallback<Boolean, Object>("Delete Test", null) {
            @Override
            public void onResult(Boolean isSure) {
                if (isSure) {
                    // Removes and logs only when the store still holds the id, so a repeated
                    // confirmation does not log a second unsave.
                    if (SavedTestStore.isTestSaved(test.id)) {
                        Analytics.trackEvent(new ClickEvent("Saved Tests", "", "Test Unsave Offline", ""), SavedTestsActivity.this);
                        SavedTestStore.removeTest(test.id);
                    }

                    // Reloads from storage instead of editing the adapter's list, so the groups,
                    // the flat list and the counts stay consistent.
                    loadSavedTests();

                    if (savedTestGroups.size() == 0) {
                        Common.showToast(SavedTestsActivity.this, getString(R.string.no_saved_tests));
                    }

                    // A new adapter is set because loadSavedTests created a new group list, which
                    // the old adapter does not hold.
                    savedTestsAdapter = new SavedTestsAdapter(SavedTestsActivity.this, savedTestGroups);
                    recyclerView.setAdapter(savedTestsAdapter);


                    String testString;
                    if (savedTests != null && savedTests.size() == 1) {
                        testString = getString(R.string.space_tests);
                    } else {
                        testString = getString(R.string.space_test);
                    }
                    UiUtils.setupBackToolbar(toolbar,
                                    getString(R.string.saved_tests),
                                    (savedTests != null ? savedTests.size() : 0) + testString)
                            .setOnClickListener(backClickListener);

                    // Deleting the last test switches to the empty-state panel in addition to the
                    // toast shown above.
                    if (savedTests == null || savedTests.size() == 0) {
                        showEmptyState();
                    }
                } else {
                    // Declining the dialog hands true back to the sender through the callback that
                    // came with the event.
                    result.onResult(true);
                }
            }
        });
    }

    public void onEventMainThread(EventOpenTestAnalysis eventOpenTestAnalysis) {
        openAnalysis(eventOpenTestAnalysis.test.id, eventOpenTestAnalysis.test.title, "");
    }

    /**
     * Sends the first-purchase event only when the stored payment response has a pass, the event
     * data marks a first-time payment, and a Razorpay object is present. The amount is again
     * divided by 100.
     */
    public void onEventMainThread(EventGsonPaymentRazorpay eventGsonPaymentRazorpay) {
        if (getPaymentResponse() != null) {
            TBPass pass = getPaymentResponse().getTbPass();

            if (pass != null && eventGsonPaymentRazorpay != null && eventGsonPaymentRazorpay.data != null && eventGsonPaymentRazorpay.data.firsttimepaid && razorpayObject != null) {
                Analytics.trackEvent(new FirstPurchaseEvent(Analytics.EventName.EVENT_FIRST_PURCHASED,
                        getPaymentResponse().transaction, pass.title, pass._id,
                        null,
                        null, (razorpayObject.amount / 100), 1,
                        false, pass.getExpiryDate(), pass.validity, pass.stopEvents, "GlobalPass"), this);
            }
        }
    }

    /**
     * A payment-completed event refreshes the stored pass, marks the payment complete and fetches
     * referrals, which in turn opens post-enrollment.
     */
    public void onEventMainThread(EventSuccess eventSuccess) {
        if (eventSuccess.type == EventSuccess.TYPE.PAYMENT_COMPLETED) {
            loadTbPass();
            isPaymentCompleted = true;
            loadReferrals();
        }
    }

    /**
     * Replaces the list with the empty-state panel and fills its texts and image for the
     * no-saved-tests case.
     */
    public void showEmptyState() {
        progressBar.setVisibility(View.GONE);
        emptyStateView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        TextView text1View = findViewById(com.dornerio.tbapp.select.R.id.text_status_1);
        TextView text2View = findViewById(com.dornerio.tbapp.select.R.id.text_status_2);
        TextView goToPracticeButton = findViewById(com.dornerio.tbapp.base_question.R.id.go_to_practice);
        TextView retryButton = findViewById(com.dornerio.tbapp.R.id.retry);
        ImageView emptyStatusImage = findViewById(com.dornerio.tbapp.R.id.empty_status_image);

        text1View.setText(getString(R.string.you_havent_saved_any_test));
        text2View.setText(getString(R.string.saved_test_will_be_available_offline));
        emptyStatusImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_empty_state_no_tests));

        // The retry and go-to-practice actions in the shared empty-state layout are hidden because
        // they do not apply here.
        retryButton.setVisibility(View.GONE);
        goToPracticeButton.setVisibility(View.GONE);
    }

    /**
     * Pull-to-refresh is turned off, so the list changes only through loadSavedTests.
     */
    private void bindViews() {
        emptyStateView = findViewById(com.dornerio.tbapp.R.id.layout_empty_state);
        swipeRefreshLayout = findViewById(com.dornerio.tbapp.R.id.blog_list_pull_to_refresh);
        progressBar = findViewById(com.dornerio.tbapp.R.id.progress_review);
        recyclerView = findViewById(com.dornerio.tbapp.R.id.questions_recycler_view);
        swipeRefreshLayout.setEnabled(false);
    }
}
