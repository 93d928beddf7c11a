package com.dornerio.tbapp.analytics.analytics_events

/**
 * The user asked for an exam that is not offered yet; the exam's name is reported.
 */
class RequestNewExamEvent(exam: String?) : AttributesEvent("request_new_exam", mapOf("exam" to exam))
