package com.dornerio.tbapp.analytics.analytics_events

/**
 * The entity issue reported event; each field of the attributes is reported as one key. With removed set, the
 * entity was taken back out, and the event name says so.
 */
class EntityIssueReportedEvent(attributes: Any?, removed: Boolean = false) :
    AttributesEvent(if (removed) "entity_issue_reported_removed" else "entity_issue_reported", attributes)
