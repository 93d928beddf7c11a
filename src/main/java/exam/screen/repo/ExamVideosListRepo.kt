/*
 * Loads an exam target's live videos, popular videos and video categories and merges them into one
 * mixed list for a video screen. getVideosList starts the three ExamRepo requests concurrently on
 * the IO dispatcher and waits for all of them. buildDalvoLorList then turns each Video into an
 * Entity through the two mapping extensions. It appends sections in a fixed order: a LiveVideo
 * block, a PopularVideo block, then every category as its own item. getTargetDetails is a separate
 * IO-bound pass-through to ExamRepo.
 */
package exam.screen.repo

import android.content.res.Resources

import com.dornerio.tbapp.models.exam.examVideos.models.DalvoLorListReponse
import com.dornerio.tbapp.models.exam.examVideos.models.LiveVideo
import com.dornerio.tbapp.models.exam.examVideos.models.PopularVideo
import com.dornerio.tbapp.models.exam.liveVideosReponse.LiveVideoResponse
import com.dornerio.tbapp.models.exam.liveVideosReponse.Video
import com.dornerio.tbapp.models.exam.popularVideosReponse.PopularVideosResponse
import com.dornerio.tbapp.models.exam.videoCategoryResponse.VideoCategoryResponse
import com.dornerio.tbapp.models.ixbeVex.model.AspectRatio
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.ixbeVex.model.LearningType
import com.dornerio.tbapp.models.ixbeVex.model.Statistics
import com.dornerio.tbapp.network.BaseRepo

