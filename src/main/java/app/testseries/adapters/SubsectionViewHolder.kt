/*
 * Renders one subsection card. It sets the data-binding variables, styles the card for the
 * selected or unselected state, then fills in the name and the total test count. The Factory
 * inflates the subsection layout through DataBindingUtil and wraps the binding in a holder.
 */
package app.testseries.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.sections2.SectionViewModel
import com.dornerio.tbapp.models.testSeriesSections.models.Subsection
import com.dornerio.tbapp.resource_module.R
import common.util.ViewExtensions
import app.image.ThemeUtils
import unnamed.SubsectionItemBaseBinding

class SubsectionViewHolder(
    private var context: Context,
    private val binding: SubsectionItemBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        oldViewModel: SectionViewModel,
        subsection: Subsection
    ) {
        // The view model and subsection are passed as binding variables so the layout's own
        // expressions can read them.
        binding.viewModel = oldViewModel

        binding.subsection = subsection

        // Both style branches set the background, the triangle visibility and both text
        // appearances, so whichever runs fully overwrites what a recycled view showed before.
        applyStyle(subsection)

        setSubsectionName(subsection)

        bindTestCount(subsection)
    }

    private fun setSubsectionName(subsection: Subsection) {
        binding.subsectionNameTv.text = subsection.name
    }

    private fun bindTestCount(subsection: Subsection) {
        // The total is free plus paid. For example, 3 free and 5 paid shows "8 Tests", and a count
        // of 1 still reads "1 Tests".
        val testCount = subsection.freeTestCount + subsection.paidTestCount
        "${testCount} Tests".also {
            binding.testInfoTv.text = it
        }
    }

    private fun applyStyle(subsection: Subsection) {
        if(subsection.selected) {
            applySelectedStyle(subsection)
        } else applyUnselectedStyle(subsection)
    }

    private fun applySelectedStyle(subsection: Subsection) {
        binding.clickContainer.background = ContextCompat.getDrawable(context, R.drawable.bg_blue_4788f4_rounded)
        binding.triangleView.visibility = View.VISIBLE
        binding.subsectionNameTv.run { ViewExtensions.setTextAppearanceCompat(this, context, R.style.Body1SemiboldLightLeft) }
        binding.testInfoTv.run { ViewExtensions.setTextAppearanceCompat(this, context, R.style.Body2LightLeft) }
    }

    private fun applyUnselectedStyle(subsection: Subsection) {
        // The unselected background is resolved from a theme attribute, so it follows the current
        // theme, unlike the fixed drawable used when the card is selected.
        val bgRes = ThemeUtils.getResourceIdFromAttr(context, R.attr.bg_secondary_rounded_6dp)
        binding.clickContainer.background = ContextCompat.getDrawable(context, bgRes)
        binding.triangleView.visibility = View.GONE
        binding.subsectionNameTv.run { ViewExtensions.setTextAppearanceCompat(this, context, R.style.Body1DarkLeft) }
        binding.testInfoTv.run { ViewExtensions.setTextAppearanceCompat(this, context, R.style.Body2SecondaryLeft) }
    }

    companion object Factory {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): SubsectionViewHolder {
            // The layout is inflated without attaching it to the parent, because RecyclerView
            // attaches holder views itself.
            val binding: SubsectionItemBaseBinding =
                DataBindingUtil.inflate(
                    inflater,
                    com.dornerio.tbapp.base_test_series_module.R.layout.test_series_section_item_subsection,
                    viewGroup,
                    false
                )

            return SubsectionViewHolder(context, binding)
        }
    }
}
