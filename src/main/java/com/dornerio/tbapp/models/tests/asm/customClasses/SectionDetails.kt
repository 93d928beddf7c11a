package com.dornerio.tbapp.models.tests.asm.customClasses

import com.dornerio.tbapp.models.tests.asm.CompDetail

/**
 * What an ASM test keeps per section while it is taken: title, question counts, instructions and
 * their time, the section time, comprehension layout, the last question shown, and the questions
 * marked, attempted, and both.
 */
class SectionDetails {
    var title: String = ""
    var totalQuestionsCount: Int = 0
    var questionsFetchedCount: Int = 0
    var instructions: String = ""
    var instructionsTime: Int = 0
    var sectionTime: Int = 0
    var containsCompSize: Boolean = false
    var compDetails: MutableList<CompDetail>? = null
    var asmInformationOrdering: Boolean = false
    var questionId: String? = null
    var isSinglePageCompAdded: Boolean = false
    var markedQuestionsList: ArrayList<String> = ArrayList()
    var questionsAttemptedList: ArrayList<String> = ArrayList()
    var markedAndAttemptedQuestionList: ArrayList<String> = ArrayList()
}
