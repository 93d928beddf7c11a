/*
 * Renders a state exam-group card and reports taps as a state-type category click. bindGroup fills
 * the logo, title, exam count, home-state border and selected indicator from the group. The click
 * handler builds an OnboardingCategoryClickedEvent for the stored listener. bind stores the
 * listener before wiring the click, so the listener is always set by the time a tap can happen.
 */
package app.onboarding.target

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils
import app.onboarding.StateExamGridCardBinding
import app.onboarding.listener.OnboardingClickListener
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent
import com.dornerio.tbapp.onboarding.versionC.models.StateSupergroup
import com.dornerio.tbapp.resource_module.R

class StateSupergroupViewHolder(
    private val context: Context,
    private val binding: StateExamGridCardBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned in bind and used only when the card is tapped.
     */
    lateinit var onboardingClickListener: OnboardingClickListener

    private fun setContainsSelectedVisible(visible: Boolean){
        if(visible){
            binding.selectedIndicator.visibility = View.VISIBLE
        }else{
            binding.selectedIndicator.visibility = View.GONE
        }
    }

    /**
     * Home-state groups get the blue bordered background, and all others get the plain rounded
     * one. Both branches set a background, so recycled cards are always reset.
     */
    private fun setHomeStateBackground(highlight : Boolean){
        if(highlight){
            binding.cardContainer.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_rounded_corner_border__dodger_blue_12dp)
        } else{
            binding.cardContainer.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_rounded_corner_12dp)
        }
    }

    private fun loadLogo(logo: String?) {
        // Null or empty logos skip loading and show the default logo instead.
        if (logo.isNullOrEmpty()) {
            binding.iconIv.setImageResource(com.dornerio.tbapp.onboarding.R.drawable.ic_testbook_logo_light)
            return
        }
        // A non-empty logo is loaded through UiUtils, with the same default logo passed as the
        // fallback image.
        UiUtils.loadImageEnsuringScheme(
            context,
            binding.iconIv,
            logo,
            com.dornerio.tbapp.onboarding.R.drawable.ic_testbook_logo_light
        )
    }

    private fun bindTitle(title: String) {
        binding.titleText.text = title
    }

    private fun bindClickListener(group: StateSupergroup.SuperGroup) {
        binding.root.setOnClickListener {
            onSupergroupClicked(group, it)
        }
    }

    private fun onSupergroupClicked(group: StateSupergroup.SuperGroup, it: View) {
        notifyClicked(group)
    }

    /**
     * Only counts above 1 use the plural string: 3 gives "3 exams", while both 1 and 0 give the
     * singular form, such as "0 exam".
     */
    private fun bindTargetCount(count: Int) {
        binding.examCountTv.text = if (count > 1) {
            "$count ${itemView.context.getString(com.dornerio.tbapp.onboarding.R.string.exams)}"
        } else "$count ${itemView.context.getString(com.dornerio.tbapp.onboarding.R.string.exam)}"
    }

    /**
     * When properties is null, the default logo is shown and the title is not set. The indicator
     * appears when the group contains a selected target or isEnrolled is true; a null isEnrolled
     * counts as false.
     */
    private fun bindGroup(group: StateSupergroup.SuperGroup) {
        loadLogo(group.properties?.logo)
        group.properties?.title?.let { bindTitle(it) }
        bindTargetCount(group.targetCount)
        setHomeStateBackground(group.homeState)
        setContainsSelectedVisible(group.containsSelectedTarget || group.isEnrolled == true)
    }

    /**
     * A missing id, title or logo is sent as an empty string, so the event's fields are never
     * null.
     */
    private fun notifyClicked(group: StateSupergroup.SuperGroup) {
        onboardingClickListener.onCategoryClicked(
            OnboardingCategoryClickedEvent(
                id = group.id ?: "",
                title = group.properties?.title ?: "",
                logo = group.properties?.logo ?: "",
                examType = OnboardingCategoryClickedEvent.Companion.ExamType.TYPE_STATE
            )
        )
    }

    fun bind(superGroup: StateSupergroup.SuperGroup, onboardingClickListener: OnboardingClickListener) {
        this.onboardingClickListener = onboardingClickListener
        bindGroup(superGroup)
        bindClickListener(superGroup)
    }

    companion object Factory {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): StateSupergroupViewHolder {
            val binding = DataBindingUtil.inflate<StateExamGridCardBinding>(
                inflater,
                com.dornerio.tbapp.onboarding.R.layout.state_exam_grid_card, viewGroup, false
            )
            return StateSupergroupViewHolder(context, binding)
        }
    }
}
