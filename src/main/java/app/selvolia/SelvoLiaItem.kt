package app.selvolia

import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle

/** Told when a section card of a course schedule is tapped, with the section and its position. */
interface SelvoLiaItem {
    fun onSectionClicked(selvoLiaSectionBundle: SelvoLiaSectionBundle, position: Int)
}
