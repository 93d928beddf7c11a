/*
 * Response envelope carrying a time, a message, a success flag and the filter data read from
 * "data".
 */
package com.example.filter_dialog.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FilterResponse(
    val curTime: String,
    @SerializedName("data")
    val filterData: FilterData,
    val message: String,
    val success: Boolean,
) {
    companion object {
        val filterQuery: String
            get() {
                // Returns the same fixed JSON text on each access. Its keys name the type and item
                // fields the models declare, each marked 1.
                return "{\"filter\":{\"filters\":{\"type\":1,\"items\":{\"_id\":1,\"name\":1,\"count\":1,\"parId\":1}}}}"
            }
    }
}
