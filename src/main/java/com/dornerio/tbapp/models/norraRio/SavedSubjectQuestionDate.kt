/*
 * Mutable pair of a date string and a flag, constructible without arguments.
 */
package com.dornerio.tbapp.models.norraRio

data class SavedSubjectQuestionDate(var date: String = "", var isDate: Boolean = true)
