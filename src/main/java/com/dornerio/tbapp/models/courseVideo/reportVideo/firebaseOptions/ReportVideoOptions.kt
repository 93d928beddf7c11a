package com.dornerio.tbapp.models.courseVideo.reportVideo.firebaseOptions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The options of the report-a-video dialog, as Remote Config hands them
 * (RemoteConfigManager.getReportVideoOptions): the choices the dialog lists.
 */
@Keep
class ReportVideoOptions(
    @SerializedName("options")
    val options: List<OptionsItem>? = null
)
