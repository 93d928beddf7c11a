package analytics.attributes

class DoubtSolutionState {
    var source: String = ""
    var topic: String = ""
    var chapter: String = ""
    var subjectName: String = ""
    var questionText: String = ""
    var doubtId: String = ""
    var sessionId: String = ""
    var status: String = ""
    /**
     * -1 marks an attempt count or score that was never set, distinct from a real zero.
     */
    var attemptCount: Int = -1
    var score: Int = -1

    // The names the previous year paper viewer sets these under for its pdf viewed event: whether
    // the test is available, the target id and the pages viewed (read by PypPdfViewedEvent as
    // score, chapter and attemptCount).
    var topTags: Int
        get() = score
        set(value) { score = value }
    var subject: String?
        get() = chapter
        set(value) { chapter = value.orEmpty() }
    var totalQuestions: Int
        get() = attemptCount
        set(value) { attemptCount = value }
}
