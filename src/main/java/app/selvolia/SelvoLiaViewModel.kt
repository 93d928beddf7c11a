package app.selvolia

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.course.ui.LessonModuleClickListener
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import listeners.ModuleClickListener

class SelvoLiaViewModel(application: Application, private val repo: VideoDownloadRepo) : AndroidViewModel(application),
    ModuleClickListener, LessonModuleClickListener {

    /**
     * Written with postValue from the subscriber, so an update may reach observers a frame later,
     * and of two quick posts only the last may be seen.
     */
    val resultLiveData = MutableLiveData<RequestResult<Any>>()
    val clickTag = MutableLiveData<String>()
    /**
     * Plain field, not LiveData: it holds the bundle from the latest module click, for reading
     * after clickTag fires.
     */
    var selvoLiaLiveData: SelvoLiaModuleBundle = SelvoLiaModuleBundle()

    private val disposables = CompositeDisposable()

    private fun onModulesLoaded(type: ModuleListViewType) {
        postSuccess(type)
    }

    private fun onModulesError(e: Throwable) {
        postError(e)
    }

    private fun postError(e: Throwable) {
        resultLiveData.postValue(RequestResult.Error(e))
    }

    private fun postSuccess(success: Any) {
        resultLiveData.postValue(RequestResult.Success(success))
    }

    fun loadCourseModules(courseId: String) {
        // The disposable is kept and cleared in onCleared, so the subscription ends with this view
        // model. Repo work runs on the IO scheduler and results come back on the main thread.
        disposables.add(repo.observeModuleList(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { onModulesLoaded(it) },
                        { onModulesError(it) }
                ))
    }

    override fun onModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle) {
        selvoLiaLiveData = selvoLiaDashboardModuleBundle
        // Set the bundle before the tag, since an observer of clickTag runs at once on the main
        // thread and reads selvoLiaLiveData.
        clickTag.value = selvoLiaDashboardModuleBundle.clickTag
    }

    override fun onLessonModuleClicked(lessonSubModuleClickedBundle: LessonSubModuleClickedBundle) {}
    override fun onScheduleCtaClicked() {}
    override fun onViewMoreItemViewTypeClicked() {}

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

}
