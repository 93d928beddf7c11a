/*
 * Mutable summary of one doubt; every constructor argument has a default, so any may be omitted.
 */
package analytics.attributes

class DoubtSummary(
    var doubtId: String = "",
    var type: String = "",
    var subject: String = "",
    var level: Int = 0,
    var priority: Int = 0,
    var answerCount: String = ""
)
