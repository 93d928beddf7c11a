/*
 * Mutable holder of session fields: user, test, question and attempt ids, subject and topic names,
 * page texts, media and action URLs, target-group strings, a date and two flags, all nullable.
 */
package analytics.attributes

import java.util.Date

class ZalteTiaSessionState {
    /**
     * The only string field that starts null; the others start as empty strings.
     */
    var sessionTitle: String? = null
    var userId: String? = ""
    var testId: String? = ""
    var subjectName: String? = ""
    var chapterName: String? = ""
    var topicName: String? = ""
    var questionId: String? = ""
    var questionType: String? = ""
    var attemptId: String? = ""
    var resultStatus: String? = ""
    var pageName: String? = ""
    var sectionName: String? = ""
    var title: String? = ""
    var description: String? = ""
    var videoUrl: String? = ""
    var thumbnailUrl: String? = ""
    var buttonLabel: String? = ""
    var ctaUrl: String? = ""
    var feedbackText: String? = ""
    var scheduledDate: Date? = null
    /**
     * Nullable Booleans that start false, so null appears only if a caller assigns it.
     */
    var isCompleted: Boolean? = false
    var isPaid: Boolean? = false

    fun markTitleSeen(title: String?) {
    }

    fun markSessionTitleSeen(s: String?) {
    }

    fun setDebugMode(b: Boolean) {
    }

    var targetIds: String? = ""
    var targetGroupIds: String? = ""
    var superGroupTitles: String? = ""
    var superGroupIds: String? = ""
    var screenName: String? = ""
    var parentType: String? = ""
    var parentId: String? = ""
    var courseName: String? = ""
}
