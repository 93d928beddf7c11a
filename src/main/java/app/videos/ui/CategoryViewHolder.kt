/*
 * Binds a video category row: it shows the category name and, on tap, posts a CategoryClickEvent
 * carrying the category's id and name to the default EventBus, so subscribers react without
 * holding a reference to the holder.
 */
package app.videos.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.TextIconBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.exam.examVideos.models.CategoryClickEvent
import com.dornerio.tbapp.models.exam.videoCategoryResponse.Category
import de.greenrobot.event.EventBus

class CategoryViewHolder(private val binding: TextIconBinding) :
        RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Category) {
        binding.titleText.text = item.name


        // Each bind sets a new listener that replaces the previous one, so a recycled row reports
        // the category it currently shows.
        binding.rootLayout.setOnClickListener {
            postCategoryClick(item, it)
        }

    }

    private fun postCategoryClick(item: Category, view: View) {
        // The event is built from the item's id and name alone, not the whole Category.
        val linkClick = CategoryClickEvent(item._id, item.name)
        EventBus.getDefault().post(linkClick)
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CategoryViewHolder {
            val binding = DataBindingUtil.inflate<TextIconBinding>(
                    inflater, R.layout.exam_video_category_item, viewGroup, false
            )
            return CategoryViewHolder(binding)
        }
    }
}
