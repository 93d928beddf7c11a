package com.dornerio.tbapp.analytics.analytics_events

/**
 * The super teacher explore view event; each field of the attributes is reported as one key. The caller may give the
 * event its own name.
 */
class SuperTeacherExploreViewEvent(attributes: Any?, eventName: String? = null) : AttributesEvent(eventName ?: "super_teacher_explore_view", attributes)
