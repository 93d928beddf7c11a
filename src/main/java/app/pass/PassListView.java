/*
 * Contract for the pass list screen that the presenter drives. It extends QuestionMvpView typed
 * with PassPaymentView, and the presenter attaches itself through that.
 */
package app.pass;

import com.dornerio.tbapp.base_question.QuestionMvpView;
import com.dornerio.tbapp.models.events.EventGsonReferralsResponse;
import com.dornerio.tbapp.models.misc.Student;

import java.util.ArrayList;

public interface PassListView extends QuestionMvpView<PassPaymentView> {
    void setRefreshing(boolean b);

    void showPasses(ArrayList<Object> passes);

    void showError3(String message);

    void showSubheader(String messageForPassType);

    void hideProgress();

    void showTitle(String subheader);

    void showReferral(EventGsonReferralsResponse referralResponse);

    void showReferralPrompt();

    void onPaymentCompleted();

    /**
     * May throw IllegalStateException, which the presenter catches and logs.
     */
    void showTBPassMeta(Student.TBPassMeta tbPassMeta) throws java.lang.IllegalStateException;

    void showPaymentFailed();

    void showEmptyState();

    /**
     * Receives either the network error code or the fixed value 2 from the presenter.
     */
    void showRetry(int code);

    void onPassesLoaded();

    void showContent();

    void onCouponApplied();
}
