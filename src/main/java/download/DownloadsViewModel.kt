/*
 * Loads the downloaded-course list from the repository on an IO thread and publishes Loading, then
 * Success or Error, through results on the main thread. Loading is set synchronously before
 * subscribing, and each later emission from the repository stream sets a new Success. As the row
 * click listener, it stores the tapped course id in selectedCourseId for the fragment to open.
 */
package download

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.course.helpers.LiveEvent
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class DownloadsViewModel(
    application: Application,
    private val repository: VideoDownloadRepo
) :
    ViewModel(), DownloadItemClickListener {

    /**
     * Plain MutableLiveData, so it keeps the last id and hands it to each new observer.
     */
    val selectedCourseId = MutableLiveData<String>()

    val results = LiveEvent<RequestResult<Any>>()

    fun loadDownloadedCourses() {

        // setValue must run on the main thread, which holds because the fragment calls this method
        // from its lifecycle callbacks.
        results.value = RequestResult.Loading("")
        // The subscription is kept so that it is disposed when reloading or when this view model
        // is cleared.
        loadSubscription?.dispose()
        // observeOn the main thread lets the callbacks call setValue on results, which LiveData
        // requires to be on the main thread.
        loadSubscription = repository.observeDownloadedCourses()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {onCoursesLoaded(it)},
                {onLoadError(it)}
            )
    }

    private var loadSubscription: Disposable? = null

    override fun onCleared() {
        loadSubscription?.dispose()
        super.onCleared()
    }

    private fun onCoursesLoaded(list: List<Any>) {
        postSuccess(list)
    }

    private fun onLoadError(e: Throwable) {
        postError(e)
    }

    private fun postError(exception: Throwable) {
        results.value = RequestResult.Error(exception)
    }

    private fun postSuccess(data: Any) {
        results.value = RequestResult.Success(data)
    }


    override fun onCourseClick(id: String) {
        // Called from a row tap on the main thread, so setValue is allowed here.
        selectedCourseId.value = id
    }
}
