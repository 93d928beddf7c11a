package app.search.events

import com.dornerio.tbapp.models.search.ViewMoreItemViewType

/**
 * Posted on the EventBus when "view more" is tapped under a search result section; tab names the
 * section's tab.
 */
class ViewMoreClickEvent(val tab: ViewMoreItemViewType)
