/*
 * Actions the pass screen's presenter exposes on top of QuestionRetryView: referral, payment
 * start, coupon application, active state and failure handling.
 */
package app.pass;

import com.dornerio.tbapp.base_question.QuestionRetryView;
import com.dornerio.tbapp.models.coupon.CouponCodeResponse;
import com.dornerio.tbapp.models.passes.TBPass;

public interface PassPaymentView extends QuestionRetryView {
    void openReferral();

    void startPayment5(TBPass currentPass);

    void showReferralDialog();

    Boolean applyCoupon(CouponCodeResponse result);

    void setActive(boolean active);

    void onPaymentFailed();

    void onEmptyState();
}
