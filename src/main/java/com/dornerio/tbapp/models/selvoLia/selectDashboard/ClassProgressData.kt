package com.dornerio.tbapp.models.selvoLia.selectDashboard

/** The select dashboard's progress row: the student's and the class's progress in percent. */
data class ClassProgressData(
    val myProgress: Double,
    val classProgress: Double,
    val imageUrl: String?
)
