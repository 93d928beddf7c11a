/*
 * Exposes the bookmarked news cards from BookmarksRepository and sends bookmark toggles back to
 * it. bookmarks re-wraps each list the repository emits in a new LiveData through switchMap.
 * saveBookmark runs the repository's Single on the IO scheduler, delivers the result on the main
 * thread and only logs it. Every save subscription is held in a CompositeDisposable that onCleared
 * disposes, so pending saves stop reporting once the view model is cleared.
 */
package news.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.currentAffair.NewsCard
import com.dornerio.tbapp.models.currentAffair.SimpleResponse
import com.dornerio.tbapp.repo.repositories.BookmarksRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class BookmarkSyncViewModel(private val bookmarksRepository: BookmarksRepository) : ViewModel() {

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Success logs the response message; an error is logged only when it has a non-null message,
     * otherwise it is silently dropped.
     */
    class BookmarkSyncSaveObserver : DisposableSingleObserver<SimpleResponse>() {
        override fun onSuccess(simpleResponse: SimpleResponse) {
            Log.i("SAVED", simpleResponse.message)
        }

        override fun onError(exception: Throwable) {
            exception.message?.let { Log.i("NOT_SAVED", it) }
        }
    }

    /**
     * Each read of this property builds a new switchMap chain, so callers should observe one
     * returned instance.
     */
    val bookmarks: LiveData<List<NewsCard>>
        get() = bookmarksRepository.bookmarks.switchMap { toLiveData(it) }

    private fun toLiveData(list: List<NewsCard>): LiveData<List<NewsCard>> {
        val liveData = MutableLiveData<List<NewsCard>>()
        liveData.value = list
        return liveData
    }

    //Bookmark saving logic
    fun saveBookmark(noteId: String, bookmarked: Boolean) {
        disposables.add(bookmarksRepository.bookmarkNews(noteId, bookmarked)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(BookmarkSyncSaveObserver()))
    }
}
