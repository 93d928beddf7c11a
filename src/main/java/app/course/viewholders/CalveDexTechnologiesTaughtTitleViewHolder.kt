/*
 * RecyclerView holder for a heading row. The factory inflates skill_academy_tech_taught_title_item
 * through data binding, and bind writes the item's title into titleTv.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.TitleCardBinding
import com.dornerio.tbapp.models.calveDex.CalveDexTechnologiesTaughtTitleItemData
import com.dornerio.tbapp.select.R

/**
 * The heading above the technologies-taught strip of a skill course.
 */
class CalveDexTechnologiesTaughtTitleViewHolder(
    private val binding: TitleCardBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CalveDexTechnologiesTaughtTitleItemData) {
        // The text is set on the view directly rather than through a binding variable, so it shows
        // without executePendingBindings.
        binding.titleTv.text = item.title
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): CalveDexTechnologiesTaughtTitleViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val binding = DataBindingUtil.inflate<TitleCardBinding>(
                inflater,
                R.layout.skill_academy_tech_taught_title_item,
                parent,
                false
            )
            return CalveDexTechnologiesTaughtTitleViewHolder(binding)
        }
    }
}
