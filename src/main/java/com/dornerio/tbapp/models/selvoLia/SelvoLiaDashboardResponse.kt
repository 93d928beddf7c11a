/*
 * Dashboard response envelope; message, success, curTime and data are all nullable.
 */
package com.dornerio.tbapp.models.selvoLia

data class SelvoLiaDashboardResponse(
    val message: String?,
    val success: Boolean?,
    val curTime: String?,
    val data: DashboardData?
)
