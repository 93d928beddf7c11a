/*
 * Inflates the header row's data-bound layout and shows a LandingScreenHeader's title in it. The
 * companion's create is the only way the holder is built, so the binding always comes from
 * layoutRes. Each bind on a reused holder overwrites the text.
 */
package galvevan.landing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.galveVan.components.LandingScreenHeader
import unnamed.TitleTextBaseBinding

class LandingScreenHeaderHolder(private val binding: TitleTextBaseBinding): RecyclerView.ViewHolder(binding.root) {

    companion object {
        val layoutRes = R.layout.item_landing_screen_header

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): LandingScreenHeaderHolder {
            val binding = DataBindingUtil.inflate<TitleTextBaseBinding>(inflater, layoutRes, viewGroup, false)
            return LandingScreenHeaderHolder(binding)
        }
    }

    fun bind(data: LandingScreenHeader){
        binding.titleTv.text = data.title

    }
}
