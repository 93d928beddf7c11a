/*
 * The overall cut-offs: a title, an SNo number, and one CutOff per category.
 */
package com.dornerio.tbapp.models.dailyQuiz.model

data class OverAll(
    val SNo: Int,
    val cutOffs: List<CutOff>,
    val title: String
)
