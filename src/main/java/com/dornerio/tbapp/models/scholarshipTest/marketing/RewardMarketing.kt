package com.dornerio.tbapp.models.scholarshipTest.marketing

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.google.gson.annotations.SerializedName

/**
 * What a scholarship is worth: its title and image; test (the scholarship test, whose course the
 * image opens) is set on the device.
 */
@Keep
data class RewardMarketing(
    @SerializedName("title")
    val title: String?,
    @SerializedName("image")
    val image: String?
) {
    lateinit var test: TestSeriesSectionTest
}
