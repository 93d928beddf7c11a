package com.dornerio.tbapp.android.selvoLia.dashboard

/** Told when the learning-pass ribbon of the course dashboard is tapped. */
interface SelvoLiaDashboardLearningPassListener {
    fun onLearningPassClickListener()
}
