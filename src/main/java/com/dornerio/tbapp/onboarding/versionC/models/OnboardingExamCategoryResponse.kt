/*
 * Gson reads the exam category reply into this; data is typed non-null, but Gson can still leave
 * it null when absent.
 */
package com.dornerio.tbapp.onboarding.versionC.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OnboardingExamCategoryResponse(
    @SerializedName("curTime") val curTime: String?,
    @SerializedName("data") val data: Data,
    @SerializedName("message") val message: String?,
    @SerializedName("success") val success: Boolean?
)
