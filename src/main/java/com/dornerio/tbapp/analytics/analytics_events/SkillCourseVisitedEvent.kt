package com.dornerio.tbapp.analytics.analytics_events

/**
 * The skill course visited event; each field of the attributes is reported as one key.
 */
class SkillCourseVisitedEvent(attributes: Any?) : AttributesEvent("skill_course_visited", attributes)
