package com.dornerio.tbapp.analytics.analytics_events.attributes

/**
 * Attributes of the issue reported event, for a course video or a practice question.
 */
data class EntityIssueReportedEventAttributes(
    var productId: String = "",
    var productName: String = "",
    var prodType: String = "",
    var issueTitle: String = "",
    var issueDetails: String = "",
    var pageName: String = "",
    var target: String = "",
    var target2: String = "",
    var clickText: String = ""
)
