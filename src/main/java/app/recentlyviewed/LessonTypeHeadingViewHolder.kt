/*
 * Renders a two-part heading inside a nested lesson list. One part is drawn in the theme's accent
 * colour and the other in green, and firstToShow decides which part comes first. The text is built
 * as HTML font tags and turned into styled text.
 */
package app.recentlyviewed

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.LayoutSuperRecentlyViewedLessonHeadingBinding
import app.image.ThemeUtils
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.tb_super.recentlyViewed.LessonTypeHeadingItem

class LessonTypeHeadingViewHolder(
    private val binding: LayoutSuperRecentlyViewedLessonHeadingBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindHeading(headingItem: LessonTypeHeadingItem) {
        // Resolved at each bind so the uncoloured part follows the current theme.
        val primaryTextColor = ThemeUtils.resolveColorAttr(
            itemView.context,
            com.dornerio.tbapp.resource_module.R.attr.color_landing_page_components
        )

        val nextColor = "#12B870"

        // firstToShow 1 gives the accent-coloured nonColoredHeading then the green coloredHeading;
        // any other value, 0 included, puts the green part first.
        val html = if (headingItem.firstToShow == 1) {
            "<font color=$primaryTextColor>${headingItem.nonColoredHeading}</font> <font color=$nextColor>${headingItem.coloredHeading}</font>"
        } else {
            "<font color=$nextColor>${headingItem.coloredHeading}</font> <font color=$primaryTextColor>${headingItem.nonColoredHeading}</font>"
        }

        binding.headingTv.text = Html.fromHtml(html)
    }

    companion object Factory {
        /**
         * Also serves as the view type LessonListAdapter matches on.
         */
        val layoutRes = R.layout.layout_super_recently_viewed_lesson_heading

        fun create(inflater: LayoutInflater, parent: ViewGroup): LessonTypeHeadingViewHolder {
            val binding = DataBindingUtil.inflate<LayoutSuperRecentlyViewedLessonHeadingBinding>(
                inflater,
                layoutRes,
                parent,
                false
            )
            return LessonTypeHeadingViewHolder(binding)
        }
    }
}
