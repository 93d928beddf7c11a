package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import analytics.attributes.VideoInfo2
import com.dornerio.tbapp.analytics.Analytics

/**
 * Fires on Firebase under the shared name user_click; the category key tells these clicks apart
 * from others with that name.
 */
class SelectScreenClickEvent(selectScreenClickEventAttributes: VideoInfo2) : AnalyticsEvent() {
    private var eventParams: Bundle
    private val eventName: String
    override fun getBundle(): Bundle? {
        return eventParams
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean {
        return servicesName == Analytics.ServicesName.FIREBASE
    }

    var attributes = VideoInfo2()

    init {
        eventParams = Bundle()
        eventName = "user_click"
        attributes = selectScreenClickEventAttributes
        val params = Bundle()
        params.putString("clickText", attributes.videoTitle)
        params.putString("category", attributes.videoId)
        params.putString("pageURL", attributes.videoUrl)
        params.putString("destinationURL", attributes.thumbnailUrl)
        params.putString("destinationPageCategory", attributes.duration)
        // The label key is left out when the description is empty, so an empty value never reaches
        // Firebase; a null description is not equal to "" and is still put in.
        if (selectScreenClickEventAttributes.description != "") {
            params.putString("label", attributes.description)
        }

        eventParams = params
    }

    /**
     * The same click from a category/event/label/action builder, its values in the attribute
     * slots the other callers fill: category, event name (page), label (click text), action
     * (destination page category) and action value (destination).
     */
    constructor(builder: eventattributes.AnalyticsEventBuilder) : this(VideoInfo2().apply {
        videoId = builder.category ?: ""
        videoUrl = builder.eventName ?: ""
        videoTitle = builder.label?.toString() ?: ""
        duration = builder.action?.toString() ?: ""
        thumbnailUrl = builder.actionValue ?: ""
    })

    /**
     * The same click from the select screens' click attributes: the screen as the category, its id
     * as the page, the click text, the click type as the destination page category and the click
     * id as the destination.
     */
    constructor(clickAttributes: attributes.SelectScreenClickAttributes) : this(VideoInfo2().apply {
        videoId = clickAttributes.screen ?: ""
        videoUrl = clickAttributes.screenId ?: ""
        videoTitle = clickAttributes.clickText?.toString() ?: ""
        duration = clickAttributes.clickType?.toString() ?: ""
        thumbnailUrl = clickAttributes.clickId ?: ""
    })

    /** The same click from the goal tiles' builder: its video fields as they are. */
    constructor(builder: analytics.attributes.AnalyticsEventBuilder) : this(VideoInfo2().apply {
        videoId = builder.videoId ?: ""
        videoUrl = builder.videoUrl ?: ""
        videoTitle = builder.videoTitle?.toString() ?: ""
        duration = builder.duration ?: ""
        thumbnailUrl = builder.thumbnailUrl ?: ""
    })

    companion object
}
