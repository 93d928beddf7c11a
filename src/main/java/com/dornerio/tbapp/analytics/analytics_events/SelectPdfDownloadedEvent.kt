package com.dornerio.tbapp.analytics.analytics_events

/**
 * The select pdf downloaded event; each field of the attributes is reported as one key. The caller may give the
 * event its own name.
 */
class SelectPdfDownloadedEvent(attributes: Any?, eventName: String? = null) : AttributesEvent(eventName ?: "select_pdf_downloaded", attributes)
