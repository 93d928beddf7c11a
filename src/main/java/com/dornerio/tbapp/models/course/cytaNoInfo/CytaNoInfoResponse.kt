/*
 * Describes the practice-details reply as Gson reads it: a success flag, the server time, and a
 * Data block holding the practice, its module and its class info. Every constructor parameter has
 * a default, so a reply missing a key keeps that default.
 */
package com.dornerio.tbapp.models.course.cytaNoInfo

import androidx.annotation.Keep
import com.dornerio.tbapp.models.stateHandling.course.response.BasicClassInfo
import com.dornerio.tbapp.models.stateHandling.course.response.Target
import com.google.gson.annotations.SerializedName

/** A practice module's details: the practice, the module it sits in and its class. */
@Keep
data class CytaNoInfoResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("curTime")
    val curTime: String? = null,
    @SerializedName("data")
    val data: Data = Data()
) {
    /**
     * practice defaults to an empty Practice, while module and basicClassInfo default to null and
     * need null checks.
     */
    @Keep
    data class Data(
        @SerializedName("practice")
        val practice: Practice = Practice(),
        @SerializedName("module")
        val module: Module? = null,
        @SerializedName("basicClassInfo")
        val basicClassInfo: BasicClassInfo? = null
    )

    /**
     * quesCount reads 0 and containMAMCQ false when not sent; showCalc stays null, which is not
     * the same as false.
     */
    @Keep
    data class Practice(
        @SerializedName("_id")
        val id: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("parentTitle")
        val parentTitle: String? = null,
        @SerializedName("quesCount")
        val quesCount: Int = 0,
        @SerializedName("languages")
        val languages: List<String>? = null,
        @SerializedName("containMAMCQ")
        val containMAMCQ: Boolean = false,
        @SerializedName("target")
        val target: List<Target>? = null,
        /** Whether the practice offers the calculator. */
        @SerializedName("showCalculator")
        val showCalc: Boolean? = null
    )

    @Keep
    data class Module(
        @SerializedName("_id")
        val id: String? = null,
        @SerializedName("name")
        val name: String? = null
    )
}
