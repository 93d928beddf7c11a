package com.dornerio.tbapp.analytics.analytics_events

/**
 * The course video went into or out of full screen.
 */
class CourseVideoScreenChangeEvent(attributes: Any?, isFullscreen: Boolean) :
    AttributesEvent(if (isFullscreen) "course_video_fullscreen" else "course_video_exit_fullscreen", attributes)
