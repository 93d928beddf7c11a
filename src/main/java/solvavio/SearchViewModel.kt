/*
 * Sends search analytics events through a lazily built repository and keeps each subscription so
 * it can be dropped when the ViewModel is cleared; the responses and errors are consumed without
 * effect.
 */
package solvavio

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsResponse
import androidx.lifecycle.ViewModel
import search.SearchRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SearchViewModel: ViewModel() {

    private val searchRepository: SearchRepository by lazy {
        SearchRepository()
    }

    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    fun trackSearchEvent(searchAnalyticsEvent: AnalyticsEvent) {
        // If trackEvent returns null the call chain stops and nothing is tracked; otherwise work
        // runs on the io scheduler and its callbacks on the main thread.
        searchRepository.trackEvent(searchAnalyticsEvent)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(::onSearchResult, ::onSearchError)
            ?.let { disposables.add(it) }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every pending tracking subscription so no callback arrives after the ViewModel
        // is gone.
        disposables.clear()
    }

    private fun onSearchResult(analyticsResponse: AnalyticsResponse?) {
        // The response is not used.
    }

    private  fun onSearchError(throwable: Throwable?) {
        // Errors are ignored.
    }
}
