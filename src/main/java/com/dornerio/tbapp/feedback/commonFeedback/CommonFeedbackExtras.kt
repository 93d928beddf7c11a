package com.dornerio.tbapp.feedback.commonFeedback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a feedback request is about: the document (docId in collection) with its type, the name
 * and screen sent with the rate event, the product id, and the heading the rating prompt shows.
 */
@Parcelize
data class CommonFeedbackExtras(
    var docId: String = "",
    var collection: String = "",
    var type: String = "",
    var innerType: String = "",
    var entityName: String = "",
    var dialogHeading: String = "",
    var screen: String = "",
    var fromLesson: Boolean = false,
    var pid: String? = ""
) : Parcelable
