/*
 * Fixed set of activity names, held as enum constants.
 */
package com.dornerio.tbapp.base.utils

enum class ActivityNameEnum {
    OnBoardingActivity,
    DashboardActivity,
}
