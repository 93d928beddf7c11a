package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A certificate a course awards: its banner image and the text about it. */
@Keep
data class CourseCertificate(
    @SerializedName("certificateBanner")
    val certificateBanner: CertificateBanner,
    @SerializedName("details")
    val details: List<String> = emptyList()
) {
    @Keep
    data class CertificateBanner(
        @SerializedName("app")
        val app: String?
    )
}
