/*
 * Reads the signed-in student's referrals and redeems a referral code. fetchReferrals drives a
 * loading indicator and reports through the default EventBus, posting the referral data or an
 * EventSuccess of type CANNOT_GET_REFERRALS; fetchReferralsSilently returns the raw reply through
 * a ResultCallback with no UI; redeemReferralCode locks a button-like TextView while its request
 * runs. All requests use the inherited requestQueue retry policy.
 */
package com.dornerio.tbapp.volley;

import android.content.Context;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornerio.tbapp.models.events.EventGsonReferralsResponse;
import com.dornerio.tbapp.models.events.EventSuccess;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.resource_module.R;

import java.util.HashMap;

import de.greenrobot.event.EventBus;
import app.network.RequestManager;
import app.network.ResultCallback;
import messages.MessageHelper;

public class ReferralService extends BaseApi {

    public void fetchReferrals(final Context context, final LoadingInterface loading) {
        final String url = "/students/me/referrals";
        String requestUrl = buildUrl(url);
        loading.startLoading(context.getString(R.string.loading));
        Request request = new GsonRequest<>(
                Request.Method.GET,
                requestUrl,
                EventGsonReferralsResponse.class,
                new Response.Listener<EventGsonReferralsResponse>() {
                    @Override
                    public void onResponse(EventGsonReferralsResponse response) {
                        loading.endLoading();
                        // On success only response.data is posted, so subscribers listen for the
                        // data type rather than EventGsonReferralsResponse.
                        if(response.success) {
                            EventBus.getDefault().post(response.data);
                        } else {
                            MessageHelper.showError(context, response.message);
                            EventBus.getDefault().post(new EventSuccess(EventSuccess.TYPE.CANNOT_GET_REFERRALS));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The failure event is posted before the loading indicator ends and the
                        // error is reported, so subscribers learn of the failure first.
                        EventBus.getDefault().post(new EventSuccess(EventSuccess.TYPE.CANNOT_GET_REFERRALS));
                        loading.endLoading();
                        getErrorMessage(context, url, error, true);
                    }
                }
        );
        request.setRetryPolicy(requestQueue);
        RequestManager.INSTANCE.addToRequestQueue(request, url);
    }

    /**
     * Same request as fetchReferrals, but with no loading indicator and no events; the whole reply
     * goes to the callback even when it reports failure.
     */
    public void fetchReferralsSilently(final Context context, final ResultCallback<EventGsonReferralsResponse> callback) {
        final String url = "/students/me/referrals";
        String requestUrl = buildUrl(url);

        Request request = new GsonRequest<>(
                Request.Method.GET,
                requestUrl,
                EventGsonReferralsResponse.class,
                new Response.Listener<EventGsonReferralsResponse>() {
                    @Override
                    public void onResponse(EventGsonReferralsResponse response) {
                        callback.onSuccess(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The callback receives an empty message; the error text is only used for
                        // reporting via getErrorMessage.
                        callback.onFailure(getErrorType(error), "");
                        getErrorMessage(context, url, error, true);
                    }
                }
        );
        request.setRetryPolicy(requestQueue);
        RequestManager.INSTANCE.addToRequestQueue(request, url);
    }

    /**
     * Submits the code as refLink to the partial student update endpoint; the text view shows a
     * submitting label and ignores taps until the request finishes.
     */
    public void redeemReferralCode(String referralCode, Context context, final TextView textView, final ResultCallback<EventSuccessSimpleGson> callback) {
        final String url = "/students/me/partial";
        HashMap<String, String> params = new HashMap<>();
        params.put("refLink", referralCode);
        String requestUrl = buildLocalizedUrl(url, params);
        textView.setText(context.getString(R.string.referral_submitting_code));
        // Not clickable while in flight, so the same code cannot be submitted twice at once.
        textView.setClickable(false);
        Request request = new GsonRequest<>(
                Request.Method.POST,
                requestUrl,
                EventSuccessSimpleGson.class,
                new Response.Listener<EventSuccessSimpleGson>() {
                    @Override
                    public void onResponse(EventSuccessSimpleGson response) {
                        // The redeem label and clickability are restored before the callback runs,
                        // and the callback is called without checking the reply's success flag.
                        textView.setText(context.getResources().getString(R.string.referral_redeem));
                        textView.setClickable(true);

                        callback.onSuccess(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Let the user try again
                        textView.setText(context.getResources().getString(R.string.referral_redeem));
                        textView.setClickable(true);
                        // The callback is not called on a transport error; the user sees the
                        // reported error and can tap again.
                        getErrorMessage(context, url, error, true);
                    }
                }
        );
        request.setRetryPolicy(requestQueue);
        RequestManager.INSTANCE.addToRequestQueue(request, url);
    }
}
