/*
 * Loads video data through a Retrofit service and turns it into lists of mixed item types for
 * display. A single video becomes its info entry plus its first instructor, and doing so records
 * the video's name and first target title in readable properties. Category and exam lookups share
 * one filter that picks at most ten related videos, leaves out the current one, and fills in their
 * display fields.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.ixbeVex.model.VideoInfo
import com.dornerio.tbapp.models.misc.Videos
import com.dornerio.tbapp.models.stateHandling.course.response.Target
import com.dornerio.tbapp.models.video.VideoResponse
import com.dornerio.tbapp.network.BaseRepo
import app.network.api.VideoApi as VideosService
import io.reactivex.Single

class VideoRepo : BaseRepo() {

    private val videosService: VideosService = retrofit.create(VideosService::class.java)

    private val maxVideos = 10
    /**
     * Set as a side effect of fetchVideo's mapping, so it stays null until a video response has
     * been processed.
     */
    var name : String? = null
        private set
    var targetTitle : String? = null
        private set

    fun fetchVideo(videoId: String): Single<ArrayList<Any>> {
        return videosService.getVideo(videoId).map { response ->
            toVideoItems(response)
        }
    }

    fun fetchCategoryVideos(categoryId: String, currentId: String): Single<ArrayList<Any>> {
        return videosService.getVideosByCategory(categoryId).map { videos ->
            collectRelatedVideos(videos, categoryId, currentId)
        }
    }

    fun fetchExamVideos(categoryId: String, currentId: String, examId: String): Single<ArrayList<Any>> {
        return videosService.getVideosByCategoryAndTarget(categoryId, examId).map { videos ->
            collectRelatedVideos(videos, categoryId, currentId)
        }
    }

    /**
     * The list holds up to two items in order: the VideoInfo first, then the instructor; either is
     * dropped when it is missing.
     */
    private fun toVideoItems(response: VideoResponse): ArrayList<Any> {
        val items = ArrayList<Any>()
        buildVideoInfo(response.data)?.let(items::add)
        extractInstructor(response.data)?.let(items::add)
        return items
    }

    private fun buildVideoInfo(entity: Entity): VideoInfo? {
        val examName = entity.tags?.getOrNull(0)?.id
        name = entity.name
        if (!entity.targets.isNullOrEmpty()){
            val target = entity.targets[0] as Target
            targetTitle = target.title
        }
        // No VideoInfo is built unless the first tag has an id, but name and targetTitle are
        // updated either way.
        return examName?.let { VideoInfo(entity.id, entity.statistics.viewCount, entity.name, entity.videoId, it) }
    }

    private fun extractInstructor(entity: Entity): Any? {
        return if (!entity.instructors.isNullOrEmpty()) {
            // Copies the video description into the first instructor's bio before returning it,
            // changing the entity in place.
            entity.instructors?.get(0)?.courseFullBio = entity.description
            entity.instructors?.get(0) as Any
        } else {
            null
        }
    }

    private fun collectRelatedVideos(
        videos: Videos,
        categoryId: String,
        currentId: String
    ): ArrayList<Any> {
        val related = ArrayList<Any>()
        if (videos.data.videos.size != 0) {
            var count = 0
            // Requires an entry for categoryId whenever the map is non-empty. Example: with twelve
            // entities and the current one among the first eleven, ten are added and the loop
            // stops at the twelfth.
            videos.data.videos[categoryId]!!.forEach { entity ->
                if (count < maxVideos) {
                    if (entity.id != currentId) {
                        entity.curTime = videos.curTime
                        entity.setDurationToShow()
                        entity.setYoutubeUrl()
                        related.add(entity)
                        count++
                    }
                } else {
                    // Returns as soon as one more entity is reached after the limit is met,
                    // skipping the rest of the list.
                    return related
                }
            }
        }
        return related
    }
}
