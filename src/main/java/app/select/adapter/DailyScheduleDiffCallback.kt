/*
 * Tells ListAdapter how schedule dates changed. Two dates are the same row when
 * DateFormatting.isSameDay holds for them, and their contents differ only when isSelected differs,
 * so toggling selection rebinds that row. Any pair that is not both DailyScheduleDate counts as
 * the same, unchanged item.
 */
package app.select.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate

class DailyScheduleDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is DailyScheduleDate && newItem is DailyScheduleDate) {
            oldItem.isSelected == newItem.isSelected
        } else true
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {

        if (oldItem is DailyScheduleDate && newItem is DailyScheduleDate) {
            return DateFormatting.isSameDay(oldItem.date, newItem.date)
        }
        return true
    }


}
