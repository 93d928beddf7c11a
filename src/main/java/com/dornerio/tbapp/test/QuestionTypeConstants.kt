/*
 * Holds only the nested FROM enum, with six constants and nothing else.
 */
package com.dornerio.tbapp.test

class QuestionTypeConstants{
    enum class FROM{
        SAVED_QUESTION,
        PRACTICE_REVISION,
        PRACTICE,
        ANALYSIS_QUESTION,
        REPORTED_QUESTION,
        DAILY_QUIZ,
    }
}
