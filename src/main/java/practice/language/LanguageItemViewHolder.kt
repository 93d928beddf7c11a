/*
 * Binds one Lang row in the language sheet, highlighting the stored preferred language, and
 * applies the choice when the row is tapped. Default styling is captured when the holder is
 * created, so recycled rows can be restored. On a tap, onLanguageClick maps the language name to a
 * code and applies it if one exists, shows a toast, stores and posts the preference, and finally
 * sets loadingLiveData to true. create inflates the layout whose id also serves as the adapter's
 * view type.
 */
package practice.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.course.viewmodel.CytaNoSharedViewModel as CytaNoViewModel
import app.databinding5.ContentBaseBinding2
import app.goalstate.AppPreferences
import com.dornerio.tbapp.R
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.course.cytaNoInfo.Lang
import com.dornerio.tbapp.models.utils.LanguageMapCodeUtil

class LanguageItemViewHolder(private val binding: ContentBaseBinding2) : RecyclerView.ViewHolder(binding.root) {

    /**
     * These defaults are read from the freshly inflated layout before any bind changes them. A row
     * that was highlighted can then get the original icon visibility and title colors back once it
     * is reused.
     */
    private val defaultIconVisibility = binding.icon.visibility
    private val defaultTitleColors = binding.title.textColors

    /**
     * Only the preferred row has its icon shown and its title tinted. Other rows are restored
     * to the layout's original styling.
     */
    fun bind(responseData: Lang, viewModel: CytaNoViewModel) {

        binding.title.text = responseData.value
        if (AppPreferences.getPreferredPracticeLang() == responseData.value) {
            binding.icon.visibility = View.VISIBLE
            binding.title.setTextColor(ContextCompat.getColor(itemView.context,
                com.dornerio.tbapp.resource_module.R.color.dodger_blue_fade_10))
        } else {
            binding.icon.visibility = defaultIconVisibility
            binding.title.setTextColor(defaultTitleColors)
        }
        // The listener is replaced on every bind, so a recycled row reports its current Lang
        // rather than an earlier one.
        binding.itemLayout.setOnClickListener {
            onLanguageClick(viewModel, responseData, this, it)
        }

    }

    companion object Factory {
        @LayoutRes
        fun getLayoutRes(): Int {
            return R.layout.course_practice_language_list
        }

        @JvmStatic
        private fun onLanguageClick(viewModel: CytaNoViewModel, responseData: Lang, holder: LanguageItemViewHolder, view: View) {
            // A name with no mapped code only skips applyLanguage. The toast, the stored
            // preference, the post and the dismiss flag still follow.
            if (LanguageMapCodeUtil.getLangCodeFromLanguage(responseData.value) != null) {
                LanguageMapCodeUtil.getLangCodeFromLanguage(responseData.value)?.let {
                    viewModel.applyLanguage(it)
                }
            }
            Common.showToast(holder.itemView.context, "Language Changed to " + responseData.value)
            AppPreferences.setPreferredPracticeLang(responseData.value)
            viewModel.postQuizPreferredLanguage(responseData.value)
            // This is the last step, so the sheet observing this flag is dismissed only after the
            // preference has been stored and posted.
            viewModel.loadingLiveData.value = true

        }



        fun create(inflater: LayoutInflater, parent: ViewGroup): LanguageItemViewHolder {
            val binding = DataBindingUtil.inflate<ContentBaseBinding2>(inflater, getLayoutRes(), parent, false)
            return LanguageItemViewHolder(binding)
        }
    }
}
