/*
 * Models the response envelope: server time, message, success flag and Data payload.
 */
package com.dornerio.tbapp.models.tests.miniAnalysis

data class MiniAnalysisResponse(
    val curTime: String,
    val data: Data,
    val message: String,
    val success: Boolean
)