import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ExamVideosListRepo(resource: Resources) : BaseRepo() {

    /**
     * Every network call goes through this ExamRepo, built from the same Resources; this class
     * only coordinates calls and maps results.
     */
    private val examRepo = ExamRepo(resource)
    private val examListData = ArrayList<Any>()

    /**
     * Converts a live video to the Entity shape; fields the response lacks get fresh defaults
     * (empty AspectRatio, LearningType, Statistics), blank-space strings, index 0 and zero watch
     * progress, while both id and videoId take _id.
     */
    private fun Video.toLiveEntity() = Entity().apply {
        this.aspectRatio = AspectRatio()
        this.id = _id
        this.name = this@toLiveEntity.name
        this.description = this@toLiveEntity.description
        this.courses = this@toLiveEntity.courses as List<Nothing>
        this.type = this@toLiveEntity.type
        this.embedChat = this@toLiveEntity.embedDisqus
        this.url = this@toLiveEntity.url
        this.videoId = _id
        this.m3u8 = this@toLiveEntity.m3u8
        this.updatedOn = this@toLiveEntity.updatedOn
        this.createdOn = this@toLiveEntity.createdOn
        this.learningType = LearningType()
        this.note = "  "
        this.languages = this@toLiveEntity.languages
        this.availableFrom = this@toLiveEntity.availableFrom
        this.servesOn = this@toLiveEntity.servesOn
        this.className = this@toLiveEntity.isInClass
        this.resourceUrls = this@toLiveEntity.resourceUrls
        this.instructors = this@toLiveEntity.instructors
        this.startTime = this@toLiveEntity.startTime
        // endTime is filled from availableTill.
        this.endTime = this@toLiveEntity.availableTill
        this.duration = this@toLiveEntity.duration
        this.hostingMedium = this@toLiveEntity.hostingMedium
        this.tags = this@toLiveEntity.tags
        this.statistics = Statistics()
        this.curTime = "  "
        this.searchPage = "  "
        this.searchId = "  "
        this.isLastItem = false
        this.index = 0
        // durationToShow is only the raw number as text, so a duration of 120 becomes "120".
        this.durationToShow = this@toLiveEntity.duration.toString()
        this.state = "  "
        this.youtubeUrl = this@toLiveEntity.url
        this.watchProgress = 0L
    }

    /**
     * Matches toLiveEntity field for field; if both lists must stay consistent, a change to one
     * mapping has to be copied to the other.
     */
    private fun Video.toPopularEntity() = Entity().apply {
        this.aspectRatio = AspectRatio()
        this.id = _id
        this.name = this@toPopularEntity.name
        this.description = this@toPopularEntity.description
        this.courses = this@toPopularEntity.courses as List<Nothing>
        this.type = this@toPopularEntity.type
        this.embedChat = this@toPopularEntity.embedDisqus
        this.url = this@toPopularEntity.url
        this.videoId = _id
        this.m3u8 = this@toPopularEntity.m3u8
        this.updatedOn = this@toPopularEntity.updatedOn
        this.createdOn = this@toPopularEntity.createdOn
        this.learningType = LearningType()
        this.note = "  "
        this.languages = this@toPopularEntity.languages
        this.availableFrom = this@toPopularEntity.availableFrom
        this.servesOn = this@toPopularEntity.servesOn
        this.className = this@toPopularEntity.isInClass
        this.resourceUrls = this@toPopularEntity.resourceUrls
        this.instructors = this@toPopularEntity.instructors
        this.startTime = this@toPopularEntity.startTime
        this.endTime = this@toPopularEntity.availableTill
        this.duration = this@toPopularEntity.duration
        this.hostingMedium = this@toPopularEntity.hostingMedium
        this.tags = this@toPopularEntity.tags
        this.statistics = Statistics()
        this.curTime = "  "
        this.searchPage = "  "
        this.searchId = "  "
        this.isLastItem = false
        this.index = 0
        this.durationToShow = this@toPopularEntity.duration.toString()
        this.state = "  "
        this.youtubeUrl = this@toPopularEntity.url
        this.watchProgress = 0L
    }

    /**
     * The returned list holds the live section, then the popular section, then the categories; the
     * three raw responses are returned with it.
     */
    private fun buildDalvoLorList(
        popularVideosResponse: PopularVideosResponse,
        liveVideoResponse: LiveVideoResponse,
        videoCategoryResponse: VideoCategoryResponse
    ): DalvoLorListReponse {

        val dalvoLorList: ArrayList<Any> = ArrayList()
        val liveVideoEntityList: ArrayList<Entity> = ArrayList()
        val popularEntityList: ArrayList<Entity> = ArrayList()

        videoCategoryResponse.data.categories

        for (video in liveVideoResponse.data.videos) {
            if (liveVideoResponse.data.videos.isNotEmpty())
                liveVideoEntityList.add(video.toLiveEntity())
        }
        if (liveVideoEntityList.isNotEmpty())
            // An empty live response adds no section, so the list can start with popular videos or
            // categories; the block keeps the live response's curTime.
            dalvoLorList.add(LiveVideo(liveVideoEntityList, liveVideoResponse.curTime))

        for (video in popularVideosResponse.data.videos)
            popularEntityList.add(video.toPopularEntity())
        if (popularEntityList.isNotEmpty())
            dalvoLorList.add(PopularVideo(popularEntityList, popularVideosResponse.curTime))

        if (videoCategoryResponse.data.categories != null) {
            for (category in videoCategoryResponse.data.categories)
                // Each category is a separate list item, so 2 live videos, no popular videos and 4
                // categories give 5 items: one LiveVideo block plus 4 categories.
                dalvoLorList.add(category)
        }

        return DalvoLorListReponse(
            popularVideosResponse,
            liveVideoResponse,
            videoCategoryResponse,
            dalvoLorList
        )
    }


    suspend fun getTargetDetails(targetId: String) = withContext(ioDispatcher) {
        examRepo.fetchExamDetails(targetId)
    }

    suspend fun getVideosList(targetId: String) = withContext(ioDispatcher) {
        // All three requests run at once inside the withContext scope; if one fails, the scope
        // cancels the others and the exception is rethrown to the caller.
        val liveVideoResponse = async { examRepo.fetchLiveVideos(targetId) }
        val popularVideosResponse = async { examRepo.fetchPopularVideos(targetId) }
        val videoCategoryResponse = async { examRepo.fetchVideoCategory(targetId) }
        // Popular is passed first to match buildDalvoLorList's parameter order, though the live
        // section still comes first in the list.
        buildDalvoLorList(popularVideosResponse.await(), liveVideoResponse.await(), videoCategoryResponse.await())
    }
}
