package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** Response of the suggested-tests lookups: the next test to take, and the server time. */
@Keep
public class SuggestedTestsResponse {

    @SerializedName("curTime")
    private String curTime;

    @SerializedName("data")
    private SuggestedTests suggestedTests;

    public String getCurTime() {
        return curTime;
    }

    public SuggestedTests getSuggestedTests() {
        return suggestedTests;
    }
}
