package analytics.attributes

// QuizQuestion — stem, optionA, optionB, optionC, optionD, answer, explanation, hint, topic
class QuizQuestion {
    var stem: String = ""
    var optionA: String = ""
    var optionB: String = ""
    var optionC: String = ""
    var optionD: String = ""
    var answer: String = ""
    var explanation: String = ""
    var hint: String = ""
    /**
     * answer is a free string, not tied to one of optionA to optionD.
     */
    var topic: String = ""
        /**
         * Only code inside this class can reassign topic.
         */
        private set
}
