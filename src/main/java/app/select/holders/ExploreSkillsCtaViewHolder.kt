/*
 * Shows a full-width call-to-action button that carries no item data. bind resets the row's layout
 * params and wires the button so that a tap posts an event on the default EventBus. Any subscriber
 * to OnExploreProfessionalSkillsClickEvent then reacts, and the holder keeps no reference to that
 * subscriber.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.BottomViewAllButtonBinding
import app.image.UiUtils
import com.dornerio.tbapp.models.events.OnExploreProfessionalSkillsClickEvent
import com.dornerio.tbapp.select.R
import de.greenrobot.event.EventBus

class ExploreSkillsCtaViewHolder(private val binding: BottomViewAllButtonBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutRes = R.layout.explore_skill_professional_skills_cta

        fun getLayoutRes() = layoutRes

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ExploreSkillsCtaViewHolder {

            val binding: BottomViewAllButtonBinding = DataBindingUtil.inflate(
                inflater,
                getLayoutRes(),
                viewGroup,
                false
            )

            return ExploreSkillsCtaViewHolder(binding)

        }
    }

    /**
     * Sets layout params and the click listener again on every bind, so a recycled view ends up in
     * the same state.
     */
    fun bind() {
        // These new params replace whatever the root got from its layout file: full width, content
        // height, and all four margins at dpToPx(0).
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(
            UiUtils.dpToPx(0) ,
            UiUtils.dpToPx(0),
            UiUtils.dpToPx(0),
            UiUtils.dpToPx(0),
        )

        binding.apply {
            root.layoutParams = layoutParams
            viewAllButton.setOnClickListener {
                // A new event object is posted on each tap, so a subscriber gets one event per
                // click.
                EventBus.getDefault().post(
                    OnExploreProfessionalSkillsClickEvent()
                )
            }
        }
    }

}
