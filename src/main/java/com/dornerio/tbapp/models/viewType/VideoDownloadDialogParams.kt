/*
 * Bundles the module, duration, manifest URL and optional download sizes that a video-download
 * dialog needs.
 */
package com.dornerio.tbapp.models.viewType

import com.dornerio.tbapp.models.selvoLia.download.DownloadSize

import java.util.ArrayList

class VideoDownloadDialogParams(
    val moduleId: String,
    val duration: Double,
    val manifestUrl: String,
    val moduleItemViewType: ModuleItemViewType,
    val downloadList: ArrayList<DownloadSize>?
)
