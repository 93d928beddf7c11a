package com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.google.gson.annotations.SerializedName

/**
 * Server reply of the live panel list: the server time and one page of live tests and quizzes,
 * with the ids of the tests the student registered for.
 */
@Keep
data class LivePanelResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("curTime")
    val curTime: String = "",
    @SerializedName("data")
    val dalbeNexData: DalbeNexData = DalbeNexData()
) {
    @Keep
    data class DalbeNexData(
        @SerializedName("tests")
        val dalbeNex: List<TestSeriesSectionTest>? = null,
        @SerializedName("registeredTests")
        val registeredTests: List<String>? = null
    )
}
