package com.dornerio.tbapp.models.tb_super.superAndTbPassPitch

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the SuperAndTbPassPlanDetailsResponse call. */
@Keep
data class SuperAndTbPassPlanDetailsResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: SuperAndTbPassPlanDetailsData = SuperAndTbPassPlanDetailsData(null)
)
