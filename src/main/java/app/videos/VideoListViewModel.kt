package app.videos

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.repo.repositories.VideosRepo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Shared by the video list screen and its fragments: the videos page, search over all videos,
 * the videos found so far, and the link a fragment asks the screen to open (messageResult, with
 * loadingState while it opens). Each result LiveData holds the server reply, or the Throwable when
 * the call failed.
 */
class VideoListViewModel(private val repository: VideosRepo) : ViewModel() {

    val videosResult = MutableLiveData<Any>()
    val searchVideosResult = MutableLiveData<Any>()
    val messageResult = MutableLiveData<String>()
    val loadingState = MutableLiveData<Boolean>()

    /** Search results shown so far, page after page. */
    var entities: ArrayList<Entity> = ArrayList()

    private val disposables = CompositeDisposable()

    fun loadVideos() {
        load(repository.getVideos(), videosResult)
    }

    /** skip is the number of results already shown; pages hold PAGE_SIZE videos. */
    fun searchVideos(query: String, skip: Int) {
        load(repository.searchVideos(query, skip, VideosViewModel.PAGE_SIZE), searchVideosResult)
    }

    private fun <T : Any> load(request: Single<T>, result: MutableLiveData<Any>) {
        disposables.add(
            request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result.value = it }, { result.value = it })
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
