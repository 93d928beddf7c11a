/*
 * Renders an FAQ section as expandable rows inside one RecyclerView item. bind clears the
 * faq_list_ll container, and loadFaqItems then chooses the entries. It keeps those already on
 * PassFAQs, or else builds defaults from PassFaqs, and writes the list back onto the model. Each
 * row's click flips the FaqItem's isExpanded flag and animates the row. Because the flag lives on
 * the shared model, a later bind reopens each row in the state the user left it.
 */
package app.passes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding3.FaqListBaseBinding
import app.course.PassFaqs
import app.image.AnimationUtils
import app.listeners.pass.PassSelectListener
import com.dornerio.tbapp.models.passes.models.FaqItem
import com.dornerio.tbapp.models.passes.models.PassFAQs
import com.dornerio.tbapp.ui.R

class PassFaqViewHolder constructor(binding: FaqListBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): PassFaqViewHolder {
            val binding: FaqListBaseBinding =
                DataBindingUtil.inflate(
                    inflater,
                    com.dornerio.tbapp.base_course.R.layout.passes_faq,
                    viewGroup,
                    false
                )
            return PassFaqViewHolder(binding)
        }
    }

    private fun addFaqItems(list: List<FaqItem>, faqListLl: LinearLayout) {

        // Counts down so that the last entry hides its divider.
        var index = list.size
        for (item in list) {
            // The pre-decrement gives 2, 1, 0 for three items, so only the third sees true.
            val isLastItem = --index == 0
            item?.let {
                addFaqItem(it, faqListLl, isLastItem)
            }
        }

    }

    private fun addFaqItem(faqItem: FaqItem, layout: LinearLayout, isLastItem: Boolean) {
        // The row is inflated against the container with attach set to false. It is added at the
        // end, after its text, divider and click handler are set.
        var inflatedView: View =
            LayoutInflater.from(layout.context).inflate(R.layout.passes_faq_items, layout, false)
        var heading = inflatedView.findViewById<View>(R.id.faqs_heading_tv) as TextView
        var content = inflatedView.findViewById<View>(R.id.faq_content_tv) as TextView
        var container = inflatedView.findViewById<View>(R.id.faq_item_cl) as ConstraintLayout
        var downButton = inflatedView.findViewById<View>(R.id.faq_down_button_iv) as ImageView

        heading.text = faqItem.header
        content.text = faqItem.content

        if (isLastItem) {
            inflatedView.findViewById<View>(R.id.passes_faq_item_divider).visibility = View.GONE
        }

        // Rows left open by an earlier bind start visible with the arrow already at 180 degrees,
        // and no animation plays.
        if (faqItem.isExpanded) {
            content.visibility = View.VISIBLE
            downButton.rotation = 180f
            downButton.rotation = 180f
        }

        // The listener captures this FaqItem instance, so a toggle updates the same object that
        // loadFaqItems stored on PassFAQs.
        container.setOnClickListener { this.onFaqToggle(faqItem, content, downButton, this, it) }
        layout.addView(inflatedView)
    }

    private fun onFaqToggle(
        faqItem: FaqItem,
        content: TextView,
        downButton: ImageView,
        holder: PassFaqViewHolder,
        it: View
    ) {
        // The flag picks the direction. Closed rows expand and turn the arrow from 0 to 180, and
        // open rows collapse and turn it from 180 to 0.
        if (!faqItem.isExpanded) {

            AnimationUtils.expand(content)
            faqItem.isExpanded = true
            AnimationUtils.rotateView(downButton, 0, 180)

        } else {
            holder.hideWithAnimation(content)
            faqItem.isExpanded = false
            AnimationUtils.rotateView(downButton, 180, 0)
        }
    }

    private fun hideWithAnimation(expandableView: View) {
        AnimationUtils.collapseWithListener(
            expandableView,
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {

                }

                override fun onAnimationRepeat(animation: Animation) {

                }

            },
            3
        )
    }

    /**
     * A fresh list is built on both paths. With no stored items, it makes one collapsed FaqItem
     * from the first two elements of each PassFaqs entry. Otherwise it copies the stored items.
     * The new list replaces faqItems, so the next bind takes the copy path and keeps expansion
     * state.
     */
    private fun loadFaqItems(passFAQs: PassFAQs): List<FaqItem> =
        ArrayList<FaqItem>().let { result_fi ->
            passFAQs.let { faqList ->
                if (faqList.faqItems.isEmpty()) {
                    PassFaqs.getFaqItems(itemView.context).forEach {
                        result_fi.add(
                            FaqItem(
                                it[0],
                                it[1],
                                false
                            )
                        )
                    }
                    faqList.faqItems = result_fi
                } else {
                    faqList.faqItems.forEach {
                        it?.let { result_fi.add(it) }
                    }

                    faqList.faqItems = result_fi

                }
            }
            result_fi
        }

    fun bind(
        listener: PassSelectListener?,
        passFAQs: PassFAQs
    ) {
        val faqItemlayout =
            itemView.findViewById<LinearLayout>(com.dornerio.tbapp.base_course.R.id.faq_list_ll)
        val items = loadFaqItems(passFAQs = passFAQs)
        // Clearing first means a recycled holder drops the rows of the item it showed before.
        faqItemlayout.removeAllViews()
        addFaqItems(items, faqItemlayout)
    }

}
