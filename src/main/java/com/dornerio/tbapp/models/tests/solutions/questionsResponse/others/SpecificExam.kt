package com.dornerio.tbapp.models.tests.solutions.questionsResponse.others

import androidx.annotation.Keep
import bg.c_2

/** An exam (target) a test belongs to. */
@Keep
data class SpecificExam(
    @c_2("_id") val id: String,
    @c_2("title") val title: String?
)
