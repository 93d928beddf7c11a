/*
 * Gets masterclass data from the remote MasterclassApi and reshapes it into flat lists of mixed
 * items: headings, lesson groups, series and a "view more" marker. Screens either page series
 * through a Pager wrapped as LiveData, or call one of the builders. The builders await the
 * Deferred requests and join the results in a fixed section order. The mutable series field and
 * visibleCount are shared between the builders and appendSeries. Each builder overwrites series,
 * and each later appendSeries call shows the next slice of it.
 */
package com.dornerio.tbapp.repo.repositories

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData
import app.network.api.MasterclassApi
import com.dornerio.tbapp.models.masterclassmodule.HeadingModel
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroupModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.OngoingSeriesModel
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import app.download4.MasterclassCommonPagingSource

/**
 * The skillCourse flag is forwarded to every lesson and ongoing-series request that accepts it,
 * and is bound onto lessons in the list builders.
 */
class AllMasterclassSeriesRepo(val skillCourse: Boolean = false) : BaseRepo() {
    companion object

    private val service =
        getRetrofit().create(MasterclassApi::class.java)

    /**
     * Page size that appendSeries remembers between calls; any call with a non-null limit replaces
     * it.
     */
    private var visibleCount = 3
    /**
     * Series still to be shown. appendSeries trims it, and buildUpcomingAndRecentList and
     * buildDailyLiveList replace it.
     */
    var series: List<MasterclassSeries> = mutableListOf()

    /**
     * Any exception from the request or from building the list is turned into null. isFreeVariant
     * is passed on as the onlyOngoing switch of buildSuperGroups.
     */
    suspend fun getMCCategory(isFreeVariant: Boolean = false, isFirst:Boolean = false): MutableList<MCSuperGroup>? {
        return try {
            val result = service.getSuperGroups(isFirst)
            buildSuperGroups(result, isFreeVariant)
        } catch (e: Exception) {
            null
        }
    }

    private fun getPagedSeries(
        type: String,
        currentPage: Int,
        categoryId: String,
        isFreeVariant: Boolean
    ): Pager<Int, Any> {
        // The factory runs each time Paging needs a new source, so every created source is also
        // passed to onPagingSourceCreated.
        return Pager(
            PagingConfig(
                pageSize = 3,
                enablePlaceholders = true,
                maxSize = 100,
            )
        ) {
            MasterclassCommonPagingSource(service, currentPage, type, categoryId, isFreeVariant).also(
                ::onPagingSourceCreated
            )
        }
    }

    /**
     * Exposes the Pager as LiveData so the UI can observe PagingData.
     */
    fun getSeriesLiveData(
        type: String,
        page: Int,
        categoryId: String,
        isFreeVariant: Boolean = false,
        isSeriesDetailScreen: Boolean = false
    ): LiveData<PagingData<Any>> =
        getPagedSeries(type, page, categoryId, isSeriesDetailScreen).liveData

    // Called with every newly created paging source; does nothing here.
    fun onPagingSourceCreated(source: MasterclassCommonPagingSource) {}

    /**
     * Returns null when the response is missing, unsuccessful or has no super groups. When
     * onlyOngoing is false, every group is kept.
     */
    private fun buildSuperGroups(result: MCSuperGroupModel?, onlyOngoing: Boolean): MutableList<MCSuperGroup>? {
        val res: MutableList<MCSuperGroup>? =
            if (result?.success == true && !result.details.superGroups.isNullOrEmpty()) {
                result.details.superGroups.filter { (onlyOngoing && it.hasOngoing) || !onlyOngoing }
                    .map { it.removeExamSuffix() }.toMutableList()
            } else null

        // The "For You" entry is put at index 0 only in onlyOngoing mode and only if at least one
        // group passed the filter. If the filter leaves nothing, an empty list is returned.
        if (onlyOngoing && !res.isNullOrEmpty())
            res.add(0, MCSuperGroup("", "For You", 0, false))

        return res
    }

    /**
     * Mutates the receiver in place and returns it. The match is case-insensitive and removes
     * every occurrence, so "Banking EXAMS" becomes "Banking", while "Exams" with no leading space
     * stays unchanged.
     */
    private fun MCSuperGroup.removeExamSuffix(): MCSuperGroup {
        val suffix = " Exams"
        if (name.contains(suffix, true))
            name = name.replace(suffix, "", true)

        return this@removeExamSuffix
    }

