/*
 * Holds the section tests found under the tests key as an ArrayList, so holders can add or remove
 * entries in place.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.google.gson.annotations.SerializedName

@Keep
data class TestSeriesSectionTests(
    @SerializedName("tests")
    val tests: ArrayList<TestSeriesSectionTest>
)
