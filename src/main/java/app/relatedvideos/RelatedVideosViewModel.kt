/*
 * Loads one video by id and then its related videos, and exposes the results, the video's URL and
 * errors as LiveData. loadVideo stores the id and fetches on the IO scheduler, and the result goes
 * to handleVideoList. handleVideoList resets items, posts the list and, for each VideoInfo, posts
 * its URL and fetches related videos by category. appendRelatedVideos adds a header string and the
 * related items to items, then posts the whole list to relatedVideos. Every value is set with
 * postValue, so the callbacks may run off the main thread.
 */
package app.relatedvideos

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.YouTubeIdExtractor
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.FreeVideoWatchedEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.FreeVideoWatchedEventAttributes
import com.dornerio.tbapp.models.ixbeVex.model.VideoInfo
import com.dornerio.tbapp.repo.repositories.VideoRepo
import com.dornerio.tbapp.resource_module.R
import java.util.ArrayList
import io.reactivex.schedulers.Schedulers

@SuppressLint("CheckResult")
class RelatedVideosViewModel(private val context: Context) : ViewModel() {
    private val repository = VideoRepo()

    init {
        YouTubeIdExtractor()
    }

    private val youtubeUrl = MutableLiveData<String>()
    private val relatedVideos = MutableLiveData<ArrayList<Any>>()
    private val videoList = MutableLiveData<ArrayList<Any>>()
    private val loading = MutableLiveData<Boolean>()
    private val error = MutableLiveData<Throwable>()
    /**
     * Set by loadVideo before the fetch and passed to both kinds of related-video fetch.
     */
    private var videoId = ""
    /**
     * Reached only after handleVideoList, which creates it first. Related results are appended to
     * it, so it accumulates across batches.
     */
    private lateinit var items: ArrayList<Any>

    private fun onVideoListLoaded(examId: String, t: ArrayList<Any>?) {
        handleVideoList(t, examId)
    }

    private fun onVideoListError(throwable: Throwable) {
        error.postValue(throwable)
    }

    private fun fetchRelatedVideos(categoryId: String, examId: String) {
        // The literal string "null", not a null reference, selects the category fetch instead of
        // the exam fetch.
        if (examId != "null")
            repository.fetchExamVideos(categoryId, videoId, examId)
                .subscribe({ list -> onRelatedLoadedWithId(list) },
                    { throwable -> onRelatedErrorWithId(throwable) })
        else
            repository.fetchCategoryVideos(categoryId, videoId)
                .subscribe({ list -> onRelatedLoaded(list) },
                    { throwable -> onRelatedError(throwable) })
    }

    private fun onRelatedLoadedWithId(t: ArrayList<Any>) {
        appendRelatedVideos(t)
    }

    private fun onRelatedErrorWithId(throwable: Throwable) {
        error.postValue(throwable)
    }

    private fun onRelatedLoaded(t: ArrayList<Any>) {
        appendRelatedVideos(t)
    }

    private fun onRelatedError(throwable: Throwable) {
        error.postValue(throwable)
    }

    /**
     * items starts as a copy of the videos. A null list posts null to videoList and starts no
     * related fetch. Each VideoInfo starts its own related fetch, so two VideoInfo entries append
     * two batches.
     */
    private fun handleVideoList(videos: ArrayList<Any>?, examId: String) {
        items = arrayListOf()
        videos?.let { items.addAll(videos) }
        videoList.postValue(videos)
        videos?.forEach {
            if (it is VideoInfo) {
                youtubeUrl.postValue(it.youtubeUrl)
                fetchRelatedVideos(it.categoryId, examId)
            }
        }
    }

    /**
     * An empty result adds no header, but relatedVideos is still posted. For example, a list
     * holding one video plus two related results becomes the video, the header text, then both
     * results.
     */
    private fun appendRelatedVideos(relatedVideos: ArrayList<Any>) {
        val hasRelatedVideos = relatedVideos.isNotEmpty()
        if (hasRelatedVideos) {
            items.add(context.getString(R.string.next_videos))
            items.addAll(relatedVideos)
        }
        this.relatedVideos.postValue(items)
    }

    fun getRelatedVideos(): MutableLiveData<ArrayList<Any>> {
        return relatedVideos
    }


    fun getError(): MutableLiveData<Throwable> {
        return error
    }

    fun loadVideo(videoId: String, examId: String) {
        this.videoId = videoId
        // Both subscribeOn and observeOn use the IO scheduler, so the callbacks run off the main
        // thread and rely on postValue.
        repository.fetchVideo(videoId).subscribeOn(Schedulers.io())?.observeOn(Schedulers.io())
            ?.subscribe(
                { list -> onVideoListLoaded(examId, list) },
                { throwable -> onVideoListError(throwable) }
            )
    }

    fun getVideoList(): MutableLiveData<ArrayList<Any>> {
        return videoList
    }


    fun getYoutubeUrl(): MutableLiveData<String> {
        return youtubeUrl
    }

    fun getLoading(): MutableLiveData<Boolean> {
        return loading
    }

    /**
     * Builds a free-video-watched event for the screen "Videos Module - Videos". The target and
     * entity name come from the repository and are set only when non-null; the name is also used
     * as the click text.
     */
    fun trackFreeVideoWatched(videoId: String) {
        val videoWatchedParams = FreeVideoWatchedEventAttributes()
        videoWatchedParams.setEntityID(videoId)
        videoWatchedParams.setScreen("Videos Module - Videos")
        val targetPageViews = repository.targetTitle
        val entityName = repository.name
        targetPageViews?.let { videoWatchedParams.setTarget(targetPageViews) }
        entityName?.let { videoWatchedParams.setEntityName(entityName) }
        entityName?.let { videoWatchedParams.setClickText(entityName) }
        val freeVideoWatchedEvent = FreeVideoWatchedEvent(videoWatchedParams)
        Analytics.trackEvent(freeVideoWatchedEvent, context)
    }
}
