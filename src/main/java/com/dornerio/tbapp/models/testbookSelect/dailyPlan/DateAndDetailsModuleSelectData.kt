package com.dornerio.tbapp.models.testbookSelect.dailyPlan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The "data" of the class-days reply. dayModules and classDays arrive as JSON strings (a date key
 * "dd-MM-yyyy" to the day's module ids, and to the day's value); the repository parses dayModules
 * into dayModulesMap and builds moduleDaysList from it, one entry per day in date order.
 */
@Keep
data class DateAndDetailsModuleSelectData(
    @SerializedName("dayModules")
    val dayModules: String? = null,
    @SerializedName("classDays")
    val classDays: String? = null
) {
    @Transient
    var dayModulesMap: Map<String, List<String>>? = null

    @Transient
    var moduleDaysList: List<DailyPlanDayModules>? = null
}