    suspend fun getOngoingSeriesBySuperGroupId(superGroupId: String, isFreeVariant: Boolean = false): Deferred<OngoingSeriesModel?>? {
        val options = HashMap<String, String>()
        options["superGroupId"] = superGroupId
        // Page 0 and limit 0 are passed explicitly, overriding the helper's default limit of 3.
        return getDorbeRelByCategoryId(options,0, 0, isFreeVariant)
    }

    suspend fun getOngoingSeriesByGoalIds(goalIds: String): Deferred<OngoingSeriesModel?>? {
        val options = HashMap<String, String>()
        options["goalIds"] = goalIds
        return getDorbeRelByCategoryId(options,0, 0)
    }

    suspend fun getMasterclassLessonAsync(
        superGroupId: String,
        type: String,
    ): Deferred<LessonsModel?>? {
        return safeAsync {
            service.getSuperGroupLessons(
                superGroupId,
                type,
                0,
                false,
                0,
                skillCourse = skillCourse,
            )
        }
    }

    /**
     * Unlike getMCCategory, this method does not catch anything, so network and parsing errors
     * reach the caller.
     */
    suspend fun postRemindMe(body: RequestBody): RemindMeModel {
        return service.createReminder(body)
    }

    /**
     * Each call shows the next slice of series. Example: with 7 series and limit 3, three are
     * added, series becomes the remaining 4, and a ViewMoreModel is appended. The next call
     * without a limit adds three more and leaves 1. The call after that adds the last one and no
     * ViewMoreModel.
     */
    fun appendSeries(putIn: MutableList<Any>, limit: Int? = null) {
        visibleCount = limit ?: visibleCount
        // When everything fits, series is left as it is and no "view more" item is added.
        if (series.size <= visibleCount) {
            putIn.addAll(series)
            return
        }
        putIn.addAll(series.take(visibleCount))
        val seriesLeft = series.subList(visibleCount, series.size)
        if (seriesLeft.isNotEmpty()) {
            series = seriesLeft
        }
        putIn.add(ViewMoreModel(R.string.view_more))
    }

    /**
     * Only the ongoing-series section is requested, so the result contains at most that heading
     * plus the series slice.
     */
    suspend fun getAllOngoingSeriesList(superGroupId: String, isFreeVariant: Boolean = false) = withContext(ioDispatcher) {
        val seriesResult = getOngoingSeriesBySuperGroupId(superGroupId, isFreeVariant)?.await()
        buildUpcomingAndRecentList(null, seriesResult, null)
    }

    /**
     * All three Deferreds are obtained before any is awaited. The list order is fixed by
     * buildUpcomingAndRecentList, not by which request finishes first.
     */
    suspend fun getAllSeriesList(superGroupId: String) = withContext(ioDispatcher) {
        val upcomingLiveDeferred = getMasterclassLessonAsync(superGroupId, "upcoming,live")
        val seriesDeferred = getOngoingSeriesBySuperGroupId(superGroupId)
        val recentLiveDeferred = getMasterclassLessonAsync(superGroupId, "past")

        buildUpcomingAndRecentList(upcomingLiveDeferred?.await(), seriesDeferred?.await(), recentLiveDeferred?.await())
    }

    /**
     * superGroupId is sent both to the target-lessons request and as the goalIds option of the
     * ongoing-series request.
     */
    suspend fun getAllSeriesListForPostPurchase(superGroupId: String) =
        withContext(ioDispatcher) {
            val upcomingLiveDeferred = safeAsync {
                service.getTargetLessons(superGroupId, "upcoming,live")
            }

            val ongoingSeriesDeferred = getOngoingSeriesByGoalIds(superGroupId)
            buildDailyLiveList(upcomingLiveDeferred?.await(), ongoingSeriesDeferred?.await())
        }

    /**
     * The remaining lesson getters call different MasterclassApi endpoints with caller-supplied
     * paging. None of them catches errors.
     */
    suspend fun getLessons2(
        superGroupId: String,
        type: String,
        page: Int = 0,
        limit: Int = 10,
        skillCourse: Boolean = false,
    ): LessonsModel {
        return service.getSuperGroupLessons(
            superGroupId,
            type,
            page,
            false,
            limit,
            skillCourse = skillCourse,
        )
    }

