package com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes

import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem

/**
 * A course section row of the dashboard lists. It is a schedule item, since the adapters bind
 * every section row with the active schedule holder.
 */
open class SectionItemViewType : SelvoLiaScheduleItem()
