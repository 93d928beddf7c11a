package com.dornerio.tbapp.models.search

import bg.c_2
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
import java.util.ArrayList

/**
 * Each key here matches a SearchTabType id, for example "tests" and TEST, or "pyp" and PYP.
 * Renaming one side breaks that match. "goal" has no matching constant.
 */
data class SearchResults(
    @c_2("galveVanLesson")
    val galveVanLesson: ArrayList<Lesson>? = arrayListOf(),
    @c_2("galveVanChapter")
    val galveVanChapter: ArrayList<Chapter>? = arrayListOf(),
    @c_2("galveVanPractice")
    val galveVanPractice: ArrayList<Practice>? = arrayListOf(),
    @c_2("tests")
    val tests: ArrayList<TestSeriesSectionTest>?,
    @c_2("pyp")
    val pyp: ArrayList<IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test>?,
    @c_2("testSeries")
    val testSeries: ArrayList<PopularTestSeries>?,
    @c_2("quizzes")
    val quizzes: ArrayList<TestSeriesSectionTest>?,
    @c_2("courses")
    val courses: ArrayList<Course>?,
    @c_2("articles")
    val articles:ArrayList<BlogPost>,
    @c_2("videos")
    val videos:ArrayList<Entity>,
    @c_2("targets")
    val targets:ArrayList<Target>?,
    @c_2("freeTests")
    val freeTests:ArrayList<TestSeriesSectionTest>?,
    @c_2("faculties")
    val faculties:ArrayList<Faculty>?,
    @c_2("goal")
    val goal: ArrayList<Goal>?,
)