    suspend fun getLessonsRaw(
        superGroupId: String,
        type: String,
        page: Int,
        limit: Int,
    ): LessonsModel {
        return service.getGoalLessons(
            superGroupId,
            type,
            page,
            limit,
        )
    }

    suspend fun getLessonsSorted(
        superGroupId: String,
        type: String,
        page: Int = 0,
        limit: Int = 10,
        skillCourse: Boolean = false,
    ): LessonsModel {
        return service.getTargetLessons(
            superGroupId,
            type,
            page,
            limit,
            skillCourse = skillCourse,
        )
    }

    suspend fun getLessonsFiltered(
        superGroupId: String,
        type: String,
        page: Int,
        limit: Int,
        skillCourse: Boolean,
    ): LessonsModel {
        return service.getCourseLessons(
            superGroupId,
            type,
            page,
            limit,
            skillCourse = skillCourse,
        )
    }

    /**
     * A section is skipped when its model, its details or its item list is null or empty. Sections
     * that remain appear in the order upcoming, ongoing, recent.
     */
    private fun buildUpcomingAndRecentList(
        upcomingLive: LessonsModel?,
        ongoingSeries: OngoingSeriesModel?,
        recentLive: LessonsModel?
    ) =
        mutableListOf<Any>().apply {
            upcomingLive?.details?.run {
                if (lessons.isNullOrEmpty())
                    return@run

                bindCurTimeInEachLesson(upcomingLive.curTime)
                bindSkillCourseFlagInEachLesson(skillCourse)
                add(HeadingModel(R.string.upcoming_live_classes))
                // The whole upcoming details object is added as a single item, whereas the recent
                // lessons are added one by one.
                add(upcomingLive.details!!)
            }

            ongoingSeries?.details?.run {
                if (this.ongoingSeries.isNullOrEmpty())
                    return@run

                // This replaces the shared series. appendSeries with limit 3 also resets
                // visibleCount to 3, so the first slice has at most three series.
                series = this.ongoingSeries.toMutableList()
                add(HeadingModel(R.string.ongoing_live_class_series))
                appendSeries(this@apply, 3)
            }

            recentLive?.details?.run {
                if (lessons.isNullOrEmpty())
                    return@run

                bindSkillCourseFlagInEachLesson(skillCourse)
                add(HeadingModel(R.string.recent_masterclasses))
                addAll(recentLive.details!!.lessons!!)
            }
        }

    /**
     * Same pattern as buildUpcomingAndRecentList, but it has no recent section and uses
     * SyriLinScreenHeading headings.
     */
    private fun buildDailyLiveList(upcomingLive: LessonsModel?, ongoingSeries: OngoingSeriesModel?):
            MutableList<Any> {

        val list = mutableListOf<Any>()

        upcomingLive?.details?.run {
            if (lessons.isNullOrEmpty())
                return@run

            bindCurTimeInEachLesson(upcomingLive.curTime)
            bindSkillCourseFlagInEachLesson(skillCourse)
            list.add(SyriLinScreenHeading(R.string.daily_live_class))
            list.add(upcomingLive.details!!)
        }

        ongoingSeries?.details?.run {
            if (this.ongoingSeries.isNullOrEmpty())
                return@run

            // take only enrolled series
            val enrolledSeries = this.ongoingSeries.filter { it.isEnrolled }
            // series is set before the empty check. If nothing is enrolled, the shared list
            // becomes empty and no heading is added.
            series = enrolledSeries.toMutableList()

            if (enrolledSeries.isEmpty())
                return@run

            list.add(SyriLinScreenHeading(R.string.enrolled_live_series))
            appendSeries(list, 3)
        }

        return list
    }

    /**
     * Wraps getOngoingSeries in safeAsync. The options map carries either superGroupId or goalIds,
     * depending on the caller.
     */
    private suspend fun getDorbeRelByCategoryId(
        options: Map<String, String>,
        page: Int = 0,
        limit: Int = 3,
        isFreeVariant: Boolean = false,
    ): Deferred<OngoingSeriesModel?>? {
        return safeAsync {
            service.getOngoingSeries(
                options,
                page,
                limit,
                isFreeVariant,
                skillCourse = skillCourse
            )
        }
    }
}
