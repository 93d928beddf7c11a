package app.course.ui

import android.text.Spanned
import android.view.View
import androidx.core.text.HtmlCompat
import com.dornerio.tbapp.models.course.overview.CourseFaqItem

/**
 * View model of a course's FAQ row (item_course_faq): the first question of the block as its
 * title and that question's answer below it, both as HTML text.
 */
class ValneTroViewModel(private val item: CourseFaqItem) : FaqItemClickListener {

    override val title: Spanned?
        get() = item.faqs.firstOrNull()?.question?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }

    override val date: Spanned?
        get() = item.faqs.firstOrNull()?.answer?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }

    /** The row shows its text only; a tap on it opens nothing. */
    override fun onItemClicked(view: View, item: FaqItemClickListener) {
    }
}
