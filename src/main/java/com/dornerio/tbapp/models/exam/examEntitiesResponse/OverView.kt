package com.dornerio.tbapp.models.exam.examEntitiesResponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.exam.PracticeChapter
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.google.gson.annotations.SerializedName

/**
 * The exam overview entity: what the exam page lists, each list absent when the server sends none.
 */
@Keep
class OverView(
    @SerializedName("practiceChapters")
    val practiceChapters: ArrayList<PracticeChapter>? = null,
    @SerializedName("enrolledCourses")
    val enrolledCourses: ArrayList<EnrolledClassData>? = null,
    @SerializedName("curatedUnAttemptedCourses")
    val curatedUnAttemptedCourses: ArrayList<Course>? = null,
    @SerializedName("unAttemptedCourses")
    val unAttemptedCourses: ArrayList<Course>? = null,
    @SerializedName("unAttemptedTestSeries")
    val unAttemptedTestSeries: ArrayList<TestSeries>? = null,
    @SerializedName("attemptedTestSeries")
    val attemptedTestSeries: ArrayList<TestSeries>? = null,
    @SerializedName("quizzes")
    val quizzes: ArrayList<TestSeriesSectionTest>? = null,
    @SerializedName("videos")
    val videos: ArrayList<Entity>? = null
)
