/*
 * Wraps one month-year string; equality compares only that string.
 */
package com.dornerio.tbapp.models.ui

data class MonthYear(val monthYear: String)
