/*
 * Renders one language row in the picker list: the companion inflates the row layout into its
 * binding, and bind fills the name, alternate text and icon, styles the card as selected or
 * unselected, and wires the tap. A selected row pushes a Success carrying itself into the view
 * model's fbAppIdResult on every bind. A tap on an unselected row pushes the same value and
 * reports a selected copy and the row's position to the listener.
 */
package app.selectlanguage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.login.binding.SelectLangBinding
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.activities.selectLanguage.models.Language
import app.image.ImageUtils
import app.image.ThemeUtils

class LanguageViewHolder(private val binding: SelectLangBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun inflate(inflater: LayoutInflater, viewGroup: ViewGroup): LanguageViewHolder {
            // The row is inflated with attachToParent false because RecyclerView attaches item
            // views itself.
            val binding = DataBindingUtil.inflate<SelectLangBinding>(
                inflater,
                com.dornerio.tbapp.login.R.layout.select_lang_item,
                viewGroup,
                false
            )
            return LanguageViewHolder(binding)
        }
    }

    fun bind(
        lang: Language,
        selectLangViewModel: SelectLangViewModel,
        onLanguageSelectedListener: LanguageAdapter.OnLanguageSelectedListener
    ) {
        binding.langName.text = lang.name
        binding.altText.text = lang.altText
        ImageUtils.loadImageInto(itemView.context, binding.langIcon, lang.img)

        if (lang.isSelected) {
            // This runs on every bind of a selected row, not only on taps, so rebinding, such as
            // scrolling back to the row, republishes the same language to fbAppIdResult observers.
            selectLangViewModel.fbAppIdResult.value = RequestResult.Success(lang)
            binding.cardView.strokeColor = ContextCompat.getColor(itemView.context, R.color.dodger_blue)
            binding.cardView.strokeWidth = 3
            binding.tickIcon.visibility = View.VISIBLE
            binding.langName.setTextColor(ContextCompat.getColor(itemView.context, R.color.dodger_blue))
        } else {
            binding.cardView.strokeColor = ContextCompat.getColor(itemView.context, R.color.divider_light_page)
            binding.cardView.strokeWidth = 2
            binding.tickIcon.visibility = View.GONE
            binding.langName.setTextColor(ThemeUtils.getThemeColor(itemView.context, R.attr.color_darkGrey))
        }

        // The listener is replaced on each bind because holders are recycled across languages;
        // tapping the row that is already selected does nothing.
        binding.cardView.setOnClickListener {
            if (!lang.isSelected) {
                selectLangViewModel.fbAppIdResult.value = RequestResult.Success(lang)
                // The listener gets a copy with isSelected set to true while lang itself keeps its
                // old flag.
                onLanguageSelectedListener.onLanguageSelected(lang.copy(isSelected = true), adapterPosition)
            }
        }
    }
}
