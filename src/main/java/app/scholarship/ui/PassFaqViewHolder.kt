/*
 * Renders a list of expandable FAQ rows inside one RecyclerView item. bind strips null entries
 * from the PassFAQs model, clears the container, then inflates one row per item. Each row's click
 * listener flips that item's isExpanded flag and animates its content and arrow. The expanded
 * state lives on the FaqItem, not on the views, so a recycled holder restores each row as open or
 * closed the next time bind runs.
 */
package app.scholarship.ui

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
import com.dornerio.tbapp.models.passes.models.FaqItem
import com.dornerio.tbapp.models.passes.models.PassFAQs
import com.dornerio.tbapp.ui.R
import java.util.ArrayList
import addDoubt.model.AnimationUtils

class PassFaqViewHolder(private val binding: FaqListBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The counter starts at the list size and drops once per element, so it reaches zero on the
     * final element: for three items it goes 2, 1, 0, and only the third counts as last. Null
     * entries are skipped after the counter moves, so a null final element means no row gets the
     * last-row styling.
     */
    private fun addFaqItems(faqItems: List<FaqItem?>, parentLayout: LinearLayout) {
        var i: Int = faqItems.size
        var isLastItem = false
        for (faqItem in faqItems) {
            i--

            if (i == 0) isLastItem = true
            if (faqItem == null) continue
            addFaqItemView(faqItem, parentLayout, isLastItem)
        }
    }

    private fun addFaqItemView(faqItem: FaqItem, parentLayout: LinearLayout, isLastItem: Boolean) {
        // The row is inflated without attaching, so it can be configured first and then added once
        // at the end.
        val passesFaqItem = LayoutInflater.from(parentLayout.context)
            .inflate(R.layout.passes_faq_items, parentLayout, false)
        val faqHeading = passesFaqItem.findViewById<View>(R.id.faqs_heading_tv) as TextView
        val content = passesFaqItem.findViewById<View>(R.id.faq_content_tv) as TextView
        val faqsItemsCl = passesFaqItem.findViewById<View>(R.id.faq_item_cl) as ConstraintLayout
        val downButton = passesFaqItem.findViewById<View>(R.id.faq_down_button_iv) as ImageView
        faqHeading.text = faqItem.header
        content.text = faqItem.content
        // The final row hides its divider and gets bottom padding instead.
        if (isLastItem) {
            passesFaqItem.findViewById<View>(R.id.passes_faq_item_divider)
                .setVisibility(View.GONE)
            faqsItemsCl.setPadding(0, 0, 0, 26)
        }
        // Rows whose item was expanded earlier start open, with the arrow already turned.
        if (faqItem.isExpanded) {
            content.setVisibility(View.VISIBLE)
            downButton.rotation = 180f
            downButton.rotation = 180f
        }
        faqsItemsCl.setOnClickListener { v: View? ->
            toggleFaqItem(
                faqItem,
                content,
                downButton,
                this,
                v
            )
        }
        parentLayout.addView(passesFaqItem)
    }

    private fun toggleFaqItem(
        faqItem: FaqItem,
        content: TextView,
        downButton: ImageView,
        view: PassFaqViewHolder,
        v: View?
    ) {
        // The model flag flips together with the animation, so a later bind shows the same state;
        // expanding turns the arrow from 0 to 180 degrees and collapsing turns it back.
        if (!faqItem.isExpanded) {
            AnimationUtils.expand(content)
            faqItem.isExpanded = true
            AnimationUtils.rotateView(downButton, 0, 180)
        } else {
            collapseContent(content)
            faqItem.isExpanded = false
            AnimationUtils.rotateView(downButton, 180, 0)
        }
    }

    private fun collapseContent(content: View) {
        AnimationUtils.collapseWithListener(
            content,
            EmptyAnimationListener(),
            3
        )
    }

    /**
     * The model's list is replaced with a copy holding only the non-null items, so anything
     * reading passFAQs.faqItems afterwards sees the filtered list.
     */
    private fun filterFaqItems(passFAQs: PassFAQs): List<FaqItem> {
        val faqItems: MutableList<FaqItem> = ArrayList()

        for (faqItem in passFAQs.faqItems) {
            if (faqItem == null) continue
            faqItems.add(faqItem)
        }
        passFAQs.faqItems = faqItems
        return faqItems
    }

    class EmptyAnimationListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {}
        override fun onAnimationRepeat(animation: Animation) {}
    }

    /**
     * Filtering must come first because the rows are built from passFAQs.faqItems. Old rows are
     * removed because a recycled holder would otherwise keep the previous list's views.
     */
    fun bind(passFAQs: PassFAQs) {
        val parentLayout = binding.listLayout
        filterFaqItems(passFAQs)
        parentLayout.removeAllViews()
        addFaqItems(passFAQs.faqItems, parentLayout)
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): PassFaqViewHolder {
            val binding: FaqListBaseBinding =
                DataBindingUtil.inflate(
                    inflater,
                    com.dornerio.tbapp.scholarship_module.R.layout.passes_faq,
                    viewGroup,
                    false
                )
            return PassFaqViewHolder(binding)
        }
    }
}
