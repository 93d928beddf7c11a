/*
 * Plain enum of four UI type constants, with no fields or methods.
 */
package com.dornerio.tbapp.base_tb_super.faculty

enum class FacultyHorizontalUIType {
    SUBSCRIPTION_PLAN_SCREEN,
    SUPER_LANDING,
    ALL_EDUCATORS,
    SUPER_LANDING_OVERVIEW
}
