package app.course.ui

import android.text.Spanned
import android.view.View

/**
 * View model of an FAQ row (item_course_faq): the bindings show its title and date and hand a tap
 * on the row back to it, with itself as the item.
 */
interface FaqItemClickListener {
    val title: Spanned?
    val date: Spanned?

    fun onItemClicked(view: View, item: FaqItemClickListener)
}
