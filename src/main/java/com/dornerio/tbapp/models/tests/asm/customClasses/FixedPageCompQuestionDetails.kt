package com.dornerio.tbapp.models.tests.asm.customClasses

/** A fixed-page section's pages fetched so far: one list of passage and one of question items per fetch. */
data class FixedPageCompQuestionDetails(
    val compList: MutableList<List<Any>>,
    val questionsList: MutableList<List<Any>>
)
