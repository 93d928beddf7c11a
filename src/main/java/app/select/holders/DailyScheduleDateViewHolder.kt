/*
 * Renders one day cell in a date strip: the day of month, a weekday label or "today", and selected
 * or unselected colors. "Today" means the same day as viewModel.getLastSyncDate(), not the device
 * clock. Tapping the cell asks the view model to select that date and fetch its schedules, then
 * sets the loading state to true. The constructor's viewModel is not stored, so bind must be given
 * the view model each time. Views are reached through synthetic itemView ids rather than the
 * binding object.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.WeekDateBinding
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate
import com.dornerio.tbapp.select.R
import kotlinx.android.synthetic.main.item_tbselect_daily_schedule_date.view.*
import select.viewmodels.TestBookSelectViewModel
import app.image.ThemeUtils

/**
 * [DailyScheduleDateViewHolder] is used to display Single date.
 */
class DailyScheduleDateViewHolder(
    binding: WeekDateBinding, viewModel: TestBookSelectViewModel
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(dailyScheduleDate: DailyScheduleDate, viewModel: TestBookSelectViewModel) {

        itemView.date_tv.text = DateFormatting.formatDayOfMonth(dailyScheduleDate.date)

        // The comparison is against the view model's last sync date, so the "today" label moves
        // with that value.
        if (DateFormatting.isSameDay(dailyScheduleDate.date, viewModel.getLastSyncDate())) {
            itemView.week_tv.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.today)
        } else {
            itemView.week_tv.text = DateFormatting.formatWeekdayShort(dailyScheduleDate.date)
        }

        // Each branch sets the container background, the date background, the date color and the
        // weekday color. This way a recycled cell never keeps the other state's styling.
        if (dailyScheduleDate.isSelected) {
            itemView.date_container_cl.background =
                ContextCompat.getDrawable(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.drawable.bg_rounded6_light_blue
                )
            itemView.date_tv.background =
                ContextCompat.getDrawable(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.drawable.bg_blue_4788f4_rounded
                )
            itemView.date_tv.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.color.white
                )
            )
            itemView.week_tv.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.color.dark_grey
                )
            )
        } else {
            // The unselected background comes from a theme attribute, so it follows the current
            // theme. The selected background is a fixed drawable.
            itemView.date_container_cl.setBackgroundResource(
                ThemeUtils.getAttrResourceId(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.selector_bg_rounded_white_nostroke
                )
            )
            itemView.date_tv.background =
                ContextCompat.getDrawable(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.drawable.bg_rounded6_light_grey
                )
            itemView.date_tv.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.color.dark_grey
                )
            )
            // In unselected cells, today's weekday uses the primary text color to stand out from
            // the other days, which use the secondary color. Selected cells always use dark grey.
            if (DateFormatting.isSameDay(dailyScheduleDate.date, viewModel.getLastSyncDate())) {
                itemView.week_tv.setTextColor(
                    ThemeUtils.getAttrColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.attr.color_textPrimary
                    )
                )
            } else {
                itemView.week_tv.setTextColor(
                    ThemeUtils.getAttrColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.attr.color_textSecondary
                    )
                )
            }
        }

        // The listener is replaced on every bind, so it captures this bind's dailyScheduleDate.
        itemView.setOnClickListener {
            /**
             * Updating selected date and fetching schedules to update schedule list.
             */
            viewModel.updateSpecificDate(dailyScheduleDate, false)
            viewModel.fetchSchedulesForDate(dailyScheduleDate, false, false)
            // The loading flag is raised only after both view model calls have been made.
            viewModel.getLoadingState().value = true
        }
    }

    companion object {
        @LayoutRes
        fun getLayoutId(): Int = R.layout.item_tbselect_daily_schedule_date

        /**
         * attachToRoot is false because the RecyclerView attaches the cell.
         */
        fun create(
            inflater: LayoutInflater,
            parent:
            ViewGroup, viewModel: TestBookSelectViewModel
        ): DailyScheduleDateViewHolder {
            val itemBinding = DataBindingUtil.inflate(
                inflater,
                getLayoutId(), parent, false
            ) as WeekDateBinding
            return DailyScheduleDateViewHolder(itemBinding, viewModel)
        }
    }

}
