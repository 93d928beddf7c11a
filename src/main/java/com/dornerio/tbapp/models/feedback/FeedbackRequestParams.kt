package com.dornerio.tbapp.models.feedback

/** Which entity feedback is about: its id (docId), collection, type and inner type. */
data class FeedbackRequestParams(
    var docId: String = "",
    var collection: String = "",
    var type: String = "",
    var innerType: String = ""
)
