/*
 * Binds a single title text view for a category heading row, either from a string resource id
 * carried by the item or from a ready string. create inflates the row without attaching it to the
 * parent, as RecyclerView expects of a new holder.
 */
package app.coaching.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding3.TitleBinding
import com.dornerio.tbapp.models.viewType.TBSelectCourseCategoryTitle
import com.dornerio.tbapp.ui.R

class SelectCategoryTitleViewHolder(private val binding: TitleBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * item.title is a string resource id, resolved through the row's context.
     */
    fun bind(item: TBSelectCourseCategoryTitle) = with(binding) {
        titleTv.text = root.context.getString(item.title)
    }

    fun bindTitle(title: String) = with(binding) {
        titleTv.text = title
    }

    companion object {
        val LAYOUT_RES = R.layout.tb_select_course_category_title

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SelectCategoryTitleViewHolder {
            return DataBindingUtil.inflate<TitleBinding>(inflater, LAYOUT_RES, viewGroup, false)
                .run {
                    SelectCategoryTitleViewHolder(this)
                }
        }
    }
}
