package com.dornerio.tbapp.models.dashboard.firebaseComponentSequence

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One dashboard block in the order Remote Config gives ("dashboard_component_sequence"), like
 * ExamComponent for the exam page.
 */
@Keep
data class DashboardComponent(
    @SerializedName("type")
    val type: String? = null
) {
    /** The sequence used when the configured one can't be read: none, so the dashboard keeps its own order. */
    fun getDefaultSequence(): String = "[]"
}
