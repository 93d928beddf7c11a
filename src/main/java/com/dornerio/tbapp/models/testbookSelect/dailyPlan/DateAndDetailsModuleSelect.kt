package com.dornerio.tbapp.models.testbookSelect.dailyPlan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the DateAndDetailsModuleSelect call. */
@Keep
data class DateAndDetailsModuleSelect(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: DateAndDetailsModuleSelectData = DateAndDetailsModuleSelectData()
)
