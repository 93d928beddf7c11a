/*
 * Groups one search response into result lists by kind, and Gson's SerializedName maps each list
 * to a JSON key. Thirteen of the fourteen keys equal an id constant in SearchTabType; goal has
 * none. Twelve of the lists are nullable, so a reader has to treat each kind as possibly absent.
 */
package com.dornerio.tbapp.models.search

import com.dornerio.tbapp.models.common.Faculty
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.galveVan.response.Chapter
import com.dornerio.tbapp.models.galveVan.response.Lesson
import com.dornerio.tbapp.models.galveVan.response.Practice
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Only the three galveVan lists have defaults, which are empty ArrayLists used when a constructor
 * call leaves them out, so every other field must be passed. articles and videos are the only
 * lists typed non-null. tests, quizzes and freeTests share the TestSeriesSectionTest element type.
 */
data class SearchResults(
    @SerializedName("galveVanLesson")
    val galveVanLesson: ArrayList<Lesson>? = arrayListOf(),
    @SerializedName("galveVanChapter")
    val galveVanChapter: ArrayList<Chapter>? = arrayListOf(),
    @SerializedName("galveVanPractice")
    val galveVanPractice: ArrayList<Practice>? = arrayListOf(),
    @SerializedName("tests")
    val tests: ArrayList<TestSeriesSectionTest>?,
    @SerializedName("pyp")
    val pyp: ArrayList<IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test>?,
    @SerializedName("testSeries")
    val testSeries: ArrayList<PopularTestSeries>?,
    @SerializedName("quizzes")
    val quizzes: ArrayList<TestSeriesSectionTest>?,
    @SerializedName("courses")
    val courses: ArrayList<Course>?,
    @SerializedName("articles")
    val articles:ArrayList<BlogPost>,
    @SerializedName("videos")
    val videos:ArrayList<Entity>,
    @SerializedName("targets")
    val targets:ArrayList<Target>?,
    @SerializedName("freeTests")
    val freeTests:ArrayList<TestSeriesSectionTest>?,
    @SerializedName("faculties")
    val faculties:ArrayList<Faculty>?,
    @SerializedName("goal")
    val goal: ArrayList<Goal>?,
)
