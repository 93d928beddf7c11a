/*
 * Drives the pass purchase screen. It attaches itself to the view as presenter, and start2
 * registers it on the EventBus and starts three async fetches through the model: passes, current
 * pass and referrals. It then fills the subheader and title synchronously. Callback results reach
 * the view only while active is true, and stop clears that flag. The list stored by loadTBPasses
 * is later changed in place by applyCoupon, and payment completion arrives as an EventSuccess on
 * the bus.
 */
package app.pass;

import android.app.Activity;
import android.util.Log;

import app.firebase3.BatchResultTracker;
import app.goalstate.AppPreferences;
import app.network.ResultCallback;

import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.coupon.CouponCodeResponse;
import com.dornerio.tbapp.models.coupon.CouponData;
import com.dornerio.tbapp.models.events.EventGsonReferralsResponse;
import com.dornerio.tbapp.models.events.EventGsonTBPass;
import com.dornerio.tbapp.models.events.EventGsonTBPasses;
import com.dornerio.tbapp.models.events.EventSuccess;
import com.dornerio.tbapp.models.passes.TBPass;
import com.dornerio.tbapp.payment.BasePaymentActivity;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class PassPurchasePresenter implements PassPaymentView {


    PassListView view;
    PassDataSource model;
    PassPopupTracker tracker;

    Activity activity;
    EventGsonReferralsResponse referralResponse;
    /**
     * Gates view updates. Callbacks that arrive after stop, as well as loadSubheader and
     * loadTitle, leave the view alone while this is false.
     */
    boolean active = true;
    /**
     * Set only by a successful loadTBPasses while active. applyCoupon and applyCouponToPasses loop
     * over it, so it must be loaded first or the for-each throws NullPointerException.
     */
    private ArrayList<Object> passes;
    private String passType = "";
    /**
     * Shared by the three network callbacks, which report to it by class simple name.
     */
    BatchResultTracker request;


    public PassPurchasePresenter(PassListView view, PassDataSource model, PassPopupTracker tracker, Activity activity, String passType) {
        this.view = view;
        this.model = model;
        this.tracker = tracker;
        this.view.attachView(this);
        this.activity = activity;
        this.passType = passType;
        // Built with this class's simple name and the count 2. Any item failure hides progress,
        // and once all succeed the loader is shown when a network is available and hidden
        // otherwise.
        this.request = new BatchResultTracker(PassPurchasePresenter.class.getSimpleName(), 2) {
            @Override
            public void onItemFailed(int id, String className) {
                view.hideProgress();
            }

            @Override
            public void onProgress(int totalCompleted, int totalFailed) {
                request.reset();
            }

            @Override
            public void onAllSucceeded() {
                if (model.isLoggedIn()) {
                    view.showLoader();
                } else {
                    view.hideLoader();
                }
            }

            @Override
            public void onItemSucceeded(int id, String className) {
            }

            @Override
            public void onAllFailed() {

            }
        };
    }

    /**
     * Marks every TBPass whose _id equals passId, so duplicate entries of one pass all get the
     * coupon, and skips non-pass elements. The old cost moves into costBeforeDiscount and cost
     * itself is unchanged. For example, cost 500 with a discounted 400 leaves costBeforeDiscount
     * 500 and costAfterDiscount 400.
     */
    private void applyCouponToPasses(String passId, String couponCode, Integer costAfterDiscount) {
        for (Object object : passes) {
            if (object instanceof TBPass) {
                TBPass pass = (TBPass) object;
                if (passId.equals(pass._id)) {
                    pass.couponApplied = true;
                    pass.couponCode = couponCode;
                    pass.costBeforeDiscount = pass.cost;
                    pass.costAfterDiscount = costAfterDiscount;

                }
            }
        }
    }

    @Override
    public void openReferral() {
        view.showReferral(referralResponse);
    }

    @Override
    public void startPayment5(TBPass currentPass) {
        // Assumes the activity given to the constructor is a BasePaymentActivity; any other type
        // throws ClassCastException here.
        BasePaymentActivity paymentActivity = (BasePaymentActivity) activity;
        paymentActivity.startPayment(currentPass);
    }

    @Override
    public void showReferralDialog() {
        view.showReferral(referralResponse);
    }

    @Override
    public Boolean applyCoupon(CouponCodeResponse result) {
        // An unsuccessful response only shows its message and returns false. Otherwise every
        // TBPass is checked against every CouponData id, and each match updates the pass fields.
        // The list is redrawn only if at least one pass matched, and the return value says whether
        // that happened.
        if (result.getSuccess()) {
            Boolean applied = false;
            for (Object object : passes) {
                if (object instanceof TBPass) {
                    // onCouponApplied fires once per matching pass and coupon pair, so several
                    // matches notify the view several times.
                    for (CouponData couponData : result.getCouponCodeDetails().getCouponData()) {
                        TBPass pass = (TBPass) object;
                        if (pass._id.equals(couponData.getId())) {
                            view.onCouponApplied();
                            applyCouponToPasses(pass._id, result.getCouponCode(), couponData.getCost());
                            pass.setCouponCode(result.getCouponCode());
                            applied = true;
                        }
                    }
                }
            }
            if (applied) {
                view.showPasses(passes);
                view.onPassesLoaded();
                return true;
            }
            return false;
        } else {
            view.showError3(result.getMessage());
            return false;
        }

    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
        // The isRegistered guard keeps repeated calls from registering twice. Setting active to
        // false here leaves the subscription in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void start2() {
        // Registering first lets a PAYMENT_COMPLETED posted during loading reach
        // onEventMainThread. active is set before the loads because loadSubheader and loadTitle
        // check it synchronously.
        EventBus.getDefault().register(this);
        active = true;
        view.showContent();
        view.setLoading(true);
        loadTBPasses();
        loadTBPass();
        loadReferrals();
        loadSubheader();
        loadTitle();
        tracker.trackPopupShown();
        tracker.trackPopupAction();
    }

    @Override
    public void onPaymentFailed() {
        view.showPaymentFailed();
    }

    public void loadReferrals() {
        model.fetchReferrals(new ResultCallback<EventGsonReferralsResponse>() {
            @Override
            public void onSuccess(EventGsonReferralsResponse result) {
                // Stored before any check, so openReferral and showReferralDialog pass along even
                // a null or unsuccessful response.
                referralResponse = result;
                if (result == null || !result.success) {
                    return;
                }
                request.recordFailure(result.getClass().getSimpleName());
                // With a stored referrer, the referral shows only when data exists and the user
                // isn't paid. Without a referrer, a prompt shows instead.
                if (model.hasStudentId()) {
                    if (referralResponse.data != null && !referralResponse.data.isPaidUser) {
                        view.showReferral(referralResponse);
                    }
                } else {
                    view.showReferralPrompt();
                }
                // Separately from the branch above, a paid user stops the refresh indicator.
                EventGsonReferralsResponse.DataHolder data = result.data;
                if (data != null && data.isPaidUser) {
                    view.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                request.recordSuccess(EventGsonReferralsResponse.class.getSimpleName());
                Log.e("ERROR5", errorMessage);
            }
        });
    }

    /**
     * Under this EventBus library's naming convention, EventBus calls this on the main thread for
     * each posted EventSuccess. Only PAYMENT_COMPLETED while active reaches the view.
     */
    public void onEventMainThread(EventSuccess success) {
        if (success.type == EventSuccess.TYPE.PAYMENT_COMPLETED) {
            if (active) {
                view.onPaymentCompleted();
            }
        }
    }

    public void loadTBPass() {
        model.fetchTBPass(new ResultCallback<EventGsonTBPass>() {
            @Override
            public void onSuccess(EventGsonTBPass result) {
                if (result.data != null && result.data.getCurrentPass() != null) {
                    // Saved whenever a current pass exists, before any display decision, so it is
                    // stored even when the presenter is inactive.
                    model.saveTBPassMeta(result.data.getCurrentPass());
                    // && binds tighter than ||, so the pass is shown whenever it is expiring soon,
                    // whatever active is. Otherwise it is shown only when it is out of validity
                    // and active.
                    if (AppPreferences.isPassExpiringSoon() || !result.data.getCurrentPass().isUnderValidity() && active) {
                        try {
                            // The view may throw IllegalStateException. It is logged, and the
                            // tracker call below still runs.
                            view.showTBPassMeta(result.data.getCurrentPass());
                        } catch (IllegalStateException e) {
                            Common.logException(e);
                        }
                    }
                    request.recordFailure(result.getClass().getSimpleName());
                } else {
                    request.recordSuccess(EventGsonTBPass.class.getSimpleName());
                    if (active) {
                        view.showRetry(2);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                request.recordSuccess(EventGsonTBPass.class.getSimpleName());
            }
        });
    }

    public void loadTBPasses() {
        model.fetchTBPasses(new ResultCallback<EventGsonTBPasses>() {
            @Override
            public void onSuccess(EventGsonTBPasses result) {
                // The list counts as loaded only when it is non-null and non-empty. Anything else
                // is treated as missing data and shows retry.
                if (result.data != null && result.data.getPassesForPopup() != null && result.data.getPassesForPopup().size() > 0) {
                    request.recordFailure(result.getClass().getSimpleName());
                    if (active) {
                        // A non-empty passType narrows the list through getPassByType, and an
                        // empty one uses the full popup list. While inactive, passes keeps its
                        // earlier value.
                        if (!passType.isEmpty()) {
                            passes = result.data.getPassByType(passType);
                        } else {
                            passes = result.data.getPassesForPopup();
                        }
                        view.showPasses(passes);
                    }
                } else {
                    request.recordSuccess(EventGsonTBPasses.class.getSimpleName());
                    if (active) {
                        view.showRetry(2);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                request.recordFailure(EventGsonTBPasses.class.getSimpleName());
                if (active) {
                    // Here the callback's own error code reaches the view, unlike the missing-data
                    // case, which passes 2.
                    view.showRetry(errorCode);
                }
            }
        });
    }

    public void loadSubheader() {
        if (active) {
            view.showSubheader(model.getSubheaderForType());
        }
    }

    @Override
    public void stop() {
        // Unlike setActive, this unregisters without checking. The tracker then records the popup
        // closing.
        EventBus.getDefault().unregister(this);
        active = false;
        tracker.onPopupClosed();
    }

    public void loadTitle() {
        if (active) {
            // The title comes from the tbPassSubheader config key, while loadSubheader uses the
            // header chosen by passType.
            view.showTitle(model.getTbPassSubheader());
        }
    }

    @Override
    public void onEmptyState() {
        view.showEmptyState();
    }
}
