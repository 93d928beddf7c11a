/*
 * Gson binds each property to the JSON key of the same name, and @Keep stops shrinking from
 * removing or renaming this class.
 */
package com.dornerio.tbapp.models.tests.state

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a missing key leaves null, and remT, finalStuLang and isASM are
 * var and can change after parsing.
 */
@Keep
data class Data(
    @SerializedName("currentQuestion")
    val currentQuestion: String?,
    @SerializedName("isActive")
    val isActive: Boolean?,
    @SerializedName("isRefresh")
    val isRefresh: Boolean?,
    @SerializedName("hasChosenSections")
    val hasChosenSections: Boolean?,
    @SerializedName("remT")
    var remT: Int?,
    @SerializedName("finalStuLang")
    var finalStuLang: String?,
    @SerializedName("isASM")
    var isASM: Boolean?
)
