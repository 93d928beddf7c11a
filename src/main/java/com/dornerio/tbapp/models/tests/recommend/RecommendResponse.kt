/*
 * Gson maps the reply through RecommendResponse, then Data, then Items. curTime and data are
 * declared non-null, but Gson sets fields by reflection, so an absent key still leaves null there.
 * Each item list is nullable on its own.
 */
package com.dornerio.tbapp.models.tests.recommend

import androidx.annotation.Keep
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.google.gson.annotations.SerializedName

/**
 * What to study after a test: test series, live coaching (premium classes), courses, quizzes and
 * videos, with the server's time.
 */
@Keep
data class RecommendResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String?,
    @SerializedName("curTime") val curTime: String,
    @SerializedName("data") val data: Data
) {
    @Keep
    data class Data(
        @SerializedName("items") val items: Items
    )

    /**
     * testSeriesList reads the testSeries key. premiumClasses and classes share the Course type
     * and differ only by key.
     */
    @Keep
    data class Items(
        @SerializedName("testSeries") val testSeriesList: ArrayList<TestSeries>?,
        @SerializedName("premiumClasses") val premiumClasses: ArrayList<Course>?,
        @SerializedName("classes") val classes: ArrayList<Course>?,
        @SerializedName("quizzes") val quizzes: ArrayList<TestSeriesSectionTest>?,
        @SerializedName("entities") val entities: ArrayList<Entity>?
    )
}
