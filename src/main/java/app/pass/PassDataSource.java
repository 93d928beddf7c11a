/*
 * Gathers what the pass screen needs. Three API objects created per instance fetch referrals, the
 * current pass and the pass list, and each hands its result to the caller's callback using the
 * stored context. Remote config supplies the header text, and AppPreferences holds the referrer
 * and the saved pass. The passType given at construction picks which header getSubheaderForType
 * returns.
 */
package app.pass;

import android.content.Context;
import android.text.TextUtils;

import app.goalstate.AppPreferences;
import app.network.ResultCallback;

import com.dornerio.tbapp.analytics.RemoteConfigManager;
import com.dornerio.tbapp.models.events.EventGsonReferralsResponse;
import com.dornerio.tbapp.models.events.EventGsonTBPass;
import com.dornerio.tbapp.models.events.EventGsonTBPasses;
import com.dornerio.tbapp.models.misc.Student;
import com.dornerio.tbapp.network.NetworkUtils;
import com.dornerio.tbapp.volley.ProductService;
import com.dornerio.tbapp.volley.ProfileApi;
import com.dornerio.tbapp.volley.ReferralService;

public class PassDataSource {
    Context context;
    ProductService passesApi;
    ProfileApi profileApi;
    ReferralService referralApi;
    private String passType = "";

    public PassDataSource(Context context, String passType) {
        this.context = context;
        this.passesApi = new ProductService();
        this.profileApi = new ProfileApi();
        this.referralApi = new ReferralService();
        this.passType = passType;
    }

    public void fetchReferrals(ResultCallback<EventGsonReferralsResponse> callback) {
        referralApi.fetchReferralsSilently(context, callback);
    }

    public void fetchTBPass(ResultCallback<EventGsonTBPass> callback) {
        profileApi.fetchTbPass(context, callback);
    }

    String getSubheaderForType() {
        String subheader = "";
        // Cases match exactly and are case-sensitive. An empty or unknown type takes the default
        // header, and a null passType throws NullPointerException here. In every branch, each _O
        // marker in the config text becomes a line break, so "Best_Ovalue" turns into "Best" and
        // "value" on two lines.
        switch (passType) {
            case "TBPass":
                subheader = RemoteConfigManager.getInstance().getTbPassHeader().replace("_O", "\n");
                break;
            case "LearningPass":
                subheader = RemoteConfigManager.getInstance().getValneTroHeader().replace("_O", "\n");
                break;
            default:
                subheader = RemoteConfigManager.getInstance().getPassHeader().replace("_O", "\n");
        }

        return subheader;
    }

    public String getTbPassSubheader() {
        // Reads the tbPassSubheader key straight from the remote config object, with the same _O
        // to newline rewrite.
        return RemoteConfigManager.getInstance().remoteConfig.getString("tbPassSubheader").replace("_O", "\n");
    }

    public void fetchTBPasses(ResultCallback<EventGsonTBPasses> callback) {
        passesApi.fetchTbPasses(context, callback);
    }

    /**
     * Returns only whether NetworkUtils reports an available network.
     */
    public boolean isLoggedIn() {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public boolean hasStudentId() {
        // TextUtils.isEmpty treats null as empty, so a missing referrer gives false.
        return !TextUtils.isEmpty(AppPreferences.getReferrer());
    }

    public void saveTBPassMeta(Student.TBPassMeta passMeta) {
        AppPreferences.saveTbPass(passMeta);
    }
}
