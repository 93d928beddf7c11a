package com.dornerio.tbapp.models.testSeries.enrolledTest

import androidx.annotation.Keep
import com.dornerio.tbapp.models.livePanel.model.TestSeries
import com.google.gson.annotations.SerializedName

/** The test series the student has enrolled in (the data of EnrolledTestsResponse). */
@Keep
data class EnrolledTests(
    @SerializedName("testSeries")
    val testSeries: ArrayList<TestSeries> = ArrayList()
)
