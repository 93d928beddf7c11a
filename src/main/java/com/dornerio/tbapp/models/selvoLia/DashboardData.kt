package com.dornerio.tbapp.models.selvoLia

/** The body of a course dashboard reply: the course's sections with their modules. */
data class DashboardData(
    val sections: ArrayList<Section>?
)
