package com.dornerio.tbapp.models.scholarshipTest

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.google.gson.annotations.SerializedName

/** The scholarship tests, and the ids of those the student has registered for. */
@Keep
data class Data(
    @SerializedName("tests")
    var tests: List<TestSeriesSectionTest>?,
    @SerializedName("registeredTests")
    val registeredTests: List<String>?
)
