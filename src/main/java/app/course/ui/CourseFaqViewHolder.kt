/*
 * Builds and fills FAQ rows for a RecyclerView: create inflates the item layout through data
 * binding, and bind wraps each CourseFaqItem in a ValneTroViewModel on that binding.
 */
package app.course.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.ModuleBaseBinding
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.course.overview.CourseFaqItem

/**
 * A viewHolder for [ValneTroViewModel]
 */
class CourseFaqViewHolder(
    private val binding: ModuleBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CourseFaqItem) {
        binding.viewModel = ValneTroViewModel(item)
        // Applies the new view model right away rather than on the next frame, so the row already
        // shows this item when RecyclerView measures it.
        binding.executePendingBindings()
    }

    companion object {
        private val layoutId = R.layout.item_course_faq

        fun create(inflater: LayoutInflater, parent: ViewGroup): CourseFaqViewHolder {
            val binding = DataBindingUtil.inflate<ModuleBaseBinding>(
                inflater, getLayoutId(), parent, false
            )

            return CourseFaqViewHolder(binding)
        }

        fun getLayoutId() = layoutId

    }
}
