/*
 * Shows a test pass notice card and decides what its action button says and does. bind accepts
 * either a TestPassNotice, which PassNoticeHelper turns into a TestPassNoticeItem, or a ready
 * TestPassNoticeItem. It then sets the margin, icon, binding variables, subtitle and button text
 * in that order. The click handler compares the button's current text with the renew and add-days
 * strings, so the text chosen at the end of bind decides the action. With a listener the item goes
 * to it; without one a ShowTestPassesStartEvent is posted on the EventBus.
 */
package app.courses.viewmore

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.TestPassNoticeItemBinding
import app.listeners.pass.NoticeItemListener
import app.pass.notice.PassNoticeHelper
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.passes.models.TestPassNotice
import com.dornerio.tbapp.models.tbPassBottomSheet.ShowTestPassesStartEvent
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus

class TestPassNoticeViewHolder(
    private val context: Context,
    private val binding: TestPassNoticeItemBinding,
    fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Captured once at construction, before any bind changes the params, so a zero item margin can
     * restore the inflated value.
     */
    private val defaultBottomMargin = (binding.container.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin

    companion object Factory {
        /**
         * JvmField exposes layoutRes to Java callers as a static field.
         */
        @JvmField
        val layoutRes = com.dornerio.tbapp.R.layout.test_pass_notice_item

        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup, fragmentManager: FragmentManager) : TestPassNoticeViewHolder {
            val binding = DataBindingUtil.inflate<TestPassNoticeItemBinding>(inflater, com.dornerio.tbapp.R.layout.test_pass_notice_item, viewGroup, false)
                return TestPassNoticeViewHolder(context, binding, fragmentManager)
        }
    }

    /**
     * Set again on every bind so the lambda captures the current item and listener, not those of
     * an earlier item this recycled holder showed.
     */
    private fun bindClickListener(binding: TestPassNoticeItemBinding, item: TestPassNoticeItem, listener: NoticeItemListener?) {
        binding.ctaButton.setOnClickListener { onActionClicked(binding, this, listener, item, it) }
    }

    private fun onActionClicked(binding: TestPassNoticeItemBinding, holder: TestPassNoticeViewHolder, listener: NoticeItemListener?, item: TestPassNoticeItem, view: View) {
        val clickText = binding.ctaButton.text
        val renewPass = holder.context.getString(R.string.renew_pass)
        val addDays = holder.context.getString(R.string.pass_add_more_days)

        // Button text that matches neither string makes the click do nothing.
        if (clickText == renewPass) {
            if (listener != null) {
                listener.onNoticeDismiss(item)
            } else {
                postShowTestPassesEvent("TestPassNoticeItem", renewPass, false, "passRenewal")
            }
        }
        else if (clickText == addDays) {
            if (listener != null) {
                listener.onNoticeClick(item)
            } else {
                postShowTestPassesEvent("TestPassNoticeItem", addDays, false, "passAddMoreDays")
            }
        }
    }

    /**
     * testPassNotice must be one of the two types; any other type throws ClassCastException. A
     * null current pass or a null built item throws NullPointerException through the !! operators.
     */
    fun bind(listener: NoticeItemListener?, testPassNotice: Any) {
        var item: TestPassNoticeItem
        if (testPassNotice is TestPassNotice) {
            item = PassNoticeHelper.buildExpiryNoticeFromMeta(testPassNotice.getCurrentTestPass()!!)!!
            item.bottomMargin = testPassNotice.bottomMargin
        } else {
            item = testPassNotice as TestPassNoticeItem
        }

        bindClickListener(binding, item, listener)
        val params = binding.container.layoutParams as ViewGroup.MarginLayoutParams

        // A zero margin restores the layout's default margin.
        params.bottomMargin = if (item.bottomMargin != 0) item.bottomMargin else defaultBottomMargin

        // Both branches set the padding, because a recycled holder keeps the padding from its last
        // bind.
        if (item.showErrorExclamation) {
            binding.icon.setImageResource(R.drawable.ic_error_exclamation);
            binding.icon.setPadding(5, 5, 5, 5)
        } else {
            binding.icon.setPadding(0, 0, 0, 0)
            binding.icon.setImageResource(R.drawable.ic_test_pass_small_ticket)
        }
        binding.testPassNotice = item
        binding.listener = listener
        binding.executePendingBindings()
        // Written after executePendingBindings, so this subtitle is the last value set on the
        // view.
        binding.subtitleText.text = buildSubtitle(item)

        // For example, 8 days left shows the item's own CTA string. At 7 or fewer days the button
        // always says renew, which sends a click down the renew path.
        if (item.daysLeftToExpire > 7) {
            binding.ctaButton.text = item.getCtaString(context)
        } else {
            binding.ctaButton.text = context.getString(R.string.renew_pass)
        }
    }

    private fun buildSubtitle(item: TestPassNoticeItem) : String {
        // Chooses by the item's CTA string, not by the button text. With 3 days left and a CTA
        // string other than renew, the button says renew while the subtitle shows the
        // days-remaining text with the extra views visible.
        return if (item.getCtaString(context) == context.getString(R.string.renew_pass)) {
            hideExtraViews()
            item.getSubtitleString(context)
        } else {
            showExtraViews()
            val subTitle = context.getString(R.string.x_days_remaining)
            // Fills the {days} placeholder, for example 3 gives the template with 3 in its place.
            subTitle.replace("{days}", item.daysLeftToExpire.toString())
        }
    }

    /**
     * Hides the extra views; showExtraViews shows them again for other notices.
     */
    private fun hideExtraViews() {
        binding.extraView1.visibility = View.GONE
        binding.extraView2.visibility = View.GONE
        binding.extraView3.visibility = View.GONE
    }

    private fun showExtraViews() {
        binding.extraView1.visibility = View.VISIBLE
        binding.extraView2.visibility = View.VISIBLE
        binding.extraView3.visibility = View.VISIBLE
    }

    private fun postShowTestPassesEvent(event: String, mode: String, codePurchase: Boolean, source: String) {
        // codePurchase is false at both call sites; the event goes to whatever subscribers are
        // registered on the default EventBus.
        EventBus.getDefault().post(ShowTestPassesStartEvent(event, mode, codePurchase, "testPass", source, ""))
    }
}
