/*
 * Shows a section title with a "view all" text that reports which section was picked. Two bind
 * overloads exist. One writes the section's position into the SearchViewModel's selectedIndex, and
 * the other passes the position to a callback from the caller, so that path needs no view model.
 * Either way the click listener is set again on each bind, so a reused row reports the section it
 * now shows.
 */
package galvevan.landing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition
import studysearch.SearchViewModel
import unnamed.TwoTextBaseBinding

class LandingScreenTitleViewAllHolder(private val binding: TwoTextBaseBinding): RecyclerView.ViewHolder(binding.root) {

    companion object {
        val layoutRes = R.layout.item_landing_screen_title_view_all

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): LandingScreenTitleViewAllHolder {
            val binding = DataBindingUtil.inflate<TwoTextBaseBinding>(inflater, layoutRes, viewGroup, false)
            return LandingScreenTitleViewAllHolder(binding)
        }

        /** The layout id, which adapters and decorations use as this row's view type. */
        val viewType: Int get() = layoutRes
    }

    fun bind(data: LandingScreenTitleWithPosition, viewModel: SearchViewModel){
        binding.apply {
            titleText.text = data.title
            subtitleText.setOnClickListener {
                onViewAllClick( viewModel,data,it)
            }
        }

    }

    private fun onViewAllClick(viewModel: SearchViewModel, data: LandingScreenTitleWithPosition, view: View) {
        // Whatever reads selectedIndex receives the bound section's position; a title built with
        // position 2 sets the value to 2.
        viewModel.selectedIndex.value = data.position
    }

    /** Binds the title; "view all" hands the section's position to onViewAll. */
    fun bind(data: LandingScreenTitleWithPosition, onViewAll: (Int) -> Unit) {
        binding.titleText.text = data.title
        binding.subtitleText.setOnClickListener { onViewAll(data.position) }
    }
}
