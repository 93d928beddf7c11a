package com.dornerio.tbapp.analytics.analytics_events

/**
 * The news share event; each field of the attributes is reported as one key. With removed set, the
 * entity was taken back out, and the event name says so.
 */
class NewsShareEvent(attributes: Any?, removed: Boolean = false) :
    AttributesEvent(if (removed) "news_share_removed" else "news_share", attributes)
