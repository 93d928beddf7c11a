/*
 * Binds one analysis-information row in the doubts list. The companion factory inflates the
 * data-bound layout, and bind then fills the title and subtitle and attaches the click handler.
 * The title and subtitle come from string resources whose placeholders are replaced with the
 * stored student's name and the item's subject name. A tap on the tag layout opens the doubts
 * screen for the bound item.
 */
package app.doubts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding3.BaseLinearBinding
import app.goalstate.AppPreferences
import com.dornerio.tbapp.doubt.doubt.DoubtsActivity
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.ui.R

class AnalysisInfoViewHolder(
    s: String?,
    private val binding: BaseLinearBinding,
    inflater: LayoutInflater,
    private val viewGroup: ViewGroup
) : RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        val layoutRes = R.layout.item_doubts_on_analysis_information_view

        fun create(
            s: String?,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): AnalysisInfoViewHolder {
            val binding = DataBindingUtil.inflate<BaseLinearBinding>(
                inflater, layoutRes, viewGroup, false
            )
            return AnalysisInfoViewHolder(s, binding, inflater, viewGroup)
        }
    }

    fun bind(item: DoubtsOnAnalysisResultInformation) {
        bindTitles(item)
        bindClick(item)
    }

    private fun bindTitles(information: DoubtsOnAnalysisResultInformation) {
        var title = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.doubts_analysis_name_info)
        title = title
            .replace("{user_first_name}", AppPreferences.getStudent().name)
        binding.titleText.text = title

        var subtitle = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.doubts_analysis_cta)
        // If dorlaVia or its name is null, Kotlin's nullable toString yields the text "null", and
        // that text is inserted in place of {subject_name}.
        subtitle = subtitle.replace("{subject_name}", information.dorlaVia?.name.toString())
        binding.subtitleText.text = subtitle
    }

    private fun bindClick(information: DoubtsOnAnalysisResultInformation) {
        binding.tagLayout.setOnClickListener {
            // A fresh bundle is built on each tap; the bound item goes to DoubtsActivity.start
            // alongside it.
            val bundle = DoubtsFragment.createAllDoubtsBundle("", "global")
            // The context comes from the parent ViewGroup captured at creation, not from itemView.
            DoubtsActivity.start(viewGroup.context, bundle, information)
        }
    }
}
