package com.dornerio.tbapp.models.testbookSelect.dailySchedule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the class schedule call: the classes with their modules in the asked range, and the server's time. */
@Keep
data class DailyScheduleClassResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("curTime")
    val curTime: String? = null,
    @SerializedName("data")
    val data: Data = Data()
) {
    /** The classes of the schedule */
    @Keep
    data class Data(
        @SerializedName("classes")
        val classes: List<DailyScheduleClass>? = null
    )
}
