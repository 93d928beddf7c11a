/*
 * Turns remote course or goal data into an ordered list of mixed item models for a masterclass
 * pop-up. Each public suspend method starts its requests with safeAsync, awaits the results, and
 * passes them, possibly null, to a private builder. The builders append items in display order and
 * skip any item whose source data is null or empty. A missing course, goal or goal data yields an
 * empty list, with no button.
 */
package com.dornerio.tbapp.repo.repositories

import android.print.PrintAttributes
import helpers.HeaderTexts
import app.course.helpers.SubscriptionPricing
import app.network.api.StudyGroupApi
import app.network.api.ObreDexApi
import app.repo.obredex.AlnoLiaPageRepo
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.masterclassmodule.ButtonModel
import com.dornerio.tbapp.models.masterclassmodule.ClickIntent
import com.dornerio.tbapp.models.masterclassmodule.CalveDexIVModel
import com.dornerio.tbapp.models.masterclassmodule.StyleableViewModel
import com.dornerio.tbapp.models.masterclassmodule.UiType
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinFacultyListItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPitchesItem
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.resource_module.R

class LessonsMasterclassPopUpRepo : VelviRaRepository() {

    /**
     * Both services are created from getRetrofit only on first use.
     */
    private val superCommonService by lazy { getRetrofit().create(ObreDexApi::class.java) }
    private val commonService by lazy { getRetrofit().create(StudyGroupApi::class.java) }
    private val subscriptionRepo by lazy { AlnoLiaPageRepo() }

    suspend fun getSkillResponse(courseSlug: String): List<Any> {
        // service comes from VelviRaRepository; the course is always requested with latestVersion
        // and isForExploreCourses set to true.
        val course = safeAsync { service.getCourse(courseSlug, latestVersion = true,isForExploreCourses = true) }

        return buildCourseItems(course.await(), courseSlug)
    }

    suspend fun getObreDexResponse(goalSlug: String): List<Any> {
        // All three requests are started before any is awaited, so they can overlap; the total
        // wait is about the slowest one.
        val goalFaculty =
                safeAsync { superCommonService.getGoalFaculty(goalSlug, "allFaculty", 0, 10) }
        val goal = safeAsync { superCommonService.getGoalPageData(goalSlug) }
        val subscriptions = safeAsync { subscriptionRepo.getGoalSubscriptions(goalSlug, forceRefresh = true) }

        // The subjects argument is always null here, and buildGoalItems never reads it.
        return buildGoalItems(goalFaculty.await(), goal.await(), subscriptions.await(), null, goalSlug)
    }

    private fun buildCourseItems(
            courseArgs: CourseResponse?,
            courseSlug: String
    ): List<Any> {
        val list = arrayListOf<Any>()

        // A null course returns the empty list, and onCourseResponse is not called.
        courseArgs?.let { course ->
            onCourseResponse(course)

            // Append order is the display order: header texts, CalveDexIVModel, title, key
            // highlights, then the explore button carrying the slug.
            addHeaderItems(list)
            list.add(CalveDexIVModel())
            addCourseTitle(list, course)

            addKeyHighlights(course, list)

            list.add(
                    ButtonModel(
                            R.string.explore_this_course,
                            ClickIntent.START_SKILL,
                            courseSlug
                    )
            )
        }

        return list
    }

    private fun buildGoalItems(
            goalFaculty: GoalFacultyResponse?,
            goal: GoalResponse?,
            subscriptions: GoalSubscriptionsResponse?,
            subjects: SubjectsResponse?,
            goalSlug: String
    ): List<Any> {
        val list = arrayListOf<Any>()

        // Only a goal with non-null data produces items, in the order faculty, pitches, then the
        // START_SUPER button.
        goal?.let { goalResponse ->
            goalResponse.data?.let { goalData ->
                addFacultyItem(goalFaculty, list, goalResponse)
                // Pitches are skipped when the subscriptions response or its data is null, but the
                // button is still added.
                subscriptions?.let { subscriptionsData ->
                    subscriptionsData.data?.let { addPitchItems(list, goalResponse, subscriptionsData) }
                }
                list.add(ButtonModel(R.string.explore_zaltetia, ClickIntent.START_SUPER, goalSlug))
            }
        }

        return list
    }

    private fun addFacultyItem(
            facultyResponse: GoalFacultyResponse?,
            list: ArrayList<Any>,
            goalResponse: GoalResponse
    ) {
        // The faculty item needs a non-null response, a non-null faculty list and at least one
        // entry. Because the goalProperties let has no safe call, its block runs even when
        // goalProperties is null, and title and heading then fall back to "".
        facultyResponse?.let {
            it.data.faculties?.let { faculty ->
                goalResponse.data?.goal?.goalProperties.let { goalProperties ->
                    if (faculty.isNotEmpty()) {
                        list.add(
                                SyriLinFacultyListItem(
                                        faculty,
                                        goalProperties?.title ?: "",
                                        goalProperties?.heading ?: ""
                                )
                        )
                    }
                }
            }
        }
    }

    private fun addPitchItems(
            list: ArrayList<Any>,
            goalResponse: GoalResponse,
            subscriptionsData: GoalSubscriptionsResponse
    ) {
        // Pitch price is built from the first subscription only, as "<price>/<unit>". With no
        // subscriptions it falls back to "800/month".
        val pricePerMonth = if (subscriptionsData.data.subscriptions.isNotEmpty()) {
            // priceAndUnit returns a pair that is joined with a slash, so a pair of "500" and
            // "month" gives "500/month".
            subscriptionsData.data.subscriptions.first().run { SubscriptionPricing.priceAndUnit(this).run { "${first}/${second}" } }
        } else
            "800/month"
        goalResponse.data?.goal?.goalProperties.let { goalProperties ->
            if (goalProperties?.pitchNumbers.isNullOrEmpty().not())
                list.add(
                        SyriLinPitchesItem(
                                goalProperties?.title ?: "",
                                pricePerMonth,
                                goalProperties?.pitchNumbers!!,
                                goalResponse.data?.goal?.goalId ?: "",
                                goalProperties?.pitchTitle ?: ""
                        )
                )
        }
    }

    private fun addHeaderItems(list: ArrayList<Any>) {
        val headerTexts = HeaderTexts

        // PrintAttributes.Margins holds the spacing. The first text has a top margin of 25, and
        // the second a top margin of -10, which pulls it up toward the first.
        list.add(
                StyleableViewModel(
                        UiType.TEXT_VIEW,
                        text = headerTexts.text1(),
                        textStyle = headerTexts.style1(),
                        margins = PrintAttributes.Margins(0, 25, 0, 0)
                )
        )
        list.add(
                StyleableViewModel(
                        UiType.TEXT_VIEW,
                        text = headerTexts.text2(),
                        textStyle = headerTexts.style2(),
                        margins = PrintAttributes.Margins(0, -10, 0, 0)
                )
        )
    }

    /**
     * The body is empty, so calling it from buildCourseItems leaves the list unchanged.
     */
    fun onCourseResponse(course: CourseResponse) {
    }
}
