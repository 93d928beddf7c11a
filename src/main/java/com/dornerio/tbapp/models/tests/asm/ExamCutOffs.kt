package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import json.JsonKey

@Keep
data class ExamCutOffs(
    @JsonKey("isAdminNotified")
    val isAdminNotified: Boolean?,
    @JsonKey("isSectionalCutOffsAbsent")
    val isSectionalCutOffsAbsent: Boolean?,
    @JsonKey("overAll")
    val overAll: OverAll?,
    @JsonKey("sectional")
    val sectional: List<Sectional>?
)
