/*
 * A row model for a question-state filter list, where type marks a HEAD row or a FILTER row and
 * isSelected and count can change in place.
 */
package com.dornerio.tbapp.models.practice.models

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState

data class  FilterData(
    val questionState: CytaNoQuestionState,
    val title: String,
    var isSelected: Boolean,
    val type: String = HEAD,
    var count: Int = 0

){
    /**
     * HEAD is also the default type, so rows built without a type count as HEAD rows.
     */
    companion object {
        val HEAD = "HEAD"
        val FILTER = "FILTER"
    }
}
