package analytics.attributes

// AttemptSummary — title, subtitle, status, score, date, duration, url, count, timeLimit, percent
class AttemptSummary {
    var title: String = ""
    var subtitle: String = ""
    var status: String = ""
    /**
     * score and percent are separate fields; nothing here derives one from the other.
     */
    var score: Double = 0.0
    var date: String = ""
    var duration: String = ""
    var url: String = ""
    var count: Int = 0
    var timeLimit: Int = 0
    var percent: Double = 0.0
}
