/*
 * Declares the calls the referral presenter makes to update the screen: redeem results, referral
 * data or its absence, error text, referral count, the code itself, and the add-more-days sheet.
 */
package app.referral2;

import com.dornerio.tbapp.base_question.QuestionMvpView;
import com.dornerio.tbapp.models.events.EventGsonReferralsResponse;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;

public interface ReferralView extends QuestionMvpView<ReferralViewModel> {
    void onRedeemResult(EventSuccessSimpleGson success);

    void setEnterCodeVisible(boolean b);

    void showAddMoreDaysSheet();

    void onReferralsFetched(EventGsonReferralsResponse.DataHolder data);

    void onReferralsEmpty();

    void showError(String message);

    void showReferralStats(int referralCount);

    void setReferralCode(String code);

    /** The presenter, handed over when it attaches (attachView passes it on through setPresenter). */
    void attachViewModel(ReferralViewModel viewModel);

    /**
     * Implementers only write attachViewModel; this default sends the base interface's
     * setPresenter to it, so both routes end in the same place.
     */
    @Override
    default void setPresenter(ReferralViewModel presenter) {
        attachViewModel(presenter);
    }

    /** A referral request has started. */
    void onLoadingStarted();
}
