package com.dornerio.tbapp.models.testbookSelect.dailyPlan

/**
 * One day of a daily plan: its date, the ids of the modules planned for it and the plan's id.
 * countOfProgress counts the day's completed modules; dateIfFromDailyPlanDeepLink is the date a
 * deep link asked to open, if any.
 */
data class DailyPlanDayModules(
    val date: String,
    val moduleIdList: List<String>,
    val planId: String,
    var countOfProgress: Int = 0,
    var dateIfFromDailyPlanDeepLink: String? = null
)
