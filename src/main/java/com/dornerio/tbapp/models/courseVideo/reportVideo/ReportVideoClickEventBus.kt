package com.dornerio.tbapp.models.courseVideo.reportVideo

/** Posted when the report action of the video player is tapped. */
class ReportVideoClickEventBus
