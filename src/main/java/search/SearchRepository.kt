package search

import analytics.attributes.SearchAttributes
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsResponse
import com.dornerio.tbapp.repo.repositories.SearchAnalyticsRepository
import io.reactivex.Single

/**
 * Sends the search analytics of the course search: a click on a module found by the search goes
 * to the click tracker with the module's type, place in the list, id and the search's id.
 */
class SearchRepository {

    private val searchAnalyticsRepository = SearchAnalyticsRepository()

    /**
     * Returns the tracking request, or null when the event carries no search attributes (nothing
     * is sent then).
     */
    fun trackEvent(event: AnalyticsEvent): Single<AnalyticsResponse>? {
        val attributes = event.getPayload() as? SearchAttributes ?: return null
        val clickAttributes = SearchClickAttributes(
            itemCategory = attributes.moduleType,
            itemPosition = attributes.itemPosition as? Int,
            itemId = attributes.moduleId,
            searchId = attributes.searchId?.toString()
        )
        return searchAnalyticsRepository.trackSelectCourse(clickAttributes, SEARCH_PAGE)
    }

    companion object {
        /** The page the search ran on, sent as the click's url. */
        private const val SEARCH_PAGE = "CourseSearchPage"
    }
}
