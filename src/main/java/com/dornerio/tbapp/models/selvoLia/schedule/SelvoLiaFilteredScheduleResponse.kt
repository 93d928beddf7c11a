/*
 * Response envelope with success flag, message, current time and nullable section list.
 */
package com.dornerio.tbapp.models.selvoLia.schedule

import java.util.ArrayList

data class SelvoLiaFilteredScheduleResponse(
    val success: Boolean,
    val data: ArrayList<Section>?,
    val message: String,
    val curTime: String
)
