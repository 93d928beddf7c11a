/*
 * Shows an enroll button row. A click posts an EnrollNowEvent on the default EventBus, so
 * whichever subscriber is registered decides what enrolling does. The bound item itself is never
 * read.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ButtonBaseBinding
import com.dornerio.tbapp.models.velviRa.EnrollCourseItem
import com.dornerio.tbapp.models.velviRa.EnrollNowEvent
import com.dornerio.tbapp.ui.R
import de.greenrobot.event.EventBus

class EnrollNowViewHolder(private val binding: ButtonBaseBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each bind replaces the button's click listener, so a recycled holder never stacks listeners.
     */
    fun bind(enrollCourseItem: EnrollCourseItem) {
        prepare()

        setupClickListeners()
    }

    private fun prepare() {}

    companion object EnrollNowViewHolderFactory {

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): EnrollNowViewHolder {
            return EnrollNowViewHolder(
                binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.course_selling_enroll_now_item,
                    viewGroup,
                    false,
                )
            )
        }
    }

    private fun setupClickListeners() {
        binding.primaryButton.setOnClickListener { onEnrollNowClicked() }
    }

    private fun onEnrollNowClicked() {
        // A fresh event with no payload is posted for each click.
        EventBus.getDefault().post(EnrollNowEvent())
    }
}
