/*
 * Loads a module list through the repository into getModuleList, which moves from Loading to
 * Success or Error, and turns module clicks into several LiveData fields for the screen to
 * observe. updateModuleDownloadState reads the list out of the current Success, sends it to the
 * repository on an RxJava io thread, and writes the result back into the same ModuleListViewType
 * on the main thread. It does nothing unless a Success is already held. Coroutine work is bound to
 * viewModelScope, while Rx subscriptions collect in disposables and are cleared in onCleared.
 */
package com.dornerio.tbapp.android.modulelist

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.course.ui.LessonModuleClickListener
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.network.RequestResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import listeners.ModuleClickListener

open class PurchasedModuleListViewModel(
    application: Application,
    private val moduleListRepo: ModuleListRepo,
) : AndroidViewModel(application), ModuleClickListener, LessonModuleClickListener {
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    var getModuleList = MutableLiveData<RequestResult<Any>>()

    var clickTag = MutableLiveData<String>()
    var selvoLiaLiveData = SelvoLiaModuleBundle()
    var showComingSoonToast = MutableLiveData<Boolean>()
    var rescheduleInfo = MutableLiveData<String>()
    val doesExpiredLicenseExist = MutableLiveData<Boolean>()
    val lessonSubModuleClickedMLD = MutableLiveData<LessonSubModuleClickedBundle>()
    private fun onGetModuleListError(it: Throwable) {
        getModuleList.value = RequestResult.Error(it)
    }

    private fun onGetModuleListSuccess(it: Any) {
        // postValue delivers on a later main-loop pass, unlike the setValue used for Loading and
        // Error, so if several posts happen before then only the last one reaches observers.
        getModuleList.postValue(RequestResult.Success(it))
    }

    /**
     * Acts only when the current value is Success. It swaps moduleList on the existing view type
     * object and sets the value again so that observers get a fresh emission.
     */
    private fun onGetUpdatedModuleListSuccess(it: Any) {
        (getModuleList.value as? RequestResult.Success<Any>)?.let { requestResult ->
            (requestResult.data as ModuleListViewType).let { moduleListViewType ->
                moduleListViewType.moduleList = it as ArrayList<Any>
                getModuleList.value = RequestResult.Success(moduleListViewType)
            }
        }
    }

    fun doesExpiredLicenseExist() {
        doesExpiredLicenseExist.value = moduleListRepo.doesExpiredLicenseExist
    }

    fun getModuleList(
        courseId: String,
        sectionId: String,
        courseName: String,
        hasAccess: Boolean,
    ) {
        // Set synchronously with setValue before the coroutine starts, so this method must run on
        // the main thread and observers see Loading at once.
        getModuleList.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                onGetModuleListSuccess(
                    moduleListRepo.getModuleList(
                        courseId,
                        sectionId,
                        courseName,
                        hasAccess
                    )
                )
            } catch (e: Exception) {
                onGetModuleListError(e)
            }
        }
    }
    var pendingEmiResponse:MutableLiveData <RequestResult<Any>> = MutableLiveData()

    fun getStudentEmiAndAccess(courseId: String) {
        viewModelScope.launch {
            try {
                // Both assignments run on viewModelScope's main dispatcher. The repository call
                // suspends between them, so Loading stays visible until it returns.
                pendingEmiResponse.value = RequestResult.Loading("Loading")
                pendingEmiResponse.value = RequestResult.Success(moduleListRepo.getPendingEmi(courseId))
            } catch (ex: Exception) {
                ex.printStackTrace()
                pendingEmiResponse.value = RequestResult.Error(ex)
            }
        }

    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * These listener callbacks are deliberately no-ops in this view model.
     */
    override fun onViewMoreItemViewTypeClicked() = Unit
    override fun onScheduleCtaClicked() = Unit

    override fun onLessonModuleClicked(lessonSubModuleClickedBundle: LessonSubModuleClickedBundle) {
        lessonSubModuleClickedMLD.value = lessonSubModuleClickedBundle
    }
    /**
     * Checks run in priority order. A bundle with isComingSoon true and rescheduleInfo "x" shows
     * only the toast. With isComingSoon false and an empty rescheduleInfo, it emits clickTag.
     * selvoLiaLiveData is a plain field, so it is stored on every click without notifying anyone.
     */
    override fun onModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle) {
        selvoLiaLiveData = selvoLiaDashboardModuleBundle
        if (selvoLiaDashboardModuleBundle.isComingSoon) {
            showComingSoonToast.value = true
        } else if (selvoLiaDashboardModuleBundle.rescheduleInfo != "") {
            rescheduleInfo.value = selvoLiaDashboardModuleBundle.rescheduleInfo
        } else {
            clickTag.value = selvoLiaDashboardModuleBundle.clickTag
        }
    }

    fun updateModuleDownloadState() {
        // The safe cast yields null for Loading or Error, so no update is started.
        val moduleList = (getModuleList.value as? RequestResult.Success<Any>)?.let { requestResult ->
            (requestResult.data as ModuleListViewType).moduleList
        }
        moduleList?.let {
            // The two method references resolve by parameter type: the Any overload handles
            // success and the Throwable overload handles error.
            val disposable = moduleListRepo.updateModuleDownloadState(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ::onGetUpdatedModuleListSuccess,
                    ::onGetUpdatedModuleListSuccess
                )
            disposables.add(disposable)
        }
    }

    // Error path of the download state update
    private fun onGetUpdatedModuleListSuccess(it: Throwable) {
        // Replaces the whole state with Error, so a later updateModuleDownloadState finds no list
        // until getModuleList succeeds again.
        getModuleList.value = RequestResult.Error(it)
    }

}
