package com.dornerio.tbapp.models.tests.recommend

import androidx.annotation.Keep
import bg.c_2
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

/**
 * What to study after a test: test series, live coaching (premium classes), courses, quizzes and
 * videos, with the server's time.
 */
@Keep
data class RecommendResponse(
    @c_2("success") val success: Boolean,
    @c_2("message") val message: String?,
    @c_2("curTime") val curTime: String,
    @c_2("data") val data: Data
) {
    @Keep
    data class Data(
        @c_2("items") val items: Items
    )

    @Keep
    data class Items(
        @c_2("testSeries") val testSeriesList: ArrayList<TestSeries>?,
        @c_2("premiumClasses") val premiumClasses: ArrayList<Course>?,
        @c_2("classes") val classes: ArrayList<Course>?,
        @c_2("quizzes") val quizzes: ArrayList<TestSeriesSectionTest>?,
        @c_2("entities") val entities: ArrayList<Entity>?
    )
}
