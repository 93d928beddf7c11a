/*
 * Shows a section title on the course selling page with a themed background. bind reads the title
 * from a string resource id and picks the background by two flags. The background is green only
 * when the page is not the select page and the course is a skill course, and pink otherwise. Both
 * the text and the background are set on every bind.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.TitleLayoutBaseBinding
import app.image.ThemeUtils
import com.dornerio.tbapp.models.course.VelviRaPageComponentTitleInfo
import com.dornerio.tbapp.select.R

class VelviRaPageHeaderViewHolder(private val binding: TitleLayoutBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(
        titleData: VelviRaPageComponentTitleInfo,
    ) {
        // titleString is a string resource id, resolved through the item view's context so the
        // current locale applies.
        binding.titleTv.text = itemView.context.getString(titleData.titleString)
        // Example: with isForSelectPage true and isSkillCourse true, the result is still pink,
        // because the select page flag alone rules out green.
        if (!titleData.isForSelectPage && titleData.isSkillCourse) {
            binding.rootLayout.background = ContextCompat.getDrawable(
                itemView.context,
                ThemeUtils.resolveThemeAttribute(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.skill_academy_component_header_title_green
                )
            )
        } else {
            // Assigned in every other case, so a recycled holder never keeps an earlier item's
            // background.
            binding.rootLayout.background = ContextCompat.getDrawable(
                itemView.context,
                ThemeUtils.resolveThemeAttribute(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.select_component_header_title_pink
                )
            )
        }
    }

    companion object Factory {
        @LayoutRes
        fun getLayoutRes() =
            R.layout.course_selling_page_header_bg_layout

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): VelviRaPageHeaderViewHolder {
            // attachToRoot is false, leaving the RecyclerView to attach the view.
            val binding = DataBindingUtil.inflate<TitleLayoutBaseBinding>(
                inflater,
                getLayoutRes(),
                parent,
                false
            )
            return VelviRaPageHeaderViewHolder(binding)
        }
    }
}
