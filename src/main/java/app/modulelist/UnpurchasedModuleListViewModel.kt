/*
 * Keeps the unpurchased module list screen's state in LiveData. It fetches the module list through
 * the repository with RxJava and registers a module in a coroutine. Each request publishes
 * Loading, then Success or Error, into its own RequestResult LiveData. List clicks store the
 * clicked bundle and publish its tag, and download clicks publish the bundle itself. Rx
 * subscriptions are collected so onCleared can drop them.
 */
package app.modulelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.module.ModuleClickListener
import com.dornerio.tbapp.android.modulelist.ModuleListRepo
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseMetaStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class UnpurchasedModuleListViewModel(moduleListRepo: ModuleListRepo) : ViewModel(), ModuleClickListener {

    private val repository: ModuleListRepo =
        moduleListRepo
    val unpurchasedBundleLiveData: MutableLiveData<UnpurchasedCourseModuleListBundle> = MutableLiveData()

    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    val getModuleList: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    val clickTag: MutableLiveData<String> = MutableLiveData()

    var unpurchasedBundle = UnpurchasedCourseModuleListBundle()
        private set

    val registerModuleResponseMLD: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    private fun onGetModuleListError(e: Throwable) {
        getModuleList.value = RequestResult.Error(e)
    }

    private fun onGetModuleListSuccess(data: Any) {
        getModuleList.value = RequestResult.Success(data)
    }

    /**
     * Loading is set first so observers can show progress. The repository call runs on the io
     * scheduler, and results come back on the main thread because setting value is only allowed
     * there.
     */
    fun fetchModuleList(courseId: String, sectionId: String) {
        getModuleList.value = RequestResult.Loading("")
        val disposable = repository.getUnpurchasedModuleList(courseId, sectionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onGetModuleListSuccess(it)
            }, {
                onGetModuleListError(it)
            })
        // Keeping the subscription lets onCleared dispose it if the screen goes away before the
        // response arrives.
        disposables.add(disposable)
    }

    fun postRegisterModule(registerModuleBody: RegisterModuleBody) {
        // viewModelScope runs on the main thread, so the direct value assignments below are
        // allowed, and the job is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                registerModuleResponseMLD.value = RequestResult.Loading("Registering...")
                val reData = CourseMetaStore().registerModule(registerModuleBody)
                // The module id is copied from the request body onto the response, so observers of
                // the Success result know which module was registered.
                reData.moduleId = registerModuleBody.mid
                registerModuleResponseMLD.value = RequestResult.Success(reData)
            } catch (e: Exception) {
                registerModuleResponseMLD.value = RequestResult.Error(e)
            }
        }
    }

    override fun onModuleClick(unpurchasedCourseModuleListBundle: UnpurchasedCourseModuleListBundle) {
        // The bundle is stored before the tag is published, so an observer reacting to clickTag
        // reads the bundle that was just clicked.
        this.unpurchasedBundle = unpurchasedCourseModuleListBundle
        clickTag.value = unpurchasedCourseModuleListBundle.clickTag
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    override fun onDownloadClick(unpurchasedCourseModuleListBundle: UnpurchasedCourseModuleListBundle) {
        unpurchasedBundleLiveData.value = unpurchasedCourseModuleListBundle
    }

    override fun onRetry() {

    }
}
