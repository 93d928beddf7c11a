/*
 * Binds one report option row and keeps its highlight state inside the holder rather than in the
 * data item. bind picks the option text for the device language, shows or hides the divider,
 * resets the row to the theme's default style and installs a click handler. Each click flips the
 * row between the highlighted and default styles, then tells the optional listener the option's
 * English value.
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

class ReportQuestionSelectableViewHolder(val binding: ReportOptionBaseBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * True while the row shows the theme's default style and false while it shows the highlight;
     * only bind and the click handler change it.
     */
    var isSelected: Boolean

    init {
        this.isSelected = true
    }

    companion object {
        /**
         * Layout inflated for every row built by create.
         */
        val layoutRes = com.dornerio.tbapp.ui.R.layout.item_report_question

        /**
         * Inflates with attachToRoot false because RecyclerView attaches item views itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ReportQuestionSelectableViewHolder {
            val binding: ReportOptionBaseBinding =
                DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false)
            return ReportQuestionSelectableViewHolder(binding)
        }
    }

    fun bind(item: ReportQuestionData, clickListener: ReportQuestionClickListener?) {
        // Only the locale's language code is used as the key, for example "fr" for both fr_FR and
        // fr_CA, so region variants share one map entry.
        val language = itemView.context.resources.configuration.locale.language
        val languageMappedOption = item.optionLanguageMap[language]

        // Falls back to the English value when the map has no entry for the language or maps it to
        // an empty string.
        binding.optionText.text = if (languageMappedOption.isNullOrEmpty()) {
            item.englishValue
        } else {
            languageMappedOption
        }

        // Both branches set visibility because a recycled holder may still carry the previous
        // row's divider state.
        if (item.isLastOption) {
            binding.divider.visibility = View.GONE
        } else {
            binding.divider.visibility = View.VISIBLE
        }


        // State lives in the view holder and is reset to the unhighlighted style on every bind.
        isSelected = true
        binding.optionText.setTextColor(ThemeUtils.resolveColor(itemView.context, R.attr.color_textPrimary))
        binding.root.setBackgroundColor(ThemeUtils.resolveColor(itemView.context, R.attr.color_appSecondaryBackground))
        binding.reportIcon.setImageDrawable(
            ContextCompat.getDrawable(itemView.context, ThemeUtils.resolveDrawableRes(itemView.context, R.attr.ic_report))
        )
        with(UiUtils) {
            // Each click restyles the row and stores the new state; the listener is called on both
            // highlighting and clearing clicks, with no flag saying which.
            binding.root.setDebouncedClickListener {
                // When isSelected is true the highlight is applied and the branch yields false;
                // otherwise the theme defaults are restored and it yields true, which is assigned
                // back to isSelected.
                isSelected = if (isSelected) {
                    binding.root.setBackgroundColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.grayish_blue
                        )
                    )
                    binding.reportIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_danger))
                    binding.optionText.setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
                    false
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
                    true
                }

                // Reports the English value rather than the shown translation, so the listener
                // gets the same key in every language; a null listener skips the call.
                clickListener?.onOptionSelected(item.englishValue)
            }
        }
    }
}
