package com.dornerio.tbapp.analytics.analytics_events

/**
 * The zalte tia curriculum downloaded event; each field of the attributes is reported as one key.
 */
class ZalteTiaCurriculumDownloadedEvent(attributes: Any?) : AttributesEvent("zalte_tia_curriculum_downloaded", attributes)
