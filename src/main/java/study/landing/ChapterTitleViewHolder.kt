/*
 * RecyclerView view holder that shows a LandingScreenTitle's title in one text view. The
 * companion's create inflates the item layout through data binding and wraps the result, and bind
 * copies the title in each time the row is reused.
 */
package study.landing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import unnamed.TitleBinding

class ChapterTitleViewHolder(private val binding: TitleBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: LandingScreenTitle) {
        binding.titleTv.text = data.title
    }

    companion object {
        val layoutRes: Int
            get() = R.layout.item_chapter_screen_title

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ChapterTitleViewHolder {
            // attachToParent is false because RecyclerView attaches item views itself.
            val binding: TitleBinding = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                viewGroup,
                false
            )
            return ChapterTitleViewHolder(binding)
        }
    }
}
