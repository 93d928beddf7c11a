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
}
