/*
 * Exposes course screen state as LiveData. Each fetch or action calls a repository method, runs
 * the RxJava chain on the io scheduler, observes on the main thread, and writes the result into a
 * LiveData field; several methods write the Throwable into that same field. Module loading has two
 * stages. The first stage gets a list from CourseRepository, and the second splits that list's
 * first two items into Singles for CourseModuleRepository, posting Loading, Success or Error to
 * getModuleList. Module registration and next-activity lookups use coroutines in viewModelScope
 * instead.
 */
package app.brirerix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.SearchClickBody
import app.core.Event
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.demo.BrireRixResponse
import com.dornerio.tbapp.models.course.demo.NextActivityData
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import com.dornerio.tbapp.models.course.overview.CourseOverview
import com.dornerio.tbapp.models.ixbeVex.modulesList.ClassProgress
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.repo.repositories.CourseMetaStore
import com.dornerio.tbapp.repo.repositories.CourseModuleRepository
import com.dornerio.tbapp.repo.repositories.CourseRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

/**
 * id is fixed for this instance and is used wherever a method takes no courseId argument;
 * brireRixRepo serves only the second module-list stage.
 */
class CourseViewModel(
    private val repo: CourseRepository,
    private val id: String,
    private val brireRixRepo: CourseModuleRepository
) : ViewModel() {

    /**
     * Typed Any because fetchCourseOverview writes either a CourseResponse or a Throwable here.
     */
    val courseData = MutableLiveData<Any>()
    val courseOverview = MutableLiveData<Any>()
    /**
     * Receives either the requestNewBatch value or its Throwable, so observers must check the
     * runtime type.
     */
    val enrollData = MutableLiveData<Any>()
    /**
     * Written by both checkEnrollment and reenrollCourse: true on success, false on any error. An
     * observer can't tell which call produced the value.
     */
    val enrollStatus = MutableLiveData<Boolean>()
    val tbPassData = MutableLiveData<Any>()
    /**
     * For fetchShareLink, this moves from Loading to Success, carrying the fetched string, or to
     * Error.
     */
    val postRequestResult = MutableLiveData<RequestResult<Any>>()
    val booleanFlag = MutableLiveData<Boolean>()
    val stringData = MutableLiveData<String>()

    /**
     * Holds either the fetchModuleList result or its Throwable.
     */
    val moduleListData = MutableLiveData<Any>()
    /**
     * Lazy, so it is created on first use. It holds the postEntityEvent subscriptions so that
     * onCleared can dispose them.
     */
    private val disposables by lazy { CompositeDisposable() }
    /**
     * Each state posted here is a new Event wrapping a RequestResult.
     */
    val getModuleList = MutableLiveData<Event<RequestResult<Any>>>()
    val courseResponse = MutableLiveData<CourseResponse>()

    val nextActivityData = MutableLiveData<NextActivityData>()       // latest next activity
    val registerModuleResponseMLD = MutableLiveData<RequestResult<Any>>() // result of registerModule{Entity}

    /**
     * Only the outcome of repo.enrollCourse matters here: the emitted value is discarded, and any
     * error maps to false.
     */
    fun checkEnrollment(courseId: String) {
        repo.enrollCourse(courseId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                enrollStatus.value = true
            }, {
                enrollStatus.value = false
            })

    }
    /**
     * The result and errors are both dropped. The subscription is kept only so that onCleared can
     * dispose it.
     */
    fun postEntityEvent(eventClickBody: SearchClickBody) {
        val ent = repo.postEntityEvent(eventClickBody)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                // No-op
            }, {
                // Errors are ignored
            })
        // If repo.postEntityEvent returns null, the chain is null and nothing is added.
        ent?.let { disposables.add(it) }
    }

    /**
     * The requestNewBatch value or error lands in enrollData unchanged.
     */
    fun enrollCourse(courseId: String) {
        repo.requestNewBatch(courseId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                enrollData.value = it
            }, {
                enrollData.value = it
            })

    }

    /**
     * Any Exception thrown by the activity's startPayment is caught and discarded, so callers get
     * no signal of the outcome.
     */
    fun startPayment(activity: BasePaymentActivity, courseResponse: CourseResponse) {
        try {
            activity.startPayment(courseResponse)
        } catch (e: Exception) {
        }
    }

    /**
     * Only success updates courseResponse; after an error it keeps its previous value.
     */
    fun fetchCourse(courseId: String) {
        repo.getCourse(courseId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ courseResponse ->
                this.courseResponse.value = courseResponse
            }, {
                // Errors are ignored
            })
    }

    fun reenrollCourse(courseId: String) {
        repo.reenrollCourse(courseId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                enrollStatus.value = true
            }, {
                enrollStatus.value = false
            })
    }

    fun fetchCourseOverview() {
        repo.getCourseOverview(id, "")
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                {
                    // Dispatches by runtime type: a CourseResponse goes to courseData, a
                    // CourseOverview goes to courseOverview, and any other value is dropped.
                    if (it is CourseResponse) {
                        courseData.value = it
                    } else if (it is CourseOverview) {
                        courseOverview.value = it
                    }
                }, {
                    // Errors also go to courseData, so its observers may receive a Throwable
                    // instead of a CourseResponse.
                    courseData.value = it
                }, {})
    }

    fun fetchShareLink(courseId: String) {
        // Loading is set synchronously before subscribing, so observers see it before any result
        // or error.
        postRequestResult.value = RequestResult.Loading("")
        // retry(3) resubscribes up to three times after the first failure, so up to four attempts
        // run before postRequestError is called.
        repo.getCoursePrice(courseId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.retry(3)
            ?.subscribe(
                {
                    postRequestSuccess(it)
                }, {
                    postRequestError(it)
                })
    }

    private fun postRequestSuccess(data: String?) {
        // A null string becomes empty, so Success always carries a String.
        postRequestResult.value = RequestResult.Success<Any>(data.orEmpty())
    }

    private fun postRequestError(throwable: Throwable) {
        postRequestResult.value = RequestResult.Error(throwable)
    }

    /**
     * Fetches the constructor id non-silently. It stops after the first stage and writes the raw
     * result, or the Throwable, to moduleListData.
     */
    fun fetchModuleList() {
        repo.getCoursesWithProgress(id, false)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                {
                    setListData(it)
                }, {
                    setListError(it)
                })
    }

    /**
     * A null courseId does nothing. The first-stage result feeds fetchModuleListWithFlag, which
     * queries by the constructor id rather than by courseId.
     */
    fun fetchModules(courseId: String?, isSilentCall: Boolean) {
        courseId?.let {
            repo.getCoursesWithProgress(courseId, isSilentCall)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    {
                        fetchModuleListWithFlag(it, isSilentCall)
                    }, {
                        onModuleListFailed(it)
                    })
        }
    }

    private fun onModuleListFailed(it: Throwable) {
        postModuleListError(it)
    }

    private fun setListData(data: Any) {
        moduleListData.value = data
    }

    private fun setListError(it: Throwable) {
        moduleListData.value = it
    }

    /**
     * Loading is posted only after the first stage has succeeded, so getModuleList shows no
     * Loading during the first request. isSilentCall is passed on as forNextActivity.
     */
    private fun fetchModuleListWithFlag(response: Any, isSilentCall: Boolean) {
        postModuleListLoading("Loading")
        // Both Singles are built eagerly from response before this call. If response is not a List
        // holding a BrireRixResponse and then a ClassProgress, this throws instead of posting an
        // Error.
        brireRixRepo.getModuleList(
            courseId = id,
            brireRixResponse = demoResponseSingle(response),
            classProgress = classProgressSingle(response),
            forNextActivity = isSilentCall
        )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                postModuleListSuccess(it)
            }, {
                postModuleListError(it)
            })
    }

    private fun postModuleListSuccess(data: Any) {
        getModuleList.value = Event(RequestResult.Success(data))
    }

    private fun postModuleListLoading(message: String) {
        getModuleList.value = Event(RequestResult.Loading(message))
    }

    private fun postModuleListError(it: Throwable) {
        getModuleList.value = Event(RequestResult.Error(it))
    }

    private fun classProgressSingle(response: Any): Single<ClassProgress> {
        // Expects a list such as [BrireRixResponse, ClassProgress]. A wrong type throws
        // ClassCastException, and a list shorter than two items throws IndexOutOfBoundsException.
        val classProgress = (response as List<*>)[1] as ClassProgress
        return Single.just(classProgress)
    }

    private fun demoResponseSingle(response: Any): Single<BrireRixResponse> {
        // Index 0 must hold the BrireRixResponse; this pairs with the index-1 read in
        // classProgressSingle.
        val demoResponse = (response as List<*>)[0] as BrireRixResponse
        return Single.just(demoResponse)
    }

    fun postRegisterModule(registerModuleBody: RegisterModuleBody) {
        // viewModelScope dispatches on the main thread, so LiveData.value can be set directly
        // inside the coroutine.
        viewModelScope.launch {
            try {
                registerModuleResponseMLD.value = RequestResult.Loading("Registering...")
                val response = CourseMetaStore().registerModuleEntity(registerModuleBody)
                // The request's mid overwrites the response's moduleId, so the Success payload
                // carries the id of the module that was asked for.
                response.moduleId = registerModuleBody.mid
                registerModuleResponseMLD.value = RequestResult.Success(response)
            } catch (e: Exception) {
                // Every Exception, including coroutine cancellation, becomes an Error.
                registerModuleResponseMLD.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * The success value and the Throwable share tbPassData.
     */
    fun fetchTbPass() {
        repo.getTbPasses()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                {
                    this.tbPassData.value = it
                }, {
                    tbPassData.value = it
                }
            )
    }

    /** Loads the course demo and class progress, then posts the next activity for the entity. */

    fun getNextActivityAccordingToEntity(entityId: String, courseId: String) {
        // The calls run in sequence because getNextActivity needs both the demo and the progress
        // fetched first. Any failure is dropped and leaves nextActivityData unchanged.
        viewModelScope.launch {
            try {
                val demo     = repo.getBrireRixDetails(courseId)          // fetch course demo
                val progress = repo.getClassProgress(courseId)     // fetch class progress
                val next     = repo.getNextActivity(demo, entityId, progress, courseId)
                nextActivityData.value = next
            } catch (_: Exception) {
            }
        }
    }

    /** The next activity after entityId in the course, as the notes screen asks for it. */
    fun fetchNextActivity(entityId: String, courseId: String) = getNextActivityAccordingToEntity(entityId, courseId)

    /**
     * Read-only view of nextActivityData for observers.
     */
    fun getNextActivityLiveData(): androidx.lifecycle.LiveData<NextActivityData> = nextActivityData

    override fun onCleared() {
        // Disposes the subscriptions held in disposables before the ViewModel is destroyed.
        disposables.clear()
        super.onCleared()
    }
}
