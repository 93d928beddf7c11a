package com.dornerio.tbapp.models.tests.analysis2

import com.dornerio.tbapp.models.misc.TestAnalysis

/** A discussion video row of a test analysis; the last row shows no divider. */
data class TestAnalysis2DiscussionItem(
    val testDiscussion: TestAnalysis.TestDiscussion,
    val shouldShowDivider: Boolean,
    val testId: String
)
