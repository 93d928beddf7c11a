/*
 * Holds one sectional analysis block: a metric type tag, optional metadata, an untyped section
 * list and optional cut-off ranges.
 */
package com.dornerio.tbapp.models.tests.analysis2.melvaVo

import com.dornerio.tbapp.models.tests.analysis2.tests.CutOffsItem

data class SectionalAnalysisItem(
    var type: String,
    var metadata: String = "",
    var sectionsItem: List<Any>,
    var cutOffRangeItemList: ArrayList<CutOffsItem>? = null,
    var hasNoOverAllAnalysis: Boolean = false,
) {
    /**
     * Nothing forces the type field to hold one of these values.
     */
    companion object {
        const val TYPE_SCORE = "type_score"
        const val TYPE_ACCURACY = "type_accuracy"
        const val TYPE_TIME = "type_time"
        const val TYPE_TSCORE = "type_tscore"
        const val TYPE_RANK_PERCENTILE = "type_rank_percentile"
        const val TYPE_ATTEMPTED = "type_attempted"
    }
}
