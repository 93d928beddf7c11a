/*
 * Parses the next-module reply into nested defaults: data, activity and nextActivity each default
 * to a fresh object. Callers can therefore reach nextActivity without null checks even when those
 * keys are missing.
 */
package com.dornerio.tbapp.models.course.lesson.lessonNextActivityModules

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.stateHandling.course.response.MiniAnalysis
import com.google.gson.annotations.SerializedName

/** The activity after a module of a lesson outside a course, with the module's short result. */
@Keep
data class OnGetNextModuleDetails(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("curTime")
    val curTime: String = "",
    @SerializedName("data")
    val data: Data = Data()
) {
    @Keep
    data class Data(
        @SerializedName("activity")
        val activity: Activity = Activity()
    )

    /**
     * miniAnalysis is the only nullable part here; check it before reading the module's short
     * result.
     */
    @Keep
    data class Activity(
        @SerializedName("nextActivity")
        val nextActivity: NextActivity = NextActivity(),
        @SerializedName("miniAnalysis")
        val miniAnalysis: MiniAnalysis? = null
    )
}
