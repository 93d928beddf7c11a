/*
 * Immutable license record for a video, holding its ids, URLs, expiry, name, instructors and
 * optional download sizes, kept by @Keep.
 */
package com.dornerio.tbapp.models.selvoLia.download

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ixbeVex.model.Instructor
import java.util.ArrayList

@Keep
data class VideoLicense(
        val id: String,
        val contentId: String,
        val licenseUrl: String,
        val manifestUrl: String,
        val expiry: String,
        val name: String,
        val instructors : ArrayList<Instructor>,
        val downloadSizes: ArrayList<DownloadSize>?
)
