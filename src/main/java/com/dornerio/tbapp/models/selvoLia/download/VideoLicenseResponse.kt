/*
 * Response wrapper pairing a success flag, a message and a curTime string with a VideoLicense
 * payload.
 */
package com.dornerio.tbapp.models.selvoLia.download

import androidx.annotation.Keep

@Keep
data class VideoLicenseResponse (
        val success: Boolean,
        val data: VideoLicense,
        val message: String,
        val curTime: String
)
