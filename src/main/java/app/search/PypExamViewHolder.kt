/*
 * Binds one previous-paper exam card for a Target. bind sets the title, then the logo, then a
 * fresh click listener. A tap calls openPaperOnClick, which opens IndividualYearWisePaperActivity
 * for the target's id and title and then posts an analytics event on the default EventBus. create
 * inflates the card layout.
 */
package app.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.AnalyticsEvent
import app.databinding4.PypExamCardBinding
import app.image.UiUtils
import com.dornerio.tbapp.pyp_submodule.IndividualYearWisePaperActivity
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus

class PypExamViewHolder(private val context: Context,
                        private val binding: PypExamCardBinding) : RecyclerView.ViewHolder(binding.root) {

    private fun bindLogo(target: Target) {
        // A target with null properties or a null logo shows the default drawable.
        val logo = target.properties?.logo
        if (logo != null) {
            UiUtils.loadImageEnsuringScheme(context, binding.examImg, logo, R.drawable.ic_default_exam)
        } else {
            binding.examImg.setImageResource(R.drawable.ic_default_exam)
        }
    }

    private fun bindClickListener(target: Target) {
        // Setting the listener on each bind replaces the one from an earlier target, so a recycled
        // card opens the paper it now shows.
        binding.examCard.setOnClickListener {
            openPaperOnClick(this, target, it)
        }
    }

    fun bind(target: Target) {
        // When properties is null the title becomes null, which clears any text left from an
        // earlier bind.
        binding.examNameTv.text = target.properties?.title
        bindLogo(target)
        bindClickListener(target)
    }

    companion object {

        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): PypExamViewHolder {

            val binding = DataBindingUtil.inflate<PypExamCardBinding>(inflater, com.dornerio.tbapp.test.R.layout.pyp_search_exam_card, viewGroup, false)
            return PypExamViewHolder(context, binding)
        }

        private fun openPaperOnClick(holder: PypExamViewHolder, target: Target, view: View) {
            // The title passed here may be null when the target has no properties. The analytics
            // event is posted after the activity start is requested.
            IndividualYearWisePaperActivity.start(holder.context, target._id, target.properties?.title)
            EventBus.getDefault().post(AnalyticsEvent(target, "search_target_click"))
        }
    }

}
