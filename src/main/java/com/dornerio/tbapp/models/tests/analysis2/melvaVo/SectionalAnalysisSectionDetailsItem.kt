package com.dornerio.tbapp.models.tests.analysis2.melvaVo

import com.dornerio.tbapp.models.tests.analysis2.tests.CutOffsItem

/**
 * One section's row in a sectional analysis block (score, T-score, rank and percentile...); type
 * is one of the SectionalAnalysisItem TYPE_ values. Cut-offs are keyed by category: the midpoint
 * as a fraction of the section maximum, and the band itself.
 */
data class SectionalAnalysisSectionDetailsItem(
    val sectionName: String,
    val doesCutOffExists: Boolean = false,
    val achieved: String? = null,
    val total: String? = null,
    val progressToShow: Int? = null,
    val cutOffsHashMap: HashMap<String, Float>? = null,
    val isNegative: Boolean = false,
    val type: String,
    val cutOffRangeItemHashMap: HashMap<String, CutOffsItem?>? = null,
    var defaultCategory: String? = null,
    val asmCutOff: Float = 0f,
    val isASM: Boolean = false,
    val percentile: String? = null,
    val rank: String? = null,
    val totalStudentCount: String? = null
)
