package com.dornerio.tbapp.models.courseVideo.reportVideo.firebaseOptions

import androidx.annotation.Keep

/**
 * The options of the report-a-video dialog, as Remote Config hands them
 * (RemoteConfigManager.getReportVideoOptions); no screen reads a field of it yet.
 */
@Keep
class ReportVideoOptions
