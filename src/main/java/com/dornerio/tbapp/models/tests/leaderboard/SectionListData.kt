/*
 * Pairs a section list, which may be null, with a position to scroll to.
 */
package com.dornerio.tbapp.models.tests.leaderboard

import com.dornerio.tbapp.models.tests.solutions.questionsResponse.model.SectionData

data class SectionListData(
        val sections: List<SectionData>?,
        val scrollToPosition: Int
)
