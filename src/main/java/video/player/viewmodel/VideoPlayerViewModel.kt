/*
 * Keeps the state of a video player screen: it loads player data and entity details into LiveData
 * as RequestResult states, records playback start and stop times, and sends module progress and
 * completion to the repositories. Entity details go from Loading to Success or Error, and player
 * data is fetched only when a network check passes. Times recorded by markStart and markEnd stay
 * in the shared videoModuleProgressRepo until a progress submission succeeds and clears them.
 * Progress is first sent through a coroutine call, and any exception falls back to the Rx-based
 * save.
 */
package video.player.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.Event2
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.videoPlayer.VideoPlayerBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.IxbeVexModulesRepository
import com.dornerio.tbapp.repo.repositories.VideoModuleProgressRepo
import com.dornerio.tbapp.repo.repositories.VideoPlayerRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VideoPlayerViewModel(
    private val repo: VideoPlayerRepo,
    private val lessonRepo: IxbeVexModulesRepository,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Created per ViewModel rather than passed in, so each instance keeps its own playback
     * timestamps between the mark calls and progress submission.
     */
    private val videoModuleProgressRepo = VideoModuleProgressRepo()

    /**
     * Written only by init, through its success path or its error paths, and read through
     * getVideoResult.
     */
    private val videoResultLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    private val _entityDetailsLiveData = MutableLiveData<RequestResult<CourseModuleResponse>>()
    /**
     * Written only by postProgressEvent and read through getProgressEvents.
     */
    private val progressEventLiveData: MutableLiveData<Event2<Boolean>> = MutableLiveData()

    fun getEntityDetails(
        videoId: String,
        parentId: String,
        parentType: String,
        lessonId: String
    ) {
        // Set on the calling thread before the coroutine starts, so observers see Loading before
        // any result arrives.
        _entityDetailsLiveData.value = RequestResult.Loading(null)
        viewModelScope.launch {
            try {
                val response =
                    videoModuleProgressRepo.getEntityDetails(videoId, parentId, parentType, lessonId)
                // success is compared with true, so a null flag counts as a failure, just like a
                // null response.
                if (response != null && response.success == true) {
                    _entityDetailsLiveData.value = RequestResult.Success(response)
                } else {
                    _entityDetailsLiveData.value = RequestResult.Error(Exception(""))
                }
            } catch (e: Exception) {
                // Exceptions from the repository become an Error state and are not rethrown to the
                // caller.
                _entityDetailsLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun getEntityDetailsLiveData(): LiveData<RequestResult<CourseModuleResponse>> =
        _entityDetailsLiveData

    fun getProgressEvents(): MutableLiveData<Event2<Boolean>> = progressEventLiveData

    fun getVideoResult(): MutableLiveData<RequestResult<Any>> = videoResultLiveData

    /**
     * Called only from init inside its try block, so a failing repository call ends up as an Error
     * in videoResultLiveData.
     */
    private suspend fun initVideoPlayerData(videoPlayerBundle: VideoPlayerBundle) {
        val response = repo.getVideoPlayerData(videoPlayerBundle)
        videoResultLiveData.value = RequestResult.Success(response)
    }

    // region Video Progress submit

    private fun trackModuleProgress(
        classId: String,
        moduleId: String,
        lessonId: String,
        parentId: String,
        parentType: String
    ) {
        // If saveProgressAsync returns null, the safe calls skip the subscription and nothing is
        // sent.
        videoModuleProgressRepo.saveProgressAsync(
            classId,
            moduleId,
            lessonId,
            parentId,
            parentType
        )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                {
                    // Timestamps are cleared only on success, and the empty error handler leaves
                    // them in place.
                    videoModuleProgressRepo.clearTimestamps()
                },
                {
                })
    }

    // endregion

    // region Module Complete

    fun notifyModuleCompletion(
        courseID: String,
        moduleId: String?,
        status: String,
        moduleType: String?,
        entityId: String?
    ) {
        viewModelScope.launch {
            try {
                val userId = lessonRepo.getStudentId()
                // Any other moduleType, including null, goes to entity completion, where the !!
                // assertions throw inside the try, so a null argument skips the call and only
                // prints the stack trace.
                if (moduleType == "class") {
                    lessonRepo.notifyModuleCompletionAsync(
                        courseID,
                        userId,
                        status,
                        moduleId!!
                    )
                } else {
                    lessonRepo.notifyLessonEntityCompletion(
                        entityId!!,
                        status,
                        moduleId!!,
                        courseID,
                        moduleType!!
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // endregion

    // region Public Functions
    fun init(videoPlayerBundle: VideoPlayerBundle) {
        viewModelScope.launch {
            try {
                // With no network, an Error is posted and the repository is never called.
                if (NetworkUtils.isNetworkAvailable(getApplication())) {
                    initVideoPlayerData(videoPlayerBundle)
                } else {
                    videoResultLiveData.value =
                        RequestResult.Error(Throwable("No internet connection"))
                }
            } catch (exc: Exception) {
                videoResultLiveData.value = RequestResult.Error(exc)
            }
        }
    }

    fun markStart(playbackTimeMs: Long?) {
        // Only records the time, and nothing is sent until a progress submission runs.
        videoModuleProgressRepo.recordPlaybackStart(playbackTimeMs)
    }

    fun markEnd(playbackTimeMs: Long?) {
        videoModuleProgressRepo.recordPlaybackStop(playbackTimeMs)
    }

    fun postVideoModuleProgress(
        classId: String,
        moduleId: String,
        lessonId: String,
        parentId: String,
        parentType: String
    ) {
        // GlobalScope is not cancelled when the ViewModel is cleared, so the submission can
        // outlive the screen.
        GlobalScope.launch {
            try {
                videoModuleProgressRepo.postVideoModuleProgress(
                    classId, moduleId, lessonId, parentId, parentType
                )
                // Reached only if the post returns without throwing, and otherwise the timestamps
                // stay for the fallback.
                videoModuleProgressRepo.clearTimestamps()
            } catch (e: Exception) {
                e.printStackTrace()
                // fall back to the Rx-based submission
                trackModuleProgress(classId, moduleId, lessonId, parentId, parentType)
            }
        }
    }

    fun postProgressEvent(shouldSubmit: Boolean) {
        // Uses setValue, so LiveData requires this call on the main thread.
        progressEventLiveData.value = Event2(shouldSubmit)
    }

    // endregion Public Functions
}
