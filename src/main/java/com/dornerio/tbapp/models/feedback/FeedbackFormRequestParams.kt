package com.dornerio.tbapp.models.feedback

/** Which feedback form to fetch: the document, its collection and the feedback type. */
class FeedbackFormRequestParams {
    var docId: String = ""
    var collection: String = ""
    var type: String = ""
}
