/*
 * Mutable holder of quiz settings whose fields start with defaults, so callers set only what they
 * know.
 */
package com.dornerio.tbapp.models.tests.testQuizRevamped

class NormeFenData {
    var quizName = "Quiz"
    var quizCTA = 0
    var time = 0
    var marks = 0
    var questionCount: Int = 0
    var resumingTest = false
    /**
     * Starts as an empty list, not null.
     */
    var languageInfo: List<String> = arrayListOf()
    var lastAttemptedQuizLanguage = ""
    var endTime: String = ""
    var isLive: Boolean = false
    var isActive = true
}
