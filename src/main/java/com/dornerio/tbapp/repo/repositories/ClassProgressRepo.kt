/*
 * Loads a student's class schedule progress from the course-progress API and keeps the resulting
 * ClassSummary in a local database cache. The schedule comes either straight from the schedule
 * endpoint or from a lesson-progress response reshaped into the same form. getClassSummaries is
 * the main path: it fetches, converts when needed, then stores and returns the summary through
 * cacheAndGetClasses. The watch-progress read and save methods work only on that cached summary,
 * so they find nothing for a class until a summary has been cached. Several entry points turn null
 * ids into empty strings before calling the API.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.CourseProgressApi
import app.goalstate.AppPreferences
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.course.lesson.GetLessonProgress
import com.dornerio.tbapp.models.misc.ClassProgressData
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import com.dornerio.tbapp.models.selvoLia.ClassProgressModuleList
import com.dornerio.tbapp.models.selvoLia.ClassSummary
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Single
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ClassProgressRepo : BaseRepo() {
    private val api = getRetrofit().create(CourseProgressApi::class.java)
    /**
     * Database DAO keyed by class id; it is the only store used by the cache-based watch-progress
     * methods.
     */
    private var classCache = AppDatabase.getDatabase().videoModulesDao

    suspend fun fetchClassSchedule(courseId: String, userId : String): SelvoLiaScheduleProgressResponse {
        return api.getSelvoLiaScheduleProgressSuspend(courseId, userId)
    }

    /** The class schedule progress (as fetchClassSchedule) for ids that may be missing. */
    suspend fun getClassProgress(classId: String?, userId: String?): SelvoLiaScheduleProgressResponse =
        fetchClassSchedule(classId ?: "", userId ?: "")

    /** A class module (a lesson with its modules) with the given projection. */
    suspend fun fetchLessonDetails(classId: String?, moduleId: String?, projection: String?): CourseModuleResponse =
        CourseRequestBuilder().getCourseModuleDetails(classId ?: "", moduleId ?: "", projection ?: "", "")

    /** The feedback of a lesson (collection "lessons", type "Lesson"). */
    suspend fun fetchFeedback(lessonId: String?): Feedbacks =
        CommonFeedbackRepository().getFeedback(FeedbackRequestParams(lessonId ?: "", "lessons", "Lesson", "Lesson"))
     /**
      * Same request as fetchStudentClassSchedule, but returned as an RxJava Single, with the
      * student id read from AppPreferences at call time.
      */
     fun observeScheduleProgress(classId: String): Single<SelvoLiaScheduleProgressResponse> {
        val studentId = AppPreferences.getUserId()
        @Suppress("UNCHECKED_CAST")
        return api.getSelvoLiaScheduleProgress(classId, studentId) as Single<SelvoLiaScheduleProgressResponse>
    }

    /**
     * With lessonProgress false, the schedule endpoint is used; userId is ignored and the stored
     * user id is sent. With true, lesson progress is fetched for userId and wrapped as a schedule
     * response. A null result leaves the cache unchanged.
     */
    suspend fun getClassSummaries(
        activeCourseId : String,
        userId : String,
        lessonProgress: Boolean
    ) : ClassSummary? {
        return withContext(ioDispatcher) {
            val complexClasses = async {
                if(!lessonProgress) fetchStudentClassSchedule(activeCourseId)
                else {
                    val data = fetchLessonProgress(userId)
                    buildScheduleResponse(data, activeCourseId)
                }

            }

            // The deferred is awaited immediately, so the work runs sequentially on the IO
            // dispatcher.
            val complexData = complexClasses.await()

            return@withContext cacheAndGetClasses(complexData)
        }
    }

    fun getCachedClassSummary(classId: String): ClassSummary? {
        return classCache.getClassSummary(classId)
    }

    suspend fun fetchStudentClassSchedule(classId : String): SelvoLiaScheduleProgressResponse {
        val studentId = AppPreferences.getUserId()
        return api.getSelvoLiaScheduleProgressSuspend(classId, studentId)
    }

    /**
     * Both !! operators turn a null id or a null response body into a NullPointerException.
     * getClassSummaries does not catch it.
     */
    suspend fun fetchLessonProgress(classId : String?) : GetLessonProgress{
        return api.getLessonProgress(classId!!)!!
    }

    /**
     * Loads the class summaries (which also caches them) and returns the
     * watch progress of the given module, or 0 if none is found.
     */
    suspend fun getVideoWatchProgress(
        classId: String,
        moduleId: String,
        activeCourseId: String,
        lessonProgress: Boolean
    ): Long {
        // Because this goes through getClassSummaries, every call hits the network and rewrites
        // the cached summary before the module's progress is read.
        return withContext(ioDispatcher) {
            val fetchedSummary = getClassSummaries(classId, activeCourseId, lessonProgress)
            getWatchProgressFromClassSummary(fetchedSummary, moduleId)
        }
    }

    /**
     * Extract watch progress from ClassSummary for a specific module
     */
    private fun getWatchProgressFromClassSummary(
        classSummary: ClassSummary?,
        moduleId: String
    ): Long {
        var watchProgress = 0L
        // The scan covers every module of every section, and the last match with non-null progress
        // wins. A null summary, no match, or a match without videoEvent progress all leave 0.
        classSummary?.sections?.forEach { section ->
            section.modules?.forEach { module ->
                if (module.id == moduleId) {
                    module.videoEvent?.watchProgress?.let { watchProgress = it }
                }
            }
        }
        return watchProgress
    }

    private fun buildScheduleResponse(
        response: GetLessonProgress?,
        activeCourseId: String
    ): SelvoLiaScheduleProgressResponse? = try {
        // Only the first lesson summary is used. An empty list makes get(0) throw, and the catch
        // turns that into null. Example: lesson L with modules M becomes a summary with id L, an
        // empty title, and one section with id L holding M.
        response?.data?.lessonSummary?.get(0)?.let { lessonSummary ->
            SelvoLiaScheduleProgressResponse(
                success = true,
                data = ClassProgressData(
                    classes = ClassSummary(
                        _id = lessonSummary._id,
                        title = "",
                        sections = arrayListOf(
                            ClassProgressModuleList(
                                lessonSummary._id,
                                lessonSummary.modules,
                                null
                            )
                        ),
                        sId = activeCourseId,
                        lastActivity = lessonSummary.lastActivity,
                        sid = lessonSummary.sid
                    ),
                    accessCode = 0,
                    version = ""
                ),
                curTime = response.curTime ?: ""
            )
        }
    } catch (_: Exception) {
        null
    }
    //Caching
    private fun cacheAndGetClasses(response : SelvoLiaScheduleProgressResponse?) : ClassSummary? {
        // A null response, such as a failed conversion, skips the cache write.
        if(response == null) return null
        classCache.saveClassSummary(response.data.classes)
        return response.data.classes
    }


    /**
     * Get the watch progress (in milliseconds) for a specific video module
     * from cache. Returns 0L if no progress is saved.
     */
    fun getWatchProgress(classId: String, moduleId: String): Long? {
        // This reads only the cache. An uncached class or an unmatched module gives 0, so this
        // overload never returns null.
        val classSummary = getCachedClassSummary(classId)
        var watchProgress = 0L
        classSummary?.sections?.forEach { section ->
            section.modules?.forEach { module ->
                if (module.id == moduleId) {
                    module.videoEvent?.watchProgress?.let { watchProgress = it }
                }
            }
        }
        return watchProgress
    }

    /**
     * Save the current watch progress (in milliseconds) for a specific video module
     * into the cached ClassSummary in Room DB.
     */
    fun saveWatchProgress(classId: String, moduleId: String, position: Long) {
        // The cached summary is read, changed in place and saved back whole. Modules without a
        // videoEvent are not updated, and nothing is written when the class is not cached.
        val classSummary = classCache.getClassSummary(classId)
        classSummary?.sections?.forEach { section ->
            section.modules?.forEach { module ->
                if (module.id == moduleId) {
                    module.videoEvent?.watchProgress = position
                }
            }
        }
        if (classSummary != null) {
            classCache.saveClassSummary(classSummary)
        }
    }

    /**
     * Watch progress of a module, as getVideoWatchProgress loads it; ids that are not known are
     * sent empty.
     */
    suspend fun getWatchProgress(
        classId: String?,
        moduleId: String?,
        activeCourseId: String?,
        lessonProgress: Boolean
    ): Long = getVideoWatchProgress(classId.orEmpty(), moduleId.orEmpty(), activeCourseId.orEmpty(), lessonProgress)
}
