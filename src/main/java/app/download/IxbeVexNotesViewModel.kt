/*
 * Holds the state for a notes screen: module details, the attachment list, entity data, and the
 * results of completion, progress and read requests, each published through LiveData. Network
 * calls run either as coroutines in viewModelScope or as RxJava streams subscribed on the io
 * scheduler and observed on the main thread. The RxJava subscriptions collect in one
 * CompositeDisposable, which onCleared clears. moduleDetails, filled by the two details fetches,
 * is the source the attachment list is built from, so a details fetch must finish before the
 * rating footer can be appended. The public wrappers near the end forward to the internal methods.
 */
package app.download

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.PdfViewerScreenDurationResponseBody
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.ReadNoteRequest
import com.dornerio.tbapp.models.ixbeVex.model.IxbeVexEntities
import com.dornerio.tbapp.models.ixbeVex.model.moduleUpdate.ModuleUpdate
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseRepository
import com.dornerio.tbapp.repo.repositories.IxbeVexModulesRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import drariro.RatingNotes

class IxbeVexNotesViewModel(
    private val repository: IxbeVexModulesRepository,
    private val courseRepository: CourseRepository,
) : ViewModel() {

    val entitiesResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    /**
     * Receives both the success value and the throwable from markModuleComplete, so observers must
     * check the type of what arrives.
     */
    val updateResult: MutableLiveData<Any> = MutableLiveData()
    val moduleDetailsResult = MutableLiveData<RequestResult<Any>>()
    val notesPdfResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    val moduleProgressResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    internal val notesResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    /**
     * The attachment list shown on screen, possibly ending with a RatingNotes footer; it is null
     * when the module details carry no PDF list.
     */
    val pdfList = MutableLiveData<List<Any>?>()
    internal var entities: IxbeVexEntities? = null
    private val disposables = CompositeDisposable()
    internal var moduleDetails: CourseModuleDetailsData? = null
        set(value) {
            // A null assignment is ignored and the last non-null details stay, so
            // setModuleDetails(null) leaves moduleDetails unchanged.
            value?.run { field = this }
        }
    fun fetchCourseSpecificEntity(
        courseId: String,
        moduleId: String,
        projection: String,
        lessonId: String,
    ) {
        viewModelScope.launch {
            try {
                // Loading is set on the main thread before the suspending call, so observers see
                // Loading first and then Success or Error.
                moduleDetailsResult.value = RequestResult.Loading("loading")
                val data = courseRepository.getCourseEntitySpecificResponse(
                        courseId,
                        moduleId,
                        projection,
                        lessonId,
                )
                // Stored before Success is published, so an observer reacting to Success can
                // already read getModuleDetails().
                moduleDetails = data
                moduleDetailsResult.value = RequestResult.Success(data)
            } catch (e: Exception) {
                moduleDetailsResult.postValue(RequestResult.Error(e))
            }
        }
    }

    internal fun fetchIxbeVexEntities(
        id: String,
        courseId: String,
    ) {
        // When the repository returns null, no request runs and entitiesResult keeps its value;
        // otherwise the subscription goes into disposables so that onCleared disposes it.
        repository.getIxbeVexEntities(id, courseId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                {
                    // The response's curTime is copied into nextActivity before the entity is
                    // stored and published.
                    entities = updateNextActivityTime(it)
                    entities?.let {
                        entitiesResult.value = RequestResult.Success(it)
                    }
                },
                {
                    it?.run { entitiesResult.value = RequestResult.Error(this) }
                },
            )?.let { disposables.add(it) }
    }

    internal fun fetchFeedbackData(moduleId: String) {
        viewModelScope.launch {
            try {
                val feedbackData = courseRepository.getCourseFeedbackData(moduleId)
                // The footer is appended only when the module has no feedback yet (null or empty);
                // a failure is only logged and the list is left unchanged.
                if (feedbackData.isNullOrEmpty()) {
                    appendFooterToPdfList()
                }
            } catch (e: Exception) {
                Log.d("Feedback_ERROR", e.message.toString())
            }
        }
    }

    private fun updateNextActivityTime(it: IxbeVexEntities?): IxbeVexEntities {
        // The argument must be non-null, because !! throws NullPointerException otherwise.
        it!!
        if (it.data.nextActivity != null) {
            it.data.nextActivity.curTime = it.curTime
        }
        return it
    }

    internal fun fetchNotesForNonCourse(
        notesId: String,
        lessonId: String,
        parentType: String,
        parentId: String,
    ) {
        viewModelScope.launch {
            try {
                moduleDetailsResult.value = RequestResult.Loading("load")
                val data = repository.getNotesForNonCourseEntity(
                        notesId,
                        lessonId,
                        parentType,
                        parentId,
                )
                moduleDetails = data
                moduleDetailsResult.value = RequestResult.Success(data)
            } catch (e: Exception) {
                moduleDetailsResult.value = RequestResult.Error(e)
            }
        }
    }

    internal fun appendFooterToPdfList() {
        // The list is rebuilt from the pdfList in moduleDetails on each call, not from the current
        // pdfList value, so repeated calls still end with one footer: three PDFs give four items
        // each time. If moduleDetails, its entity or its pdfList is null, pdfList becomes null.
        val list = moduleDetails?.entity?.pdfList?.toMutableList()
        list?.add(RatingNotes())
        pdfList.value = list
    }

    internal fun markModuleComplete(
        pid: String,
        eid: String,
    ) {
        // Sends the user id stored in AppPreferences and the fixed status "complete" for the given
        // pid and eid.
        repository
            .observeModuleCompletion(
                    pid,
                    AppPreferences.getUserId(),
                    "complete",
                    eid,
            )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                {
                    it?.run { updateResult.value = it }
                },
                {
                    it?.run { updateResult.value = it }
                },
            )?.let { disposables.add(it) }
    }

    internal fun postLessonModuleProgress(
        lessonId: String,
        parentId: String,
        status: String,
        moduleId: String,
        parentType: String,
    ) {
        viewModelScope.launch {
            try {
                // The repository receives the arguments in a different order from this method's
                // parameters: lessonId, status, moduleId, parentId, parentType.
                moduleProgressResult.value = RequestResult.Success(
                    repository.notifyLessonEntityCompletion(
                        lessonId,
                        status,
                        moduleId,
                        parentId,
                        parentType,
                    ),
                )
            } catch (e: Exception) {
                moduleProgressResult.value = RequestResult.Error(e)
            }
        }
    }

    fun postModuleScreenTime(
        classId: String,
        moduleId: String,
        seconds: Int,
        pType: String,
        lessonId: String,
    ) {
        viewModelScope.launch {
            try {
                val pdfViewerScreenDurationResponseBody =
                    PdfViewerScreenDurationResponseBody(
                            classId,
                            moduleId,
                            seconds,
                            pType,
                            lessonId,
                    )
                // The response is discarded and any failure is only printed, so no LiveData
                // changes for screen-time posts.
                repository.postPDFViewerScreenTimeDuration(
                        pdfViewerScreenDurationResponseBody,
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * read notes pdf api call
     * @param readNoteRequest note request
     */
    fun readNotesPdf(readNoteRequest: ReadNoteRequest) {
        viewModelScope.launch {
            try {
                notesPdfResult.value = RequestResult.Loading("")
                val resultCard: PostResponseBody = repository.readNotesPdf(
                        readNoteRequest,
                )
                // A response whose success is false or null posts an error.
                if (resultCard.success == true) {
                    notesPdfResult.value = RequestResult.Success(true)
                } else {
                    notesPdfResult.value = RequestResult.Error(Exception("Read note request failed"))
                }
            } catch (e: Exception) {
                notesPdfResult.value = RequestResult.Error(e)
            }
        }
    }

    internal fun removeFooterFromPdfList() {
        // Drops whatever item is last, which is the footer only after appendFooterToPdfList has
        // run. A null list stays null, and removeAt(size - 1) needs at least one item.
        pdfList.value = pdfList.value?.toMutableList()?.run {
            removeAt(size - 1)
            this
        }
    }

    // The names the notes screen reads and calls, each handing on to the member above it matches.
    fun getModuleDetailsLiveData(): LiveData<RequestResult<Any>> = moduleDetailsResult

    /**
     * Null becomes an empty list; being a derived LiveData, it only recomputes while it is
     * observed.
     */
    fun getAttachmentsLiveData(): LiveData<List<Any>> = pdfList.map { it ?: emptyList() }

    fun getIxbeVexEntitiesLiveData(): LiveData<RequestResult<Any>> = entitiesResult

    /** The result of marking a note read (markNoteRead). */
    fun getUpdateResultLiveData(): LiveData<RequestResult<Any>> = notesPdfResult

    fun getIxbeVexEntities(): IxbeVexEntities? = entities

    fun getModuleDetails(): CourseModuleDetailsData? = moduleDetails

    fun setModuleDetails(details: CourseModuleDetailsData?) {
        moduleDetails = details
    }

    fun markNoteRead(readNoteRequest: ReadNoteRequest) = readNotesPdf(readNoteRequest)

    fun fetchModuleDetails(courseId: String, moduleId: String, projection: String, lessonId: String) =
        fetchCourseSpecificEntity(courseId, moduleId, projection, lessonId)

    fun fetchLessonModuleDetails(notesId: String, lessonId: String, parentType: String, parentId: String) =
        fetchNotesForNonCourse(notesId, lessonId, parentType, parentId)

    /**
     * productId and entityId become the pid and eid of markModuleComplete.
     */
    fun markEntityVisited(productId: String, entityId: String) = markModuleComplete(productId, entityId)

    fun updateLessonProgress(lessonId: String, parentId: String, status: String, moduleId: String, parentType: String) =
        postLessonModuleProgress(lessonId, parentId, status, moduleId, parentType)

    fun postWatchDuration(classId: String, moduleId: String, seconds: Int, pType: String, lessonId: String) =
        postModuleScreenTime(classId, moduleId, seconds, pType, lessonId)

    /** Feedback given: the rating footer leaves the list. */
    fun onFeedbackSubmitted() = removeFooterFromPdfList()

    /** A PDF closed: the footer is added if the module has no feedback yet. */
    fun onPdfClosed(moduleId: String) = fetchFeedbackData(moduleId)

    override fun onCleared() {
        // clear() disposes the RxJava subscriptions, while coroutines in viewModelScope are
        // cancelled by ViewModel itself.
        disposables.clear()
        super.onCleared()
    }
}
