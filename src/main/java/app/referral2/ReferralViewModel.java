/*
 * Declares the presenter side the referral screen calls: phone status, redeeming a code with its
 * button, the paid-user flag and three MutableLiveData holders for the leaderboard, terms and
 * promo images, which the screen observes. setActive(false) is sent when the screen detaches.
 */
package app.referral2;

import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.dornerio.tbapp.base_question.QuestionRetryView;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.models.leaderboard.LeaderBoardResponse;
import com.dornerio.tbapp.models.leaderboard.ReferralImages;
import com.dornerio.tbapp.models.referral.tnc.ReferralTnc;

public interface ReferralViewModel extends QuestionRetryView {
    int getPhoneStatus();

    void onReferralSuccess(EventSuccessSimpleGson success);

    void redeemCode(String code, TextView referralRedeemButton);

    boolean isPaidUser();

    MutableLiveData<LeaderBoardResponse> getLeaderBoardLiveData();

    MutableLiveData<ReferralTnc> getReferralTncLiveData();

    MutableLiveData<ReferralImages> getReferralImagesLiveData();

    void setActive(boolean b);
}
