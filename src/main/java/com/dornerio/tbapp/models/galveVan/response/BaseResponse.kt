/*
 * Generic Gson response envelope: success and curTime strings around a nullable payload of type T.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class BaseResponse<T>(
    @SerializedName("success")
    val success: String = "",
    @SerializedName("data")
    val data: T? = null,
    @SerializedName("curTime")
    val curTime: String = ""
)
