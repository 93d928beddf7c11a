/*
 * Binds one report option row whose highlight comes from the item's isClicked flag rather than
 * from the holder. bind chooses the option text for the device language, sets the divider, applies
 * the style for the current flag and installs a click handler. A click only forwards the whole
 * item to the listener; the row's look changes only when bind runs again with the updated item.
 */
package app.reportquestion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ReportOptionBaseBinding
import callbacks.ReportQuestionClickListener
import com.dornerio.tbapp.models.tests.asm.customClasses.ReportQuestionData
import com.dornerio.tbapp.resource_module.R
import app.image.ThemeUtils
import app.image.UiUtils

/**
 * Shares its layout and binding type with the selectable variant but holds no selection state of
 * its own.
 */
class ReportQuestionViewHolder(private val binding: ReportOptionBaseBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        val layoutRes = com.dornerio.tbapp.ui.R.layout.item_report_question

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ReportQuestionViewHolder {
            val binding: ReportOptionBaseBinding =
                DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false)
            return ReportQuestionViewHolder(binding)
        }
    }

    fun bind(item: ReportQuestionData, clickListener: ReportQuestionClickListener) {
        // The locale's language code alone, such as "fr", is the lookup key, with the English
        // value shown when the entry is missing or empty.
        val language = itemView.context.resources.configuration.locale.language
        val languageMappedOption = item.optionLanguageMap[language]

        binding.optionText.text = if (languageMappedOption.isNullOrEmpty()) {
            item.englishValue
        } else {
            languageMappedOption
        }

        // Visibility is set in both branches because holders are reused across positions.
        if (item.isLastOption) {
            binding.divider.visibility = View.GONE
        } else {
            binding.divider.visibility = View.VISIBLE
        }
        // Restyling on every bind from the item's flag keeps a reused holder from showing another
        // row's highlight.
        applyState(item)
        with(UiUtils) {
            binding.root.setDebouncedClickListener {
                onItemClicked(item, clickListener)
            }
        }
    }

    /**
     * isClicked true gives fixed grayish blue background, danger icon and black text; false
     * resolves text colour, background and icon from the context's theme attributes.
     */
    private fun applyState(data: ReportQuestionData) {
        if (data.isClicked) {
            binding.root.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.grayish_blue
                )
            )
            binding.reportIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_danger))
            binding.optionText.setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
        } else {
            binding.optionText.setTextColor(
                ThemeUtils.resolveColor(
                    itemView.context,
                    R.attr.color_textPrimary
                )
            )
            binding.root.setBackgroundColor(
                ThemeUtils.resolveColor(
                    itemView.context,
                    R.attr.color_appSecondaryBackground
                )
            )

            binding.reportIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    ThemeUtils.resolveDrawableRes(itemView.context, R.attr.ic_report)
                )
            )
        }
    }

    /**
     * Passes the whole item and leaves isClicked and the styling unchanged; any visual change
     * depends on the listener updating the item and the row being rebound.
     */
    fun onItemClicked(item: ReportQuestionData, clickListener: ReportQuestionClickListener) {
        clickListener.onOptionClicked(item)
    }
}
