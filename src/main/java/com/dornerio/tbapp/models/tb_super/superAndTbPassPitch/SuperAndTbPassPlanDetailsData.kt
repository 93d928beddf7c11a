package com.dornerio.tbapp.models.tb_super.superAndTbPassPitch

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply with the plan details of a goal and the test pass. */
@Keep
data class SuperAndTbPassPlanDetailsData(
    @SerializedName("success")
    val success: Boolean?
)
