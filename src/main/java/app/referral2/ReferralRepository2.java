/*
 * Implements ReferralRepository on three backends: a ReferralService for redeeming and fetching
 * referrals, a Retrofit ReferralApi for the images and terms sheets, and AppPreferences for phone,
 * paid and referrer state. The Context is held through a WeakReference, so every call that needs
 * it reads context.get() at call time and may pass null once the Context is gone. saveReferrals
 * writes the referrer id that isLoggedIn reads later.
 */
package app.referral2;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import app.goalstate.AppPreferences;
import app.network.ResultCallback;
import app.referral.api.ReferralApi;

import com.dornerio.tbapp.models.events.EventGsonReferralsResponse;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.models.leaderboard.ReferralImages;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.models.referral.tnc.ReferralTnc;
import com.dornerio.tbapp.network.BaseRepo;
import com.dornerio.tbapp.network.NetworkUtils;
import com.dornerio.tbapp.repo.repositories.StudentLocationService;
import com.dornerio.tbapp.volley.ReferralService;

import java.lang.ref.WeakReference;

public class ReferralRepository2 extends BaseRepo implements ReferralRepository {

    private ReferralService profileApi;
    private WeakReference<Context> context;
    private ReferralApi api;

    public ReferralRepository2(Context context) {
        this.context = new WeakReference<>(context);
        profileApi = new ReferralService();
        new StudentLocationService();
        // getRetrofit comes from BaseRepo; the one ReferralApi created here serves both sheet
        // requests.
        api = getRetrofit().create(ReferralApi.class);
    }

    @Override
    public io.reactivex.Single<ReferralImages> getReferralImages() {
        // Returns the Single without subscribing; the presenter chooses its threads and owns its
        // disposal.
        return api.getReferralImages("https://functions.example/getSheetJSON?id=SHEET_ID&gid=1153837741&clearCache=true");
    }

    @Override
    public int getPhoneStatus() {
        // A stored mobile counts even when unverified. No mobile returns 0 whatever the verified
        // flag says; a mobile that is saved but unverified returns 1.
        if (AppPreferences.getMobile() != null) {
            if (AppPreferences.isMobileVerified()) {
                return 2;
            } else {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public boolean isPhoneVerified() {
        // Returns the stored paid-user flag; no phone state is read.
        return AppPreferences.isPaidUser();
    }

    @Override
    public void redeemCode(String code, TextView tvError, ResultCallback<EventSuccessSimpleGson> callback) {
        profileApi.redeemReferralCode(code, context.get(), tvError, callback);
    }

    @Override
    public void fetchReferrals(ResultCallback<EventGsonReferralsResponse> callback) {
        profileApi.fetchReferralsSilently(context.get(), callback);
    }

    @Override
    public void refreshReferrals() {
        // Passes LoadingInterface.DUMMY, so no loading UI is tied to this fetch, and unlike
        // fetchReferrals it takes no callback.
        profileApi.fetchReferrals(context.get(), LoadingInterface.DUMMY);
    }

    @Override
    public void saveReferrals(EventGsonReferralsResponse result) {
        // A null at any step along result, data or referrer leaves the stored referrer unchanged.
        if (result != null) {
            EventGsonReferralsResponse.DataHolder data = result.data;
            if (data != null) {
                EventGsonReferralsResponse.DataHolder.Referrer referrer = data.referrer;
                if (referrer != null) {
                    AppPreferences.setReferrer(referrer.sid);
                }
            }
        }
    }

    @Override
    public boolean isLoggedIn() {
        // A null referrer and an empty one both count as not logged in.
        return !TextUtils.isEmpty(AppPreferences.getReferrer());
    }

    @Override
    public boolean isConnected() {
        return NetworkUtils.isNetworkAvailable(context.get());
    }

    @Override
    public io.reactivex.Single<ReferralTnc> getReferralTnc() {
        return api.getReferralTnc("https://functions.example/getSheetJSON?id=SHEET_ID&gid=1063717217&cache=true");
    }

}
