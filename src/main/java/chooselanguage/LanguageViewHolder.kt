/*
 * Holds one language row: create inflates the item layout, and bind sets the row's text, selection
 * highlight and click action. A tap reports the choice in two ways: it posts a language and
 * screen-name Pair on the default EventBus, and it calls the listener.
 */
package chooselanguage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.AbstractLanguageInfoBinding
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus

class LanguageViewHolder(
    private val binding: AbstractLanguageInfoBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Read once from the freshly inflated layout, so an unselected row can get the layout's own
     * colors back after a recycled row was highlighted.
     */
    private val defaultTextColors = binding.languageText.textColors

    companion object {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): LanguageViewHolder {
            val binding: AbstractLanguageInfoBinding = DataBindingUtil.inflate(
                inflater, com.dornerio.tbapp.test.R.layout.item_choose_language, viewGroup, false
            )
            return LanguageViewHolder(binding)
        }
    }

    /**
     * The selected language gets the blue text and check icon; other rows get them reset, as a
     * recycled row may hold them from a prior bind.
     */
    fun bind(screenName: String, language: String, selectedLang: String, chooseLanguageClickInterface: ChooseLanguageClickListener) {
        binding.languageText.text = language
        if (language == selectedLang) {
            binding.languageText.setTextColor(ContextCompat.getColor(itemView.context, R.color.dodger_blue))
            binding.checkIcon.visibility = View.VISIBLE
        } else {
            binding.languageText.setTextColor(defaultTextColors)
            binding.checkIcon.visibility = View.GONE
        }
        // Each bind replaces the previous click listener, so a recycled row reports its current
        // language and screen name.
        binding.rootLayout.setOnClickListener {
            EventBus.getDefault().post(Pair(language, screenName))
            chooseLanguageClickInterface.onLanguageSelected(language)
        }
    }
}
