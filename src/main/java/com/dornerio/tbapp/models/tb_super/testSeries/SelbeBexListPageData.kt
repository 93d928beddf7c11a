/*
 * Gson builds this from the server's "testSeries" array, wrapping each entry's "details" object in
 * a TestSeries and each details' "sections" in Section rows with their own free and paid counts.
 */
package com.dornerio.tbapp.models.tb_super.testSeries

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The test series of a goal, as the goal's test series list asks for them (one details block each). */
@Keep
data class SelbeBexListPageData(
    @SerializedName("testSeries")
    val testSeriesList: List<TestSeries> = emptyList()
) {
    /**
     * One per array entry; the card data is one level down, under details.
     */
    @Keep
    data class TestSeries(
        @SerializedName("details")
        val details: Details
    )

    /**
     * testSeriesId comes from the "id" key, not "_id"; the zero counts, null icon and empty
     * sections are the defaults when it is built in code.
     */
    @Keep
    data class Details(
        @SerializedName("id")
        val testSeriesId: String,
        @SerializedName("name")
        val testSeriesName: String,
        @SerializedName("paidTestCount")
        val paidTestCount: Int = 0,
        @SerializedName("freeTestCount")
        val freeTestCount: Int = 0,
        @SerializedName("icon")
        val icon: String? = null,
        @SerializedName("sections")
        val sections: List<Section> = emptyList()
    )

    /**
     * Every parameter has a default, so Kotlin gives a no-arg constructor and Gson leaves a
     * missing count at 0 and a missing name null.
     */
    @Keep
    data class Section(
        @SerializedName("name")
        val sectionName: String? = null,
        @SerializedName("freeTestCount")
        val freeTestCount: Int = 0,
        @SerializedName("paidTestCount")
        val paidTestCount: Int = 0
    )
}
