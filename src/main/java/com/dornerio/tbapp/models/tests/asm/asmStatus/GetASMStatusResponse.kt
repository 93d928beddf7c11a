package com.dornerio.tbapp.models.tests.asm.asmStatus

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Whether a test is taken in the ASM (section-by-section) interface. */
@Keep
data class GetASMStatusResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: Data?
) {
    @Keep
    data class Data(
        @SerializedName("isASM")
        val isAsm: Boolean
    )
}
