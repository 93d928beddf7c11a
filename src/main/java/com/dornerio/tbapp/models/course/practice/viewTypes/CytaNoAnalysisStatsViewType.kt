/*
 * Plain wrapper around a single CytaNoResponses value, with no other state.
 */
package com.dornerio.tbapp.models.course.practice.viewTypes

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses

class CytaNoAnalysisStatsViewType(
    val cytaNoResponses: CytaNoResponses,
)
