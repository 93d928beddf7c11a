/*
 * RecyclerView view holder that shows a ScreenTitle2's title in one text view. The companion's
 * create inflates the item layout through data binding and wraps the result, and bind copies the
 * title in each time the row is reused.
 */
package study.landing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.galveVan.components.ScreenTitle2
import unnamed.TitleLabelBaseBinding

class ScreenTitleViewHolder(private val binding: TitleLabelBaseBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: ScreenTitle2) {
        binding.titleTv.text = data.title
    }

    companion object {
        val layoutRes: Int
            get() = R.layout.screen_title_2_item

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ScreenTitleViewHolder {
            // attachToParent is false because RecyclerView adds the item view itself.
            val binding: TitleLabelBaseBinding = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                viewGroup,
                false
            )
            return ScreenTitleViewHolder(binding)
        }
    }
}
