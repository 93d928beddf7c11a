/*
 * Holds one CytaNoResponses value and nothing else; not a data class.
 */
package com.dornerio.tbapp.models.course.practice.viewTypes

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses

class CytaNoAnalysisYourAnswersViewType(
    val cytaNoResponses: CytaNoResponses,
)
