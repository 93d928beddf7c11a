/*
 * Loads news cards and questions for a date and language and saves bookmark toggles. newsCards and
 * questions both switchMap off the single dateLang key, so a new DateLang restarts both fetches
 * and drops the previous sources. A key with a blank date or language yields AbsentLiveData
 * instead of calling a repository. setDateLang ignores a key equal to the current one, while
 * reload reassigns the same value to force fresh fetches. Bookmark saves run on the IO scheduler
 * and are disposed in onCleared.
 */
package news.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.database.QuestionData
import com.dornerio.tbapp.models.currentAffair.AbsentLiveData
import com.dornerio.tbapp.models.currentAffair.NewsCard
import com.dornerio.tbapp.models.currentAffair.SimpleResponse
import com.dornerio.tbapp.network.Resource
import com.dornerio.tbapp.repo.repositories.BookmarksRepository
import com.dornerio.tbapp.repo.repositories.NewsRepository
import com.dornerio.tbapp.repo.repositories.QuestionRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class NewsCardsViewModel(
    private val newsCardsRepository: NewsRepository,
    private val bookmarksRepository: BookmarksRepository,
    private val questionsRepository: QuestionRepository
) : ViewModel() {

    private val dateLang = MutableLiveData<DateLang>()
    private val language = MutableLiveData<String>()

    private fun newsCardsSource(dateLang: DateLang): LiveData<Resource<List<NewsCard>>> {
        return dateLang.switchIfValid { date, lang, latest ->
            newsCardsRepository.fetchNewsCards(date, lang, latest)
        }
    }

    private fun questionsSource(dateLang: DateLang): LiveData<Resource<List<QuestionData>>> {
        // Questions depend only on date and language; the latest flag is passed in but not used.
        return dateLang.switchIfValid { date, lang, latest ->
            questionsRepository.getQuestions(date, lang)
        }
    }

    private val disposables = CompositeDisposable()

    /**
     * Initialized eagerly, so both chains exist before the first setDateLang and emit nothing
     * until dateLang has a value.
     */
    val newsCards: LiveData<Resource<List<NewsCard>>> =
        dateLang.switchMap { newsCardsSource(it) }
    val questions: LiveData<Resource<List<QuestionData>>> =
        dateLang.switchMap { questionsSource(it) }

    //Bookmark saving logic
    fun saveBookmark(noteId: String, bookmarked : Boolean) {
        disposables.add(bookmarksRepository.bookmarkNews(noteId, bookmarked)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(NewsCardSaveObserver()))
    }

    class NewsCardSaveObserver : DisposableSingleObserver<SimpleResponse>() {
        override fun onSuccess(simpleResponse: SimpleResponse) {
            Log.i("SAVED", simpleResponse.message)
        }

        override fun onError(exception: Throwable) {
            exception.message?.let { Log.i("NOT_SAVED", it) }
        }
    }

    //Language change Logic
    fun setLanguage(lang: String) {
        language.value = lang
    }

    fun setDateLang(date: String, lang: String, latest: Boolean) {
        val newDateLang = DateLang(date, lang, latest)
        // Data class equality compares all three fields; for example, the same date and language
        // with latest changed from false to true still counts as new and triggers a fetch.
        if (dateLang.value == newDateLang) {
            return
        }
        dateLang.value = newDateLang
    }

    /** Fetches the current date and language again (setDateLang skips an unchanged key). */
    fun reload() {
        // Setting LiveData to the value it already holds still notifies observers, so both
        // switchMap chains rebuild their sources.
        dateLang.value = dateLang.value
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }


    /**
     * The fields are private, so switchIfValid is the only way to reach them.
     */
    data class DateLang(
        private val date: String,
        private val lang: String,
        private val latest: Boolean
    ) {
        //Sees if there is valid data and returns result of computation else absent data
        fun <T> switchIfValid(f: (date: String, lang: String, latest: Boolean) -> LiveData<T>): LiveData<T> {
            // For example, DateLang("", "en", true) returns AbsentLiveData and never calls f.
            return (if (date.isBlank() || lang.isBlank()) {
                AbsentLiveData.create<T>()
            } else {
                f(date, lang, latest)
            })


        }
    }


}
