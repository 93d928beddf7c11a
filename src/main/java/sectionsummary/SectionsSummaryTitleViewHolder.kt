/*
 * A RecyclerView holder for the section-summary title row, which has a skip or analysis button, a
 * timer label and a tap-to-show warning. bind fills the views and attaches the click handlers. If
 * the test is complete, the button is disabled and then re-enabled 2500 ms later by enableSkip.
 * The warning views are shown on tap and hidden by a delayed Runnable that later taps reschedule.
 */
package sectionsummary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.ButtonRowBindingBase
import app.image.UiUtils
import app.image.ThemeUtils
import app.image.debounceClick
import app.test.CountDownTimerViewModel
import app.test.QuestionListener
import com.dornerio.tbapp.models.tests.asm.customClasses.SectionsSummaryTitleData
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.resource_module.R as ResourceR

class SectionsSummaryTitleViewHolder(val binding: ButtonRowBindingBase) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Starts true and becomes false on the first enableSkip. While it is true, a completed bind
     * replaces the skip text with the generating-analysis label.
     */
    private var skipEnabled = true
    /**
     * A single Runnable instance is kept so that removeCallbacks can match and cancel the hide
     * that is still pending.
     */
    private val hideWarning = Runnable { hideWarningViews() }

    fun bind(item: SectionsSummaryTitleData, questionListener: QuestionListener?, countDownTimerViewModel: CountDownTimerViewModel?) {
        binding.skipMb.text = itemView.context.getString(item.skipText)
        if (item.isTestCompleted) {
            binding.containerLayout.visibility = View.GONE
            // After enableSkip has run once, a completed re-bind keeps item.skipText and stays
            // disabled until its own delayed enableSkip sets the analysis label again.
            if (skipEnabled) {
                binding.skipMb.text = itemView.context.getString(ResourceR.string.generating_analysis)
            }
            binding.skipMb.isEnabled = false
            // Each completed bind posts another callback, and none of them are removed, so a quick
            // rebind re-enables the button 2500 ms after every bind.
            binding.skipMb.postDelayed({ enableSkip() }, 2500)
        } else {
            binding.containerLayout.visibility = View.VISIBLE
            // The timer text is read once at bind time and is not observed, so the label shows the
            // value current at that moment.
            val text = countDownTimerViewModel?.timerText?.value
            binding.nameTv.text = text
        }

        binding.skipMb.debounceClick {
            questionListener?.onDismiss()
        }
        binding.brealTimeInfoIv.debounceClick {
            // Shows the warning views for 5000 ms; each tap replaces the pending hide, so an earlier
            // tap does not hide views opened by a later one.
            showWarningViews()
        }

        // The label is HTML: a bold red "warning" prefix followed by the message in the colour
        // resolved from the theme's primary text attribute.
        binding.valueTv.text = UiUtils.fromHtml(
                "<span style=\"color:#fd2323\"><b>${itemView.context.getString(ResourceR.string.warning)}: </b></span>" +
                "<span style=\"color:${ThemeUtils.resolveThemeAttribute(itemView.context, ResourceR.attr.color_textPrimary)}\">${itemView.context.getString(ResourceR.string.asm_test_warning)}</span>"
        )
    }

    private fun enableSkip() {
        skipEnabled = false
        binding.skipMb.text = itemView.context.getString(ResourceR.string.analysis)
        binding.skipMb.isEnabled = true
    }

    /**
     * Calling this again moves the hide deadline forward, so the views stay visible for 5000 ms
     * after the latest tap.
     */
    private fun showWarningViews() {
        binding.endIconIv.visibility = View.VISIBLE
        binding.subtitleTv.visibility = View.VISIBLE
        binding.endIconIv.removeCallbacks(hideWarning)
        binding.endIconIv.postDelayed(hideWarning, 5000)
    }

    private fun hideWarningViews() {
        binding.endIconIv.visibility = View.GONE
        binding.subtitleTv.visibility = View.GONE
    }

    companion object {

        @LayoutRes
        val layoutRes = R.layout.item_sections_summary_title

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SectionsSummaryTitleViewHolder {
            val binding = DataBindingUtil.inflate<ButtonRowBindingBase>(inflater, layoutRes, viewGroup, false)
            return SectionsSummaryTitleViewHolder(binding)
        }
    }
}
