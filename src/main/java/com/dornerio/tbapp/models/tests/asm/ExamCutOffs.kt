/*
 * Holds an exam's cut-off data as Gson reads it; each property takes the JSON key named in its
 * annotation and stays null when that key is missing.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ExamCutOffs(
    @SerializedName("isAdminNotified")
    val isAdminNotified: Boolean?,
    @SerializedName("isSectionalCutOffsAbsent")
    val isSectionalCutOffsAbsent: Boolean?,
    @SerializedName("overAll")
    val overAll: OverAll?,
    @SerializedName("sectional")
    val sectional: List<Sectional>?
)
