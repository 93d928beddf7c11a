/*
 * Loads practice courses from two calls to the same service endpoint, one passing true and one
 * passing false, and merges them into one list that starts with a header item.
 * getPracticeCoursesResponse runs both requests at the same time on the IO dispatcher and then
 * hands both results to mergePracticeCourses. getFilterDataList separately builds the fixed set of
 * filter options.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.practice.models.CourseInfo
import com.dornerio.tbapp.models.practice.models.FilterData
import com.dornerio.tbapp.models.practice.models.PracticeCoursesResponse
import com.dornerio.tbapp.models.practice.models.PracticeHeaderViewType
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R

import app.network.api.PracticeCourseService

import java.util.ArrayList

import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class PracticeRepo() : BaseRepo() {

    private val api = getRetrofit().create(PracticeCourseService::class.java)

    /**
     * The cached and live fetches differ only in the boolean passed to getPracticeCourses.
     */
    suspend fun fetchCachedPracticeCourses() = api.getPracticeCourses(true)

    suspend fun fetchLivePracticeCourses() = api.getPracticeCourses(false)


    /**
     * Returns five FilterData entries in a fixed order: saved, unattempted, incorrect, partially
     * correct, correct. Each entry gets false as its third argument and FilterData.FILTER as its
     * type. Labels come from string resources, so the caller's Resources decides their language.
     */
    fun getFilterDataList(resources: Resources): ArrayList<Any> =
        arrayListOf<Any>(
            FilterData(
                CytaNoQuestionState.SAVED,
                resources.getString(R.string.saved),
                false, FilterData.FILTER
            ),
            FilterData(
                CytaNoQuestionState.UNSEEN,
                resources.getString(R.string.unattempted),
                false, FilterData.FILTER
            ),
            FilterData(
                CytaNoQuestionState.WRONG,
                resources.getString(R.string.incorrect),
                false, FilterData.FILTER
            ),
            FilterData(
                CytaNoQuestionState.PARTIAL,
                resources.getString(R.string.partially_correct),
                false, FilterData.FILTER
            ),
            FilterData(
                CytaNoQuestionState.CORRECT,
                resources.getString(R.string.correct),
                false, FilterData.FILTER
            ),
        )


    suspend fun getPracticeCoursesResponse(): com.dornerio.tbapp.models.dashboard.PracticeCoursesResponse =
        withContext(getIoDispatcher()) {
            // Both requests start before either is awaited, so they run in parallel. If either one
            // throws, the failure cancels the scope and propagates out of withContext.
            val cachedPracticeCoursesAsync = async { fetchCachedPracticeCourses() }
            val livePracticeCoursesAsync = async { fetchLivePracticeCourses() }

            val cachedPracticeCoursesResponse = cachedPracticeCoursesAsync.await()
            val livePracticeCoursesResponse = livePracticeCoursesAsync.await()

            mergePracticeCourses(cachedPracticeCoursesResponse, livePracticeCoursesResponse)
        }

    /**
     * Puts the live courses first, followed by the cached courses that are not in the live list.
     * Falls back to the cached courses when the live list is empty.
     */
    suspend fun mergePracticeCourses(
        cachedPracticeCoursesResponse: PracticeCoursesResponse,
        livePracticeCoursesResponse: PracticeCoursesResponse
    ): com.dornerio.tbapp.models.dashboard.PracticeCoursesResponse {

        // This is the cached response's own list, not a copy, so removeAll below changes that
        // response in place.
        var cachedPracticeCourses: ArrayList<CourseInfo> =
            cachedPracticeCoursesResponse.practiceCourseData.courseInfo
        val livePracticeCourses: ArrayList<CourseInfo>? =
            livePracticeCoursesResponse.practiceCourseData.courseInfo

        val header = PracticeHeaderViewType("test")
        val courseList = ArrayList<Any>()
        courseList.add(header)
        return if (!livePracticeCourses.isNullOrEmpty()) {
            // Duplicates are removed by CourseInfo equality. For example, cached [A, B, C] and
            // live [B, D] leave cached as [A, C].
            cachedPracticeCourses.removeAll(livePracticeCourses)

            livePracticeCourses.addAll(cachedPracticeCourses)

            courseList.addAll(livePracticeCoursesResponse.practiceCourseData.courseInfo)
            com.dornerio.tbapp.models.dashboard.PracticeCoursesResponse(courseList, livePracticeCoursesResponse)
        } else {
            // Reached when the live list is null or empty. The result is the header followed by
            // the cached courses unchanged, and the cached response is passed along.
            courseList.addAll(cachedPracticeCoursesResponse.practiceCourseData.courseInfo)
            com.dornerio.tbapp.models.dashboard.PracticeCoursesResponse(courseList, cachedPracticeCoursesResponse)
        }
    }
}
