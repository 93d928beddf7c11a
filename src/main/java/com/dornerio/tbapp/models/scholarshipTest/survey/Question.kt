package com.dornerio.tbapp.models.scholarshipTest.survey

/** A survey question row, built from a survey form: its id, text, choices and form type. */
data class Question(
    val qid: String,
    val ques: String?,
    val options: List<Option>?,
    val type: String?
)
