/*
 * Queues video downloads and takes each one through a license request, a DRM session request and a
 * download dialog. Progress and outcomes reach the UI through LiveData. Items enter priorityQueue
 * through enqueueDownload, and the head of the queue is the item being worked on. A later item
 * starts only when the head is polled or removed. currentItem records which item the asynchronous
 * license and DRM callbacks refer to, so they act on whatever item was set most recently. The view
 * model registers itself with the download tracker on creation; Rx work runs on the IO scheduler
 * and results are handled on the main thread.
 */
package app.course.ui

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.Event2
import app.download4.DownloadManagerProvider
import app.download4.DownloadTracker
import app.goalstate.AppPreferences
import messages.MessageHelper
import analytics.attributes.MessageState
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadService
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.VideoDownloadErrorEvent
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.misc.DrmSessionManagerResponse
import com.dornerio.tbapp.models.selvoLia.download.VideoLicenseResponse
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.VideoDownloadDialogParams
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo
import com.dornerio.tbapp.service.VideoDownloadService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.launch
import com.dornerio.tbapp.repo.repositories.getDaysDifference

class VideoDownloadViewModel(
    application: Application,
    private val videoDownloadRepo: VideoDownloadRepo
) : AndroidViewModel(application), DownloadTracker.DownloadListener, DownloadStateListener {

    /**
     * Holds every Rx subscription started here, so onCleared can dispose of them together.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Starts as a plain Any, so the ModuleItemViewType checks in onDownloadStateChanged fail until
     * a real item has been set.
     */
    private var currentItem: Any = Any()

    /**
     * When false, validateExpiry passes every item without reading the pass expiry date.
     */
    private var expiryCheckEnabled = false

    val subscriptionRequiredEvent = MutableLiveData<Event2<Boolean>>()
    val queuedItem = MutableLiveData<ModuleItemViewType>()
    val demoClassEvent = MutableLiveData<ModuleItemViewType>()
    val dialogParams = MutableLiveData<Event2<VideoDownloadDialogParams>>()
    val activeItem = MutableLiveData<ModuleItemViewType>()
    val pendingItem = MutableLiveData<ModuleItemViewType>()
    /**
     * Observers are notified whenever a value is set; only the change matters, not the value it
     * carries.
     */
    val refreshTrigger = MutableLiveData<Any>()
    val moduleIdEvent = MutableLiveData<String>()
    val completedItem = MutableLiveData<ModuleItemViewType>()
    val failedItem = MutableLiveData<ModuleItemViewType>()
    private val drmSessionManagerEvent = MutableLiveData<Event2<Pair<VideoDownloadConfig, DrmSessionManager>>>()
    val drmSessionEvent: LiveData<Event2<Pair<VideoDownloadConfig, DrmSessionManager>>>
        get() = drmSessionManagerEvent

    /**
     * Works first-in first-out despite its name: items are added at the tail, and the head is the
     * item going through the license and download steps.
     */
    private val priorityQueue = LinkedBlockingQueue<ModuleItemViewType>()
    /**
     * The last license received; showDownloadDialog reads its data to build the dialog parameters.
     */
    private var licenseResponse: VideoLicenseResponse? = null

    init {
        DownloadManagerProvider.get(application).getDownloadTracker().addListener(this)
    }

    private fun startDownload(moduleItemViewType: Any) {
        val item = moduleItemViewType as ModuleItemViewType
        // Nothing is requested when the bundle or its courseId is null, and currentItem then stays
        // unchanged. Non-course items send an empty course id and their lessonId; course items
        // send the course id and an empty lesson id.
        item.selvoLiaModuleBundle?.courseId?.let { cid ->
            requestLicense(item.id, if (item.isFromNonCourse) "" else cid, item.parentId, item.parentType, if (item.isFromNonCourse) item.lessonId else "")
            currentItem = moduleItemViewType
        }
    }

    /**
     * Returns true when the check is off. Otherwise a missing expiry date or one with a time value
     * of 0 fails, and any other date passes when getDaysDifference gives zero or more.
     */
    private fun validateExpiry(): Boolean {
        if (!expiryCheckEnabled) {
            return true
        }
        val expiryDate: Date? = AppPreferences.getGlobalPassExpiryDate()
        if (expiryDate == null || expiryDate.getTime() == 0L) return false
        val daysRemaining = DateFormatting.getDaysDifference(expiryDate, Date())
        return daysRemaining >= 0
    }

    fun setExpiryCheckEnabledFlag(enabled: Boolean) {
        expiryCheckEnabled = enabled
    }

    fun enqueueDownload(moduleItemViewType: Any) {
        val item = moduleItemViewType as ModuleItemViewType
        queuedItem.value = item
        item.updatedTs = System.currentTimeMillis()
        // The item is saved with state 6 before it is queued; the save runs asynchronously and
        // triggers a refresh when it finishes.
        upsertDownloadState(item, 6)

        // An empty queue means nothing is in progress, so the item starts at once; otherwise it
        // waits until the items ahead of it leave the queue.
        if (priorityQueue.isEmpty()) {
            priorityQueue.add(item)
            startDownload(moduleItemViewType)
        } else {
            priorityQueue.add(item)
        }
    }

    private fun requestLicense(id: String, courseId: String, parentId: String, parentType: String, lessonId: String) {
        disposables.add(
            videoDownloadRepo.observeLicense(id, courseId, parentId, parentType, lessonId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onLicenseReceived, ::onLicenseError)
        )
    }

    private fun onLicenseReceived(response: VideoLicenseResponse) {
        this.handleLicense(response)
    }

    /**
     * The head of the queue is marked as failed and the next item is started before the error text
     * is shown.
     */
    private fun onLicenseError(throwable: Throwable) {
        advanceQueueAfterFailure()
        MessageHelper.showError(getApplication(), NetworkUtils.getErrorText(getApplication(), throwable))
    }

    private fun upsertDownloadState(item: ModuleItemViewType, downloadState: Int) {
        disposables.add(
            videoDownloadRepo.saveDownload(item, downloadState)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onStateUpserted(item) }, ::ignoreError)
        )
    }

    /**
     * Runs after a successful save, so observers reload and learn which module id changed.
     */
    private fun onStateUpserted(item: ModuleItemViewType) {
        refreshTrigger.value = refreshTrigger
        moduleIdEvent.value = item.id
    }

    private fun ignoreError(t: Throwable) { /* error ignored */ }

    private fun saveVideoState(id: String, state: Int, percentDownloaded: Int) {
        disposables.add(
            videoDownloadRepo.observeVideoStatus(id, state, percentDownloaded)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::ignoreSaveResult, ::ignoreSaveError)
        )
    }

    private fun ignoreSaveResult(id: Int?) { /* save result ignored */ }

    private fun ignoreSaveError(t: Throwable) { /* save error ignored */ }

    /**
     * Starts the download service only when the repository reports offline courses; errors are
     * dropped.
     */
    fun restoreQueue() {
        disposables.add(
            videoDownloadRepo.observeHasOfflineCourses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onRestartResult, ::ignoreRestartError)
        )
    }

    private fun onRestartResult(result: Boolean) {
        if (result) DownloadService.start(getApplication(), VideoDownloadService::class.java)
    }

    private fun ignoreRestartError(t: Throwable) { /* restart error ignored */ }

    /**
     * Stores the license for showDownloadDialog, then requests a DRM session for currentItem, the
     * item last set by startDownload or a listener callback.
     */
    private fun handleLicense(licenseResponse: VideoLicenseResponse) {
        this.licenseResponse = licenseResponse
        requestDrmSession(licenseResponse, currentItem)
    }

    private fun requestDrmSession(licenseResponse: VideoLicenseResponse, moduleItemViewType: Any) {
        // observeDrmSession may return null; then no session is requested and nothing is added to
        // disposables.
        videoDownloadRepo.observeDrmSession(licenseResponse, moduleItemViewType)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { drmSessionResponse ->
                    onDrmSessionSuccess(moduleItemViewType, drmSessionResponse)
                },
                { throwable ->
                    onDrmSessionError(moduleItemViewType, throwable)
                },
                {
                    // Intentionally empty
                }
            )
            ?.let { disposables.add(it) }
    }

    /**
     * A true result means the video is already fully downloaded, so the list is refreshed instead
     * of a dialog being shown.
     */
    private fun onDrmSessionSuccess(moduleItemViewType: Any, drmSessionResponse: DrmSessionManagerResponse) {
        val shouldShowDialog = showDownloadDialog(drmSessionResponse, moduleItemViewType as ModuleItemViewType)
        if (shouldShowDialog) {
            refreshTrigger.value = refreshTrigger
            moduleIdEvent.value = drmSessionResponse.videoId
        }
    }

    private fun onDrmSessionError(moduleItemViewType: Any, throwable: Throwable) {
        // A missing-scheme-data failure is reported to analytics with the item id and course name,
        // and the item is removed from the download service before the queue moves on. Any other
        // error shows its own message and then moves on.
        if (throwable is DefaultDrmSessionManager.MissingSchemeDataException) {
            val item = moduleItemViewType as ModuleItemViewType
            Analytics.trackEvent(
                VideoDownloadErrorEvent(buildErrorReport(item, throwable)),
                getApplication()
            )

            DownloadManagerProvider.get(getApplication())
                .getDownloadTracker().removeDownloadFromService(item.id)

            MessageHelper.showError(getApplication(), "There seems to be some connection problem. Retry again in sometime.")
            advanceQueueAfterFailure()
        } else {
            MessageHelper.showError(getApplication(), throwable.message)
            advanceQueueAfterFailure()
        }
    }

    private fun buildErrorReport(
        moduleItemViewType: ModuleItemViewType,
        e: Throwable
    ): MessageState {
        val messageState = MessageState()
        messageState.recipient = moduleItemViewType.id
        messageState.sender = moduleItemViewType.courseName
        messageState.message = extractDrmErrorMessage(e)

        return messageState
    }

    /**
     * Returns the text between the first and second dollar signs, or the default when there is no
     * message or no dollar sign. Example: "Outer$Inner$x" gives "Inner", and "abc$" gives an empty
     * string because split keeps the trailing empty part.
     */
    private fun extractDrmErrorMessage(e: Throwable): String {
        var firstMsgAfterSymbolDollar: String = "drm session exception"

        val errorMessage = e.message
        if (!errorMessage.isNullOrEmpty() && errorMessage.contains("$")) {
            val messages = errorMessage.split("$");
            firstMsgAfterSymbolDollar = if (messages.size > 1) messages[1] else firstMsgAfterSymbolDollar;
        }

        return firstMsgAfterSymbolDollar
    }

    private fun showDownloadDialog(drmSessionManagerResponse: DrmSessionManagerResponse, item: ModuleItemViewType): Boolean {
        // Returns true without touching dialogParams when the tracked download state is already
        // completed.
        if (videoDownloadRepo.getDownloadState(item.id) == Download.STATE_COMPLETED) return true

        val bitRate = drmSessionManagerResponse.bitRate
        // No dialog is emitted if no license has been received yet.
        this.licenseResponse?.let {
            val params = VideoDownloadDialogParams(
                it.data.id,
                bitRate,
                it.data.manifestUrl,
                item,
                it.data.downloadSizes
            )
            dialogParams.value = Event2(params)
        }
        return false
    }

    /**
     * The !! throws on a null item; resumeDownloads is called on the tracker before currentItem
     * changes.
     */
    override fun onDownloadFailed(moduleItemViewType: Any?) {
        DownloadManagerProvider.get(getApplication()).getDownloadTracker().resumeDownloads()
        currentItem = moduleItemViewType!!
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Called on every tracker change: drops the queue head and starts the next item, if any.
     * Example: queue [A, B] becomes [B], and B's license is requested.
     */
    private fun advanceQueue() {
        if (priorityQueue.isEmpty()) return

        priorityQueue.poll()

        if (priorityQueue.isNotEmpty()) startDownload(priorityQueue.peek())
    }

    /**
     * Works like advanceQueue, except the dropped head is first marked with state -1, both on the
     * item and in the repository.
     */
    private fun advanceQueueAfterFailure() {
        if (priorityQueue.isEmpty()) return

        val item = priorityQueue.poll()
        item.downloadState = -1
        upsertDownloadState(item, -1)

        if (priorityQueue.isNotEmpty()) startDownload(priorityQueue.peek())
    }

    /**
     * Removes the item from the download service and from the repository, then makes it
     * currentItem.
     */
    override fun onDownloadStarted(moduleItemViewType: Any?) {
        val item = moduleItemViewType as ModuleItemViewType

        DownloadManagerProvider.get(getApplication()).getDownloadTracker().removeDownloadFromService(item.id)

        videoDownloadRepo.removeDownload(moduleItemViewType)

        currentItem = moduleItemViewType
    }

    override fun onDownloadPaused(moduleItemViewType: Any?) {
        val item = moduleItemViewType as ModuleItemViewType
        activeItem.value = item

        // onDownloadRemoved marks the item -1 and takes it out of the queue if it is there; the
        // tracker removal and a second -1 save follow.
        onDownloadRemoved(item.id)

        DownloadManagerProvider.get(getApplication()).getDownloadTracker()
            .removeDownload(item.id)

        upsertDownloadState(item, -1)

        currentItem = moduleItemViewType
    }

    /**
     * Repeats startDownload's license request without touching the queue, so a resumed item is not
     * added again.
     */
    override fun onDownloadResumed(moduleItemViewType: Any?) {
        val item = moduleItemViewType as ModuleItemViewType
        item.selvoLiaModuleBundle?.courseId?.let { cId ->
            requestLicense(item.id, if (item.isFromNonCourse) "" else cId, item.parentId, item.parentType, if (item.isFromNonCourse) item.lessonId else "")
            currentItem = moduleItemViewType
        }
    }

    override fun onDownloadCancelled(moduleItemViewType: Any?) {
        DownloadManagerProvider.get(getApplication()).getDownloadTracker().pauseDownloads()

        currentItem = moduleItemViewType!!
    }

    override fun onDownloadRemoved(id: String?) {
        // Matches the last queue entry with this id; the fallback item has an empty id, which
        // means no match, so nothing is saved or started.
        val downloadItem = priorityQueue.lastOrNull { it.id == id } ?: ModuleItemViewType()

        if (downloadItem.id.isNotEmpty()) {
            upsertDownloadState(downloadItem, -1)
            priorityQueue.remove(downloadItem)

            if (priorityQueue.isNotEmpty()) startDownload(priorityQueue.peek())
        }
    }

    /**
     * Completion and failure are credited to currentItem, not looked up by id. Every call,
     * whatever the state, saves the state and percentage for the id and triggers a refresh.
     */
    override fun onDownloadStateChanged(id: String, state: Int, percentDownloaded: Int) {
        val item = currentItem

        when {
            state == Download.STATE_COMPLETED && item is ModuleItemViewType -> {
                completedItem.value = item
            }
            state == Download.STATE_FAILED -> {
                if (currentItem is ModuleItemViewType)
                    failedItem.value = currentItem as ModuleItemViewType
            }
            else -> {
                // No-op
            }
        }

        saveVideoState(id, state, percentDownloaded)

        refreshTrigger.value = refreshTrigger
        moduleIdEvent.value = id
    }

    override fun onDownloadsChanged() {
        advanceQueue()
    }

    /**
     * Checks before queuing: a failed expiry check sends a subscription event carrying false, and
     * a demo class without mobile verification goes to demoClassEvent. Every other item is
     * enqueued.
     */
    override fun onDownloadCompleted(moduleItemViewType: Any?) {
        val expiryValid = validateExpiry()
        if (!expiryValid) {
            subscriptionRequiredEvent.value = Event2(false)
        } else {
            val item = moduleItemViewType as ModuleItemViewType
            if (item.isDemoClass && !AppPreferences.isMobileVerified()) {
                demoClassEvent.value = item
            } else {
                enqueueDownload(moduleItemViewType)
            }
        }
    }

    /**
     * Runs on viewModelScope, so it is cancelled with the view model; a null session sends no
     * event, and exceptions are only logged.
     */
    fun fetchDrmSessionForDownloadedVideo(videoDownloadConfig: VideoDownloadConfig) {
        viewModelScope.launch {
            try {
                val drmSessionManager = videoDownloadRepo.createDrmSession(videoDownloadConfig)
                if (drmSessionManager != null) drmSessionManagerEvent.value = Event2(Pair(videoDownloadConfig, drmSessionManager))
            } catch (e: Exception) {
                Log.d("DRM_EXC", "${e.message ?: e.toString()}")
            }
        }
    }

    /** The latest item whose download completed, as the notes screen observes it. */
    fun getDownloadStatusLiveData(): LiveData<ModuleItemViewType> = completedItem
}
