/*
 * Groups the file path and uri, display name, and course and goal details that a PDF viewer screen
 * needs. isFromSuperPage is false when it is not given.
 */
package com.dornerio.tbapp.models.bundles

import android.net.Uri

import androidx.annotation.Keep

@Keep
class PDFViewerActivityBundle (

    var absolutePath: String,
    var uri: Uri,
    var pdfName: String,
    var openingFromSelectPage: Boolean,
    var courseId: String,
    var courseName: String,
    var goalId: String,
    var goalTitle: String,
    var isFromSuperPage: Boolean = false
)
