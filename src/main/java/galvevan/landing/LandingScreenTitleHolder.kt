/*
 * Builds the section-title row from its layout and writes a LandingScreenTitle's title into it.
 * The companion's create inflates the binding without attaching it, so RecyclerView can add the
 * row itself. bind overwrites the text each time the holder is reused.
 */
package galvevan.landing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import unnamed.TitleBaseBinding

class LandingScreenTitleHolder(private val binding: TitleBaseBinding): RecyclerView.ViewHolder(binding.root) {

    companion object {
        val layoutRes = R.layout.item_landing_screen_title

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): LandingScreenTitleHolder {
            val binding = DataBindingUtil.inflate<TitleBaseBinding>(inflater, layoutRes, viewGroup, false)
            return LandingScreenTitleHolder(binding)
        }
    }

    fun bind(data: LandingScreenTitle){
        binding.titleText.text = data.title

    }
}
