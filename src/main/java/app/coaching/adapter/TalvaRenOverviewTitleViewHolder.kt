/*
 * Row holder that copies an overview title's text straight into one text view. create inflates the
 * layout detached from the parent and wraps the resulting binding in the holder.
 */
package app.coaching.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.TitleTextBinding
import com.dornerio.tbapp.base_select_module.R
import com.dornerio.tbapp.models.course.talvaRen.TalvaRenOverviewTitle

class TalvaRenOverviewTitleViewHolder(
    private val binding: TitleTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * No resource lookup here: item.title is used as the displayed text itself.
     */
    fun bind(item: TalvaRenOverviewTitle) = with(binding) {
        textView.text = item.title
    }

    companion object {
        val LAYOUT_RES = R.layout.item_pass_course_overview_title

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
        ): TalvaRenOverviewTitleViewHolder {
            return DataBindingUtil.inflate<TitleTextBinding>(inflater, LAYOUT_RES, viewGroup, false)
                .run {
                    TalvaRenOverviewTitleViewHolder(this)
                }
        }
    }
}
