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
import kotlinx.coroutines.launch
import wf0.b_2
import sf0.d
import sf0.m
import sf0.q
import sf0.s
import wf0.d
import wf0.g

class UnpurchasedModuleListViewModel(moduleListRepo: ModuleListRepo) : ViewModel(), ModuleClickListener {

    private val repository: ModuleListRepo =
        moduleListRepo
    val unpurchasedBundleLiveData: MutableLiveData<UnpurchasedCourseModuleListBundle> = MutableLiveData()

    private val disposables: b_2 by lazy { b_2() }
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
     * Emits Loading first, then exactly one Success or Error from the subscription callbacks.
     */
    fun fetchModuleList(courseId: String, sectionId: String) {
        getModuleList.value = RequestResult.Loading("")
        val disposable = repository.getUnpurchasedModuleList(courseId, sectionId)
            .s(kg0.a_2.c())
            .m(vf0.a_2.a())
            .q({
                onGetModuleListSuccess(it)
            }, {
                onGetModuleListError(it)
            })
        // Kept in the container so onCleared can dispose it and no callback writes to LiveData
        // after the ViewModel is gone.
        disposables.d(disposable)
    }

    fun postRegisterModule(registerModuleBody: RegisterModuleBody) {
        viewModelScope.launch {
            try {
                registerModuleResponseMLD.value = RequestResult.Loading("Registering...")
                val reData = CourseMetaStore().registerModule(registerModuleBody)
                // The module id from the request body is copied onto the response so observers can
                // tell which module was registered.
                reData.moduleId = registerModuleBody.mid
                registerModuleResponseMLD.value = RequestResult.Success(reData)
            } catch (e: Exception) {
                registerModuleResponseMLD.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Stores the clicked bundle before posting the tag, so observers reacting to clickTag read the
     * matching bundle.
     */
    override fun onModuleClick(unpurchasedCourseModuleListBundle: UnpurchasedCourseModuleListBundle) {
        this.unpurchasedBundle = unpurchasedCourseModuleListBundle
        clickTag.value = unpurchasedCourseModuleListBundle.clickTag
    }

    override fun onCleared() {
        super.onCleared()
        disposables.g()
    }

    override fun onDownloadClick(unpurchasedCourseModuleListBundle: UnpurchasedCourseModuleListBundle) {
        unpurchasedBundleLiveData.value = unpurchasedCourseModuleListBundle
    }

    override fun onRetry() {

    }
}
