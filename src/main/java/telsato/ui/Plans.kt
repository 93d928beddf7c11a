package telsato.ui

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One exam among a plan's benefits: its name and initials, whether it is still upcoming, the plan
 * title chosen for it, and its variants read by position (0 the ZalteTia course, 1 the test
 * series, 2 the previous year papers).
 */
@Keep
data class Plans(
    @SerializedName("examInitials") val examInitials: String?,
    @SerializedName("examName") val examName: String?,
    @SerializedName("isUpcoming") val isUpcoming: Boolean,
    @SerializedName("title") val title: String?,
    @SerializedName("variants") val variants: List<PlanVariant?>?,
)

/** One variant of an exam's plan; only an active one counts as included. */
@Keep
data class PlanVariant(
    @SerializedName("isActive") val isActive: Boolean?,
)
