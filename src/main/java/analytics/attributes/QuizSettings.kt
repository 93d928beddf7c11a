/*
 * Mutable quiz record: option and answer arrays and text fields start empty, numeric limits and
 * score start at zero.
 */
package analytics.attributes

class QuizSettings {
    var options: Array<String> = emptyArray()
    var answers: Array<String> = emptyArray()
    var question: String = ""
    var timeLimit: Int = 0
    var maxAttempts: Int = 0
    var hint: String = ""
    var explanation: String = ""
    var score: Int = 0
}
