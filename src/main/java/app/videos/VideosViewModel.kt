package app.videos

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.repo.repositories.VideosRepo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Videos of one category (optionally narrowed to an exam) and search within that category.
 * Each result LiveData holds the server reply, or the Throwable when the call failed.
 */
class VideosViewModel(private val repository: VideosRepo) : ViewModel() {

    val videosResult = MutableLiveData<Any>()
    val searchVideosResult = MutableLiveData<Any>()

    private val disposables = CompositeDisposable()

    fun loadCategoryVideos(categoryId: String) {
        load(repository.getVideosByCategory(categoryId), videosResult)
    }

    fun loadExamVideos(categoryId: String, examId: String) {
        load(repository.getVideosByCategoryAndExam(categoryId, examId), videosResult)
    }

    /** skip is the number of results already shown; pages hold PAGE_SIZE videos. */
    fun searchVideos(query: String, skip: Int, categoryId: String) {
        load(repository.searchVideosInCategory(query, skip, PAGE_SIZE, categoryId), searchVideosResult)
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

    companion object {
        /** The search adapter offers a further page when a page of this size arrives. */
        const val PAGE_SIZE = 20
    }
}
