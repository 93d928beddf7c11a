package com.dornerio.tbapp.models.common.pyp

import android.net.Uri
import com.dornerio.tbapp.models.misc.Test

/**
 * A downloaded previous-year paper handed from the loading screen to the PDF viewer, in the
 * order the loading screen builds it.
 */
data class PdfBundleData(
    val absolutePath: String,
    val pdfName: String,
    val fileURI: Uri?,
    val testInfo: Test,
    val targetTitle: String,
    val deepLink: String,
    val language: String,
    val shouldShowChangeLanguage: Boolean,
    val isTestAvailable: Boolean,
    val canTestUnlock: Boolean,
    val targetID: String,
    val alreadyRated: Boolean
)
