package com.dornerio.tbapp.models.ixbeVex.model

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.NextActivity
import com.google.gson.annotations.SerializedName

/** Server reply of the IxbeVexEntities call. */
@Keep
data class IxbeVexEntities(
    @SerializedName("success")
    val success: Boolean? = null,
    /** The server's time when it answered. */
    @SerializedName("curTime")
    val curTime: String = "",
    @SerializedName("data")
    val data: Data = Data()
) {
    @Keep
    data class Data(
        /** The activity the module leads to next, if any. */
        @SerializedName("nextActivity")
        val nextActivity: NextActivity? = null
    )
}
