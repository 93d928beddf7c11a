/*
 * Draws one enrolled exam target as a card in a RecyclerView and opens its year-wise paper screen
 * on a tap. bind fills in the title, the PYP count and the logo, then paints a top-to-bottom
 * gradient background and installs the click listener. A tap first records an analytics event and
 * then starts the paper activity with the same id and title. Instances come from Factory.create,
 * which inflates the card layout without attaching it to the parent.
 */
package app.targets.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.AnalyticsEventBuilder2
import app.binding3.EnrolledExamCardsBinding
import app.image.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.PypAnalyticsEvent
import com.dornerio.tbapp.models.students.StudentTarget
import com.dornerio.tbapp.pyp_submodule.IndividualYearWisePaperActivity
import com.dornerio.tbapp.resource_module.R

class EnrolledExamViewHolder(
    private val context: Context,
    val binding: EnrolledExamCardsBinding
) : RecyclerView.ViewHolder(binding.root) {
    private fun applyBackground(data: StudentTarget) {

        var colorHex = data.colorHex
        // Default card colour when the target has none
        if (colorHex.isEmpty())
            colorHex = "7415ff"

        // When ImageUtils returns null the method returns early, so the card keeps whatever
        // background it already had.
        val gradientDrawable = ImageUtils.createGradientDrawable(
            itemView.context,
            colorHex,
            GradientDrawable.Orientation.TOP_BOTTOM
        )
            ?: return
        binding.examCard.background = gradientDrawable
    }

    private fun setClickListener(id: String, title: String?) {
        // The listener is replaced on every bind, so a recycled holder opens the target it
        // currently shows.
        itemView.setOnClickListener { openPaperOnClick(this@EnrolledExamViewHolder, id, title, it) }
    }

    private fun openPaperOnClick(
        holder: EnrolledExamViewHolder,
        id: String,
        title: String?,
        v: View
    ) {
        // Analytics is sent before the activity starts, so the event is recorded even if the new
        // screen takes time to open.
        holder.sendAnalytics(id, title)
        IndividualYearWisePaperActivity.start(holder.context, id, title)
    }

    private fun sendAnalytics(id: String?, title: String?) {
        Analytics.trackEvent(
            PypAnalyticsEvent(
                AnalyticsEventBuilder2().apply {
                    // A missing id or title is sent as an empty string rather than being left out
                    // of the event.
                    setTargetId(id ?: "")
                    setTargetTitle(title ?: "")
                    setType("PYP")
                    setCarouselName("EnrolledExams")
                    setScreenName("Main PYP Screen")
                    // adapterPosition is zero-based and is read at click time, so the first card
                    // reports position 1.
                    setPosition(adapterPosition + 1)
                }
            ), context
        )
    }

    fun bind(studentTarget: StudentTarget) {
        binding.examTitle.text = studentTarget.title
        // A null entityCount leaves the count text empty.
        binding.pypCount.text = studentTarget.entityCount?.count?.let { "$it PYPs" } ?: ""
        Glide.with(itemView)
            .load("https:${studentTarget.logo}")
            .apply(
                RequestOptions().placeholder(R.drawable.default_logo_exam)
                    .error(R.drawable.default_logo_exam)
            )
            .into(binding.examLogo)
        applyBackground(studentTarget)
        setClickListener(studentTarget.id, studentTarget.title)
    }

    companion object Factory {
        fun create(
            context: Context,
            from: LayoutInflater,
            parent: ViewGroup
        ): EnrolledExamViewHolder {
            // The context is passed separately from the binding because sendAnalytics and the
            // activity start use it later.
            return EnrolledExamViewHolder(
                context,
                DataBindingUtil.inflate<EnrolledExamCardsBinding>(
                    from,
                    com.dornerio.tbapp.ui.R.layout.enrolled_exam_cards,
                    parent,
                    false
                )
            )
        }
    }
}
