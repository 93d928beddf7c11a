package solvavio

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsResponse
import androidx.lifecycle.ViewModel
import search.SearchRepository
import sf0.d
import sf0.m
import sf0.q
import sf0.s
import wf0.d
import wf0.g

class SearchViewModel: ViewModel() {

    private val searchRepository: SearchRepository by lazy {
        SearchRepository()
    }

    /**
     * Holds the subscription from each tracked event so they can all be released together.
     */
    private val disposables: wf0.b_2 by lazy {
        wf0.b_2()
    }

    /**
     * A null result from trackEvent is skipped, and nothing is added to disposables.
     */
    fun trackSearchEvent(searchAnalyticsEvent: AnalyticsEvent) {
        searchRepository.trackEvent(searchAnalyticsEvent)
            ?.s(kg0.a_2.c())
            ?.m(vf0.a_2.a())
            ?.q(::onSearchResult, ::onSearchError)
            ?.let { disposables.d(it) }
    }

    /**
     * Releases every held subscription when the view model is cleared, so results do not arrive
     * afterwards.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.g()
    }

    private fun onSearchResult(analyticsResponse: AnalyticsResponse?) {
        // The response is not used.
    }

    private  fun onSearchError(throwable: Throwable?) {
        // Errors are ignored.
    }
}
