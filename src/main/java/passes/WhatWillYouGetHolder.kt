/*
 * Renders an online-courses card with two HTML-formatted counts, a logo, a list of main content
 * rows and an expandable list of sub-content rows. bind sets the texts, rebuilds both containers
 * through addMainContents and addSubContents, loads the logo and installs a click listener on
 * iconView. That listener toggles linear_layout_courses_description between VISIBLE and GONE, and
 * it reads the container's current visibility as the only record of whether the section is
 * expanded.
 */
package passes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.IconTextBinding
import app.text.bindText
import com.bumptech.glide.Glide
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.pageScreen.MainContent
import com.dornerio.tbapp.models.pageScreen.OnlineCoursesX
import com.dornerio.tbapp.models.pageScreen.SubContent

class WhatWillYouGetHolder(
    val context: Context,
    private val binding: IconTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(onlineCourses: OnlineCoursesX) {
        with(itemView) {
            // A null count makes the let return null, and setText(null) empties the text;
            // otherwise the string is parsed as HTML in legacy mode, so tags in it render as
            // styling.
            findViewById<TextView>(R.id.course_heading).setText(
                onlineCourses.courseCount?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) },
            )
            findViewById<TextView>(R.id.course_subheading).setText(
                onlineCourses.examCount?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) },
            )

            // Both lists fill their containers from this holder's itemView. Rows a recycled view
            // already holds are removed first.
            addMainContents(onlineCourses.mainContents)
            addSubContents(onlineCourses.subContent)

            // Unlike the row icons, the logo is loaded with the context passed to the constructor.
            Glide.with(this@WhatWillYouGetHolder.context).load(onlineCourses.logo).into(
                findViewById<ImageView>(
                    R.id.course_icon
                )
            )

            // The tap arrow is rotated to 360 degrees when expanding and to 180 degrees when
            // collapsing, and the alpha animation is started together with the visibility change.
            binding.iconView.setOnClickListener { v ->
                if (findViewById<LinearLayout>(R.id.linear_layout_courses_description).visibility == View.GONE) {
                    findViewById<ImageView>(R.id.onClick_expand).rotation = 360F
                    findViewById<LinearLayout>(R.id.linear_layout_courses_description).animate()
                        .alpha(1f)
                    findViewById<LinearLayout>(R.id.linear_layout_courses_description).visibility =
                        View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.onClick_expand).rotation = 180F
                    findViewById<LinearLayout>(R.id.linear_layout_courses_description).animate()
                        .alpha(0f)
                    findViewById<LinearLayout>(R.id.linear_layout_courses_description).visibility =
                        View.GONE
                }
            }
        }
    }

    /**
     * Builds one row per MainContent in linear_layout_courses from the
     * layout_mock_test_what_will_you_get_content layout that MockTestHolder also uses, setting
     * each row's icon and value text; a null list leaves the container cleared.
     */
    private fun addMainContents(mainContentList: List<MainContent>?) {
        itemView.findViewById<LinearLayout>(R.id.linear_layout_courses).removeAllViews()
        if (mainContentList != null) {
            for (item in mainContentList) {
                // Rows are added only while the container's child count differs from the list
                // size. The container is cleared first, so every bind starts from 0 children.
                // Example: 3 items and 0 children adds all 3.
                if (itemView.findViewById<LinearLayout>(R.id.linear_layout_courses).childCount != mainContentList.size) {
                    val view = LayoutInflater.from(itemView.context)
                        .inflate(
                            R.layout.layout_mock_test_what_will_you_get_content,
                            itemView.findViewById<LinearLayout>(R.id.linear_layout_courses),
                            false
                        )

                    Glide.with(view.context).load(item?.logo)
                        .into(view.findViewById<ImageView>(R.id.icon_path))
                    // A null item or value leaves the row's text as the layout inflated it.
                    item?.value?.let {
                        view.findViewById<TextView>(R.id.whats_include_tv).bindText(it)
                    }
                    itemView.findViewById<LinearLayout>(R.id.linear_layout_courses).addView(view)
                }
            }
        }
    }

    /**
     * Mirrors addMainContents for SubContent rows, placed in the description container that the
     * click listener expands and collapses.
     */
    private fun addSubContents(subContentList: List<SubContent>?) {
        itemView.findViewById<LinearLayout>(R.id.linear_layout_courses_description).removeAllViews()
        if (subContentList != null) {
            for (item in subContentList) {
                // Before the Nth item the emptied container holds N-1 rows, so with 4 sub-items
                // the checks see 0 to 3.
                if (itemView.findViewById<LinearLayout>(R.id.linear_layout_courses_description).childCount != subContentList.size) {
                    // Inflated with attachToRoot false, so the row is attached only by the addView
                    // below.
                    val view = LayoutInflater.from(itemView.context)
                        .inflate(
                            R.layout.item_whats_include_sub_content,
                            itemView.findViewById<LinearLayout>(R.id.linear_layout_courses),
                            false
                        )

                    Glide.with(view.context).load(item?.logo)
                        .into(view.findViewById<ImageView>(R.id.drop_down_image))
                    item?.value?.let {
                        view.findViewById<TextView>(R.id.drop_down_text).bindText(it)
                    }
                    itemView.findViewById<LinearLayout>(R.id.linear_layout_courses_description)
                        .addView(
                            view
                        )
                }
            }
        }
    }


    companion object Factory {
        /**
         * Inflates item_courses_what_will_you_get unattached, because RecyclerView adds item views
         * to the parent itself.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): WhatWillYouGetHolder {
            return WhatWillYouGetHolder(
                context, DataBindingUtil.inflate(inflater,
                    R.layout.item_courses_what_will_you_get, parent, false)
            )
        }
    }
}
