/*
 * Sorts a practice's questions into six buckets, each held as a list with a matching counter.
 * Every add method appends to one list and raises its counter in step, so each count equals its
 * list's size as long as only the add methods change them.
 */
package com.dornerio.tbapp.models.course.cytaNoQuestionsResponses

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion

/** How many questions of a practice the student got right, wrong, partly right, skipped or only saw. */
class CytaNoQuestionsStats {
    /**
     * The counters are public vars, so writing one directly breaks its match with its list.
     */
    var correctQuestionCount: Int = 0
    var wrongQuestionCount: Int = 0
    var partialCorrectQuestionCount: Int = 0
    var skippedQuestionCount: Int = 0
    var seenQuestionCount: Int = 0
    var unSeenQuestionCount: Int = 0

    /**
     * The lists keep duplicates: adding a question twice counts it twice, and nothing stops one
     * question from landing in several buckets.
     */
    val correctQuestions = ArrayList<CytaNoQuestion>()
    val wrongQuestions = ArrayList<CytaNoQuestion>()
    val partialCorrectQuestions = ArrayList<CytaNoQuestion>()
    val skippedQuestions = ArrayList<CytaNoQuestion>()
    val seenQuestions = ArrayList<CytaNoQuestion>()
    val unSeenQuestions = ArrayList<CytaNoQuestion>()

    /**
     * Example: two calls leave correctQuestions with size 2 and correctQuestionCount at 2.
     */
    fun addCorrectQuestion(question: CytaNoQuestion) {
        correctQuestions.add(question)
        correctQuestionCount++
    }

    fun addWrongQuestion(question: CytaNoQuestion) {
        wrongQuestions.add(question)
        wrongQuestionCount++
    }

    fun addPartialCorrectQuestion(question: CytaNoQuestion) {
        partialCorrectQuestions.add(question)
        partialCorrectQuestionCount++
    }

    fun addSkippedQuestion(question: CytaNoQuestion) {
        skippedQuestions.add(question)
        skippedQuestionCount++
    }

    fun addSeenQuestion(question: CytaNoQuestion) {
        seenQuestions.add(question)
        seenQuestionCount++
    }

    fun addUnSeenQuestion(question: CytaNoQuestion) {
        unSeenQuestions.add(question)
        unSeenQuestionCount++
    }
}
