/*
 * Maps a response envelope: the curTime string, the test list under the data key, a message and a
 * success flag.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TestSeriesSectionTestsResponse(
    @SerializedName("curTime")
    val curTime: String,
    @SerializedName("data")
    val testSeriesSectionTests: TestSeriesSectionTests,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean
)
