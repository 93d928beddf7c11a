package com.dornerio.tbapp.models.livePanel.model

import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

/**
 * One live test card: the test, its times, its course, the card type and what it offers now
 * ([status] is a [LiveStatusConstants] value).
 */
data class LivePanelDataWrapper(
    val id: String,
    val title: String,
    val startTime: String,
    val endTime: String,
    val currentTIme: String?,
    val availableTill: String?,
    val courseID: String?,
    val liveTest: TestSeriesSectionTest,
    val type: String,
    var status: Int,
    val isAnalysisGenerated: Boolean,
    val analysisAfter: Long,
    val examName: String? = null,
    val from: String? = null
)
