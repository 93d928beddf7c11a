/*
 * Records playback sessions as wall-clock and video-position timestamps and turns them into
 * VideoProgress intervals. It then either stores them locally for later sync or posts them
 * directly. recordPlaybackStart and recordPlaybackStop append to four index-paired lists,
 * buildVideoProgressList reads them, and clearTimestamps resets them, since building never does.
 * Stored modules are listed with getAllVideoModules, sent with toProgressSingle and removed with
 * markModuleSynced. getEntityDetails merges a cached watch position into a fetched course module.
 */
package com.dornerio.tbapp.repo.repositories

import app.database.VideoModuleDao
import app.goalstate.AppPreferences
import app.network.api.MasterclassApi2
import app.network.api.VideoProgressApi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.misc.VideoModule
import com.dornerio.tbapp.models.misc.VideoModuleProgressResponse
import com.dornerio.tbapp.models.misc.VideoProgress
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Single
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class VideoModuleProgressRepo : BaseRepo() {
    private val videoProgressApi = retrofit.create(MasterclassApi2::class.java)
    private val videoPostApi = retrofit.create(VideoProgressApi::class.java)

    /**
     * Wall-clock milliseconds at which each interval began and ended; an interval is open while
     * the start list is one longer than the stop list.
     */
    private val playbackStartTimes = ArrayList<Long>()
    private val playbackStopTimes = ArrayList<Long>()
    /**
     * Video positions paired by index with the wall-clock lists above.
     */
    private val videoStartTimes = ArrayList<Long>()
    private val videoStopTimes = ArrayList<Long>()

    private val videoModuleCache = ClassProgressRepo()
    private var videoModuleDao: VideoModuleDao = AppDatabase.getInstance().questionDataDao


    /**
     * Saves the latest stop position only when the cache already holds a summary for the class;
     * lessonId, planId and goalCategory are not read.
     */
    private fun updateWatchProgress(classId: String, moduleId: String, lessonId: String, planId: String, goalCategory: String) {
        val summary = videoModuleCache.getCachedClassSummary(classId)
        if (summary != null) {
            val watchProgress = getLastVideoStop()
            videoModuleCache.saveWatchProgress(classId, moduleId, watchProgress)
        }
    }

    /**
     * Builds one entry per recorded interval and closes any open interval at the current time; the
     * lists themselves are not cleared.
     */
    private fun buildVideoProgressList(moduleId: String, classId: String, lessonId: String, planId: String, goalCategory: String): ArrayList<VideoProgress> {
        var videoProgressList = ArrayList<VideoProgress>()
        try {
            // Close any still open playback intervals with the current time
            val remaining = playbackStartTimes.size - playbackStopTimes.size
            if (remaining > 0) {
                repeat(remaining) {
                    playbackStopTimes.add(System.currentTimeMillis())
                }
            }

            // Bounded by videoStartTimes as well, so the position list is never read past its end.
            val videoStartTimeSize = Math.min(playbackStartTimes.size, videoStartTimes.size)
            for (i in 0 until videoStartTimeSize) {
                // Integer division truncates to whole seconds: a 12_300 ms start and 12_900 ms
                // stop both become 12, so the check below drops the interval, while 12_900 to
                // 14_100 ms gives 12 and 14 and is kept.
                val playbackStartTime = playbackStartTimes[i].div(1000)
                val playbackStopTime = playbackStopTimes[i].div(1000)

                if (playbackStartTime != playbackStopTime) {
                    val videoProgress = VideoProgress(
                        moduleId = moduleId,
                        classId = classId,
                        videoStartTime = videoStartTimes[i],
                        videoStopTime = videoStopTimes[i],
                        playbackStartTime = playbackStartTime,
                        playbackStopTime = playbackStopTime,
                        lessonId = lessonId,
                        goalCategory = goalCategory
                    )

                    videoProgressList.add(videoProgress)
                }
            }


        } catch (exception: Exception) {
            // Any exception is reported, and the entries built before it are still returned.
            FirebaseCrashlytics.getInstance().recordException(exception)
        }

        return videoProgressList
    }

    /**
     * Returns null unless the server marked the response successful; otherwise sets the watch
     * position on the response's entity in place and returns the same object.
     */
    private fun withWatchProgress(response: CourseModuleResponse?, watchProgress: Long): CourseModuleResponse? {
        if (response == null || response.success != true) return null
        response.data.entity.watchProgress = watchProgress
        return response
    }

    fun toProgressSingle(videoModule: VideoModule): Single<VideoModuleProgressResponse> {
        return videoPostApi.syncVideoProgress(videoModule.videoProgressList)
    }

    /**
     * Runs on subscribe: stores the intervals with the parent id and type as planId and
     * goalCategory, and emits true even when nothing was stored.
     */
    fun saveProgressAsync(classId: String, moduleId: String, lessonId: String, parentId: String, parentType: String): Single<Boolean> =
        Single.create {
            val videoProgressList = buildVideoProgressList(moduleId, classId, lessonId, parentId, parentType)
            if (videoProgressList.isNotEmpty()) {
                val videoModule = VideoModule(
                    updatedTs = System.currentTimeMillis(),
                    userId = AppPreferences.getUserId(),
                    videoProgressList = videoProgressList,
                    classId = classId,
                    moduleId = moduleId,
                    lessonId = lessonId,
                    planId = parentId,
                    goalCategory = parentType
                )
                // markModuleSynced later deletes this row by updatedTs and moduleId.
                videoModuleDao.insert(videoModule)
            }
            it.onSuccess(true)
        }

    /**
     * Returns null without a network call when no interval spans a whole-second boundary;
     * otherwise posts the intervals directly instead of storing them.
     */
    suspend fun postVideoModuleProgress(classId: String, moduleId: String, lessonId: String, planId: String, goalCategory: String): VideoModuleProgressResponse? {
        val videoProgressList = buildVideoProgressList(moduleId, classId, lessonId, planId, goalCategory)
        return if (videoProgressList.isEmpty()) {
            null
        } else {
            // The cached watch position is updated only when both plan and goal category are
            // non-empty.
            if (planId != "" && goalCategory != "" ) {
                updateWatchProgress(classId = classId, moduleId = moduleId, lessonId = lessonId, planId = planId, goalCategory = goalCategory)
            }

            if (videoProgressList.size > 0) {
                videoPostApi.syncVideoProgressSuspend(videoProgressList)
            } else {
                null
            }
        }
    }

    fun clearTimestamps() {
        playbackStartTimes.clear()
        playbackStopTimes.clear()
        videoStartTimes.clear()
        videoStopTimes.clear()
    }

    fun getAllVideoModules(): List<VideoModule> {
        // A null DAO result is treated as no stored modules.
        return videoModuleDao.getAll() ?: emptyList()
    }

    fun markModuleSynced(videoModule: VideoModule) {
        videoModuleDao.deleteByIdAndName(videoModule.updatedTs, videoModule.moduleId)
    }

    /**
     * Runs the cache read and the fetch concurrently; a failed read counts as 0, and a failed
     * fetch as null, which makes the whole result null.
     */
    suspend fun getEntityDetails(classId: String, moduleId: String, goalCategory: String, lessonId: String) = withContext(ioDispatcher) {
        val watchProgress = async {
            try {
                videoModuleCache.getVideoWatchProgress(moduleId, classId, lessonId, goalCategory != "class")
            } catch (_: Exception) {
                0L
            }
        }

        val entityDetail = async {
            try {
                videoProgressApi.getCourseModule(classId, moduleId, goalCategory, lessonId)
            } catch (_: Exception) {
                null
            }
        }

        withWatchProgress(entityDetail.await(), watchProgress.await())
    }

    /**
     * Returns the most recent stop position, or 0 before any stop.
     */
    fun getLastVideoStop(): Long {
        return if (videoStopTimes.isNotEmpty()) videoStopTimes.last() else 0L
    }

    /**
     * Opens an interval only when none is open, so repeated starts keep the first one; a null
     * position is ignored.
     */
    fun recordPlaybackStart(currentPosition: Long?) {
        if (currentPosition == null) return
        if (playbackStartTimes.size == 0 || playbackStartTimes.size == playbackStopTimes.size) {
            playbackStartTimes.add(System.currentTimeMillis())
            videoStartTimes.add(currentPosition)
        }
    }

    /**
     * Does nothing when no interval is open; a null position cancels the open interval by dropping
     * its start entries.
     */
    fun recordPlaybackStop(currentPosition: Long?) {
        if (playbackStopTimes.size == playbackStartTimes.size) return
        if (currentPosition == null) {
            playbackStartTimes.removeAt(playbackStartTimes.size - 1)
            videoStartTimes.removeAt(videoStartTimes.size - 1)
            return
        }
        playbackStopTimes.add(System.currentTimeMillis())
        // A stop position is added only while it trails the start positions, keeping both lists
        // paired by index.
        if (videoStartTimes.size == videoStopTimes.size) return
        if (currentPosition != null) videoStopTimes.add(currentPosition)
    }
}
