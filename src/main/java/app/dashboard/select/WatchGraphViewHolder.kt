/*
 * Draws one day of a watch-time bar chart. bind sizes the bar in proportion to that day's duration
 * against totalDuration, or shows a grey vertical "ABSENT" label for a past day with no watch
 * time, and puts the date in the second text view. The Factory inflates the item layout through
 * data binding. Each branch of bind resets the bar's height and background because holders are
 * reused across days.
 */
package app.dashboard.select

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.TwoTextBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.selvoLia.selectDashboard.WatchLogs
import app.image.UiUtils

class WatchGraphViewHolder(
        private val binding: TwoTextBinding
) :
        RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        val layoutId: Int = R.layout.item_select_dashboard_graph_item

        fun create(inflater: LayoutInflater, parent: ViewGroup): WatchGraphViewHolder {
            val binding: TwoTextBinding =
                    DataBindingUtil.inflate(inflater, layoutId, parent, false)
            return WatchGraphViewHolder(binding)
        }
    }

    fun bind(item: WatchLogs, totalDuration: Int) {
        val params: ConstraintLayout.LayoutParams =
                binding.textOne.layoutParams as ConstraintLayout.LayoutParams

        // Today is never marked absent. A zero duration today takes the else branch and gets a bar
        // of zero height.
        if (item.durationInDouble == 0.0 && !item.isToday) {
            // Each letter sits on its own line, so the word reads vertically inside the bar.
            binding.textOne.text = "\nA\nB\nS\nE\nN\nT\n"
            binding.textOne.background = ContextCompat.getDrawable(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.drawable.top_rounded_14dp_grey
            )
            binding.textOne.setTextColor(
                    ContextCompat.getColor(
                            itemView.context,
                            com.dornerio.tbapp.resource_module.R.color.gray_600
                    )
            )
            // WRAP_CONTENT lets the label's text decide the height in place of a height computed
            // for an earlier item.
            params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            binding.textOne.layoutParams = params
        } else {
            // Bar height scales to at most 281dp relative to the total duration
            var duration: Double = (item.durationInDouble * 281) / totalDuration

            binding.textOne.background = ContextCompat.getDrawable(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.drawable.top_rounded_14dp_dodger_blue
            )
            // Clears any "ABSENT" label left by an earlier bind of this holder.
            binding.textOne.text = ""
            params.height = UiUtils.dpToPxByXdpi(itemView.context, duration.toFloat())
            binding.textOne.layoutParams = params
        }
        binding.textTwo.text = item.date
    }
}
