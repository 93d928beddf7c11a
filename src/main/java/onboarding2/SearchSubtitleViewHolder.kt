/*
 * Shows a search-results heading row whose text is a resource string with its {query} placeholder
 * replaced by the searched query. bind also sets a bottom margin on the title. create inflates the
 * subtitle layout unattached to the parent.
 */
package onboarding2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.resource_module.R
import app.onboarding.SubcategoryTitleBinding
import models.SearchSubtitle

class SearchSubtitleViewHolder(
    context: Context,
    private val binding: SubcategoryTitleBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Overwrites all four margins. The cast needs the view's layout params to be
     * MarginLayoutParams and throws otherwise. Setting the params back makes the view request a
     * new layout.
     */
    private fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val p = view.getLayoutParams() as ViewGroup.MarginLayoutParams

        p.setMargins(left, top, right, bottom)
        view.setLayoutParams(p)
    }

    fun bind(searchSubtitle: SearchSubtitle) {
        // This is a literal replace of every "{query}". For example, "Results for {query}" with
        // query "math" becomes "Results for math". A string without the placeholder is left
        // unchanged.
        binding.titleView.setText(
            itemView.context.getString(R.string.search_results_x).replace("{query}", searchSubtitle.query)
        )
        // Margins are raw pixels, not dp, so a 32 pixel gap looks smaller on denser screens.
        setMargins(binding.titleView, 0, 0, 0, 32)
    }

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): SearchSubtitleViewHolder {
            val binding = DataBindingUtil.inflate<SubcategoryTitleBinding>(
                inflater,
                com.dornerio.tbapp.onboarding.R.layout.onboarding_subtitle_item,
                viewGroup,
                false
            )
            return SearchSubtitleViewHolder(context, binding)
        }

    }

}
