/*
 * Holds one video's download record: stream and license addresses, key id, progress, owning course
 * and section, update time and watch position, with defaults and a shallow copy.
 */
package com.dornerio.tbapp.database.configs

import androidx.annotation.Keep
import com.dornerio.tbapp.models.selvoLia.download.VideoLicenseResponse

@Keep
data class VideoDownloadConfig (
    var videoId: String,
    var manifestUrl: String,
    var licenseUrl: String,
    var assetKeyId: String,
    var isDownloaded: Int,
    var moduleItemViewType: Any?,
    var downloadProgress: Int,
    var courseId: String,
    var sectionId: String,
    var courseName: String,
    var updatedTs: Long,
    var videoLicenseResponse: VideoLicenseResponse?,
    var watchProgress: Long
) : Cloneable {

    /**
     * Defaults give isDownloaded -1, zero progress, empty strings and an updatedTs set to the
     * creation time.
     */
    constructor() : this(
        "",
        "",
        "",
        "",
        -1,
        null,
        0,
        "",
        "",
        "",
        System.currentTimeMillis(),
        null,
        0L
    )

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): VideoDownloadConfig {
        // Object.clone copies fields shallowly, so the clone shares the same videoLicenseResponse
        // and moduleItemViewType objects.
        return super.clone() as VideoDownloadConfig
    }

}
