package com.dornerio.tbapp.models.courseVideo.reportVideo

/** Posted when a video report was sent. */
class ReportVideoPostSucess
