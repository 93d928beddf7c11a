/*
 * Gson-filled reply carrying a time string, a message and a success flag.
 */
package com.dornerio.tbapp.models.course.demo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RegisterModuleResponse(
    @SerializedName("curTime")
    val curTime: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean
) {
    /**
     * Declared in the body, so generated equals, hashCode and copy leave it out.
     */
    var moduleId: String = ""
}
