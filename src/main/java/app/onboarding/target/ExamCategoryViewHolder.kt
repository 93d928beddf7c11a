/*
 * Shows one super group in the onboarding exam list and reports taps to the shared view model.
 * create inflates the item layout without attaching it, leaving attachment to the RecyclerView.
 * bind fills the holder each time it is shown, and its click listener captures the values of that
 * call.
 */
package app.onboarding.target

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils
import app.onboarding2.OnboardingSharedViewModel
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent
import com.dornerio.tbapp.models.onboarding.models.SuperGroup
import com.dornerio.tbapp.onboarding.R

/** One exam category (super group) of the onboarding list: its logo and title; a tap opens it. */
class ExamCategoryViewHolder(
    private val context: Context,
    view: android.view.View
) : RecyclerView.ViewHolder(view) {

    /**
     * Looked up once per holder and reused across binds.
     */
    private val logoView: ImageView = view.findViewById(R.id.exam_category_logo_iv)
    private val titleView: TextView = view.findViewById(R.id.exam_category_title_tv)

    fun bind(superGroup: SuperGroup, viewModel: OnboardingSharedViewModel) {
        // A null properties object or field becomes an empty string, so the title shows blank and
        // the logo takes the placeholder branch.
        val title = superGroup.properties?.title ?: ""
        val logo = superGroup.properties?.logo ?: ""
        titleView.text = title
        if (logo.isNotEmpty()) {
            UiUtils.loadImageEnsuringScheme(context, logoView, logo, R.drawable.ic_testbook_logo_light)
        } else {
            logoView.setImageResource(R.drawable.ic_testbook_logo_light)
        }
        // Replaces any listener from an earlier bind, so a recycled holder reports only its
        // current super group; a null id is sent as an empty string.
        itemView.setOnClickListener {
            viewModel.onCategoryClicked(
                OnboardingCategoryClickedEvent(
                    id = superGroup.id ?: "",
                    title = title,
                    logo = logo,
                    examType = OnboardingCategoryClickedEvent.Companion.ExamType.TYPE_NORMAL_TARGET,
                    superGroupSubtitle = superGroup.subTitle
                )
            )
        }
    }

    companion object {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): ExamCategoryViewHolder {
            val view = inflater.inflate(R.layout.exam_category_rv_item, parent, false)
            return ExamCategoryViewHolder(context, view)
        }
    }
}
