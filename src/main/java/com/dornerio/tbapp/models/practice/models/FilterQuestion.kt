/*
 * A selectable filter option that pairs a question state with its display name and starts
 * unselected.
 */
package com.dornerio.tbapp.models.practice.models

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState

data class FilterQuestion(
    var id:  CytaNoQuestionState,
    var name: String,
    var isSelected: Boolean = false
)
