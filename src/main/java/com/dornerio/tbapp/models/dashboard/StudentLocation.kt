package com.dornerio.tbapp.models.dashboard

/**
 * A location fix of the student's device: latitude, longitude and when it was taken, as the
 * partial profile update sends them.
 */
data class StudentLocation(
    val lat: Double,
    val lng: Double,
    val timeStamp: String
)
