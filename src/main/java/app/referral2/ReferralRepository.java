/*
 * Declares the data source behind the referral screen: session, connectivity and phone checks,
 * redeeming a code, fetching, saving and refreshing the referral list, and loading the terms and
 * promo images as RxJava Singles.
 */
package app.referral2;

import android.widget.TextView;

import com.dornerio.tbapp.models.events.EventGsonReferralsResponse;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.models.leaderboard.ReferralImages;
import com.dornerio.tbapp.models.referral.tnc.ReferralTnc;

import app.network.ResultCallback;

public interface ReferralRepository {
    int getPhoneStatus();

    boolean isLoggedIn();

    boolean isConnected();

    /**
     * The outcome is not a return value; it is delivered through the callback, and the redeem
     * button view is passed along with the code.
     */
    void redeemCode(String code, TextView referralRedeemButton, ResultCallback<EventSuccessSimpleGson> dataHolderResultCallback);

    void fetchReferrals(ResultCallback<EventGsonReferralsResponse> response);

    void saveReferrals(EventGsonReferralsResponse response);

    void refreshReferrals();

    io.reactivex.Single<ReferralTnc> getReferralTnc();

    io.reactivex.Single<ReferralImages> getReferralImages();

    boolean isPhoneVerified();
}
