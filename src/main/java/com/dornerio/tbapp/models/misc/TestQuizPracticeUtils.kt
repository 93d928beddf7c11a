package com.dornerio.tbapp.models.misc

/**
 * Helpers shared by tests, quizzes and practice for multi-correct (mamcq) questions: the state of
 * a set of marked options against the correct ones, and partial-marking types.
 */
class TestQuizPracticeUtils {
    companion object {
        val MAMCQ_STATE_SKIPPED = 0
        val MAMCQ_STATE_ALLCORRECT = 1
        val MAMCQ_STATE_PARTIALCORRECT = 2
        val MAMCQ_STATE_INCORRECT = 3

        /** Partial marks given per correct option marked. */
        val PARTIAL_MARKS_TYPE_PERCO = "perCo"

        /** Full marks shared evenly among the correct options. */
        val PARTIAL_MARKS_TYPE_PERCENTCO = "percentCo"

        fun isSubset(option: String?, options: Array<String>?): Boolean {
            if (option == null || options == null) return false
            return options.any { it == option }
        }

        fun isSubset(option: String?, options: List<String>?): Boolean {
            if (option == null || options == null) return false
            return options.any { it == option }
        }

        /** The marked options sent by the question page, a comma-separated string of option ids. */
        fun getStringArray(options: String?): Array<String>? {
            if (options.isNullOrBlank()) return null
            return options.split(",").map { it.trim() }.filter { it.isNotEmpty() }.toTypedArray()
        }

        fun getMultiCorrectAnswersCommaSeparated(correctOptions: List<String>?): String {
            return correctOptions?.joinToString(", ") ?: ""
        }

        fun isAnswered(question: Questions.Question): Boolean {
            return !question.userAnswer.isNullOrEmpty() || !question.userMultiMarkedOption.isNullOrEmpty()
        }

        fun getMultiMarkedOptions(question: Questions.Question): Array<String>? {
            return question.userMultiMarkedOption
        }

        /**
         * SKIPPED when nothing is marked or nothing is correct, INCORRECT when any marked option is
         * wrong, ALLCORRECT when exactly the correct options are marked, PARTIALCORRECT otherwise.
         */
        fun getMultiCorrectState(markedOptions: Array<String>?, correctOptions: List<String>?): Int {
            if (markedOptions.isNullOrEmpty() || correctOptions.isNullOrEmpty()) return MAMCQ_STATE_SKIPPED
            if (markedOptions.any { it !in correctOptions }) return MAMCQ_STATE_INCORRECT
            val marked = markedOptions.toSet()
            return if (correctOptions.all { it in marked } && marked.size == correctOptions.size) {
                MAMCQ_STATE_ALLCORRECT
            } else {
                MAMCQ_STATE_PARTIALCORRECT
            }
        }
    }
}
