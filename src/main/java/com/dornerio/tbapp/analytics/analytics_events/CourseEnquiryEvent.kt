package com.dornerio.tbapp.analytics.analytics_events

/**
 * The course enquiry event; each field of the attributes is reported as one key.
 */
class CourseEnquiryEvent(attributes: Any?) : AttributesEvent("course_enquiry", attributes)
