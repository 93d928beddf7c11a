package com.dornerio.tbapp.models.examPages.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The exam's overview: registration dates (server time strings), stages with their events,
 * vacancies, salary, qualification and the official notification's pdf.
 */
@Keep
data class TargetInfo(
    @SerializedName("registrationStart")
    val registrationStart: String?,
    @SerializedName("lastDateToApply")
    val lastDateToApply: String?,
    @SerializedName("stages")
    val stages: List<Stage>?,
    @SerializedName("noOfVacancies")
    val noOfVacancies: Int?,
    @SerializedName("salary")
    val salary: String?,
    @SerializedName("qualification")
    val qualification: String?,
    @SerializedName("notificationPdf")
    val notificationPdf: String?
) {
    /** dateToShow is set on the device from the first event's first date range. */
    @Keep
    data class Stage(
        @SerializedName("name")
        val name: String?,
        @SerializedName("events")
        val events: List<Event>?
    ) {
        var dateToShow: String? = null
    }

    @Keep
    data class Event(
        @SerializedName("dates")
        val dates: List<DateRange>?
    )

    @Keep
    data class DateRange(
        @SerializedName("from")
        val from: String?,
        @SerializedName("to")
        val to: String?
    )
}
