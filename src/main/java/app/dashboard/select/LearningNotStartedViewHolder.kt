/*
 * Shows a single action button for the "learning not started" state. Tapping it asks the hosting
 * SelvoLiaActivity to refresh its fragment.
 */
package app.dashboard.select

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ButtonBinding2
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.models.selvoLia.selectDashboard.LearningNotStarted
import app.image.setThrottledClickListener as setDebouncedClickListener

class LearningNotStartedViewHolder (private val binding: ButtonBinding2): RecyclerView.ViewHolder(binding.root){
    companion object Creator{
        val layoutRes = R.layout.item_select_dashboard_learning_not_started
        /**
         * Inflates the row without attaching it, because RecyclerView adds the view itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): LearningNotStartedViewHolder {
            val binding = DataBindingUtil.inflate<ButtonBinding2>(
                    inflater,
                    layoutRes,
                    parent,
                    false
            )
            return LearningNotStartedViewHolder(binding)
        }
    }

    /**
     * The item is not read. Each bind only replaces the button's click listener.
     */
    fun bind(item: LearningNotStarted) {
        // This cast works only when the holder is shown inside SelvoLiaActivity. Any other
        // host context throws ClassCastException.
        binding.actionButton.setDebouncedClickListener {
            (itemView.context as SelvoLiaActivity).notifyFragmentRefresh()
        }
    }
}
