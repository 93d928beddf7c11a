/*
 * Binds one live test card: title, a scholarship tag or a quiz icon or a subtitle, a shortened
 * language list that expands into a footer when tapped, and a status line. bind first resets views
 * that a recycled holder may have left changed, then sets the status label from the status
 * resource. It calls bindStatus last, which may overwrite that label and, for VIEW_RESULT without
 * analysis, rewrite the wrapper's status to CHECK. create inflates the card layout and sets its
 * elevation once per holder.
 */
package livepanel2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.LivePanelBinding
import app.image.ThemeUtils
import app.image.setDebouncedClickListener
import app.network.api.LivePanelListener
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.livePanel.model.LiveStatusConstants
import com.dornerio.tbapp.resource_module.R
import statustext.setStatusStyle
import statustext.setStatusTint
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class LivePanelItemViewHolder constructor(val binding: LivePanelBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Picks the status line text and the label style from the wrapper's status. A status matching
     * none of the branches leaves statusText as the previous bind set it.
     */
    private fun bindStatus(livePanelData: LivePanelDataWrapper) {
        //Status text
        if (livePanelData.status == LiveStatusConstants.REGISTER) {
            // Registration rows show the whole window: both ends are formatted with "d MMM, hh:mm
            // a" and joined with " - ". A test from 9:00 to 11:00 reads as two day-and-month
            // stamps ending in 09:00 AM and 11:00 AM.
            val sTime: Date = Common.parseDate(livePanelData.startTime)
            val eTime: Date = Common.parseDate(livePanelData.endTime)
            val sTimeStr = Common.formatDateWithPattern(sTime, "d MMM, hh:mm a")
            val eTimeStr = Common.formatDateWithPattern(eTime, "d MMM, hh:mm a")
            binding.statusText.text = "$sTimeStr - $eTimeStr"
            binding.liveStatusTv.setStatusStyle(binding.root.context, R.color.blue_4788f4, R.drawable.ic_arrow_right_blue)
        } else if (livePanelData.status == LiveStatusConstants.REGISTERED) {

            val startTime = Common.parseDate(livePanelData.startTime)
            val currentTime = Calendar.getInstance().time
            // The day count sets the wording: 1 gives "Start in 1 day", 2 to 15 give "Starts in N
            // days", and 0 gives an hour countdown instead. Any other value clears
            // statusText.
            val diffDays = DateFormatting.daysBetween(startTime, currentTime)
            if (diffDays in 1..15) {
                val toPrint = if (diffDays == 1) "Start in $diffDays day" else "Starts in $diffDays days"
                binding.statusText.text = toPrint
            } else if (diffDays == 0) {
                // On day 0 the remaining time is measured from the current moment to the start,
                // read again from the clock and from the raw startTime rather than reusing the
                // values above.
                val timeuntil = Common.formatTimeDifference(Calendar.getInstance().time, Common.parseDate(livePanelData.startTime))
                val toPrint = "Start in $timeuntil"
                binding.statusText.text = toPrint
            } else {
                binding.statusText.text = ""
            }
            // REGISTERED is the only branch styled with setStatusTint, which uses the green colour
            // and tick icon instead of the blue arrow.
            binding.liveStatusTv.setStatusTint(binding.root.context, R.color.green_activate, R.drawable.ic_tick, true)
        } else if (livePanelData.status == LiveStatusConstants.START) {
            val endTime = Common.parseDate(livePanelData.endTime)
            val currentTime = Calendar.getInstance().time
            // Uses the same mapping as REGISTERED, but counts to endTime and uses the word "Ends".
            // 1 gives "Ends in 1 day", 2 to 15 give the plural, 0 gives a countdown to the end,
            // and anything else clears the text.
            val diffDays = DateFormatting.daysBetween(endTime, currentTime)
            if (diffDays in 1..15) {
                if (diffDays == 1)
                    binding.statusText.text = "Ends in $diffDays day"
                else
                    binding.statusText.text = "Ends in $diffDays days"
            } else if (diffDays == 0) {
                val timeuntil = Common.formatTimeDifference(Calendar.getInstance().time, Common.parseDate(livePanelData.endTime))
                val toPrint = "Ends in $timeuntil"
                binding.statusText.text = toPrint
            } else {
                binding.statusText.text = ""
            }
            binding.liveStatusTv.setStatusStyle(binding.root.context, R.color.blue_4788f4, R.drawable.ic_arrow_right_blue)
        } else if (livePanelData.status == LiveStatusConstants.CHECK) {
            val endTime = AppUtils.parseServerTime(livePanelData.endTime)
            // The result time is endTime plus analysisAfter minutes. When compareDates returns 1
            // for that time against now, the time is shown: an end at 10:00 with analysisAfter 30
            // shows "Result on" with 10:30 AM. Any other return shows the results_out_soon string.
            if (AppUtils.compareDates(DateFormatting.addTimeToDate(endTime, livePanelData.analysisAfter, TimeUnit.MINUTES), Date()) == 1) {
                binding.statusText.text = "Result on ${Common.formatDateWithPattern(DateFormatting.addTimeToDate(Common.parseDate(livePanelData.endTime), livePanelData.analysisAfter, TimeUnit.MINUTES), "d MMM, hh:mm a")}"
                livePanelData.status = LiveStatusConstants.CHECK
                binding.liveStatusTv.text = binding.root.context.getString(R.string.check_status)
            } else {
                binding.statusText.text = itemView.context.getString(R.string.results_out_soon)
                livePanelData.status = LiveStatusConstants.CHECK
                binding.liveStatusTv.text = binding.root.context.getString(R.string.check_status)
            }
            binding.liveStatusTv.setStatusStyle(binding.root.context, R.color.blue_4788f4, R.drawable.ic_arrow_right_blue)
        } else if (livePanelData.status == LiveStatusConstants.TIMEOVER) {
            // TIMEOVER clears the line so that text from an earlier bind does not remain.
            binding.statusText.text = ""
            binding.liveStatusTv.setStatusStyle(binding.root.context, R.color.blue_4788f4, R.drawable.ic_arrow_right_blue)
        } else if (livePanelData.status == LiveStatusConstants.VIEW_RESULT) {

            // Until analysis is generated, a VIEW_RESULT row is shown exactly like CHECK and its
            // status field is set to CHECK. The next bind of the same wrapper therefore takes the
            // CHECK branch.
            if (!livePanelData.isAnalysisGenerated) {
                val endTime = AppUtils.parseServerTime(livePanelData.endTime)
                if (AppUtils.compareDates(DateFormatting.addTimeToDate(endTime, livePanelData.analysisAfter, TimeUnit.MINUTES), Date()) == 1) {
                    binding.statusText.text = "Result on ${Common.formatDateWithPattern(DateFormatting.addTimeToDate(Common.parseDate(livePanelData.endTime), livePanelData.analysisAfter, TimeUnit.MINUTES), "d MMM, hh:mm a")}"
                    livePanelData.status = LiveStatusConstants.CHECK
                    binding.liveStatusTv.text = binding.root.context.getString(R.string.check_status)
                } else {
                    binding.statusText.text = itemView.context.getString(R.string.results_out_soon)
                    livePanelData.status = LiveStatusConstants.CHECK
                    binding.liveStatusTv.text = binding.root.context.getString(R.string.check_status)
                }
            } else {
                binding.statusText.text = ""
                // With analysis generated, status is used directly as a string resource id for the
                // label, as at the start of bind.
                binding.liveStatusTv.text = binding.root.context.getString(livePanelData.status)
            }

            binding.liveStatusTv.setStatusStyle(binding.root.context, R.color.blue_4788f4, R.drawable.ic_arrow_right_blue)
        }
    }

    /**
     * Resolves the bg_card_rounded theme attribute to a drawable resource and applies it on each
     * bind, so the card follows the current context's theme.
     */
    private fun applyCardBackground() {
        val resId = ThemeUtils.resolveAttribute(itemView.context, R.attr.bg_card_rounded)
        itemView.background =
            ContextCompat.getDrawable(itemView.context, resId)
    }

    fun bind(liveTest: LivePanelDataWrapper, listener: LivePanelListener?) {
        applyCardBackground()
        binding.selectedIndex = adapterPosition
        binding.livePanelData = liveTest
        binding.listener = listener

        binding.countText.text = liveTest.title

        // Scholarship tests show only the tag. Otherwise, QUIZ screens show the icon without a
        // subtitle, and other screens show the subtitle (live_test_text followed by the type)
        // without the icon.
        if (liveTest.liveTest.isScholarship){
            binding.scholarshipTagInclude.isVisible = true
            binding.iconView.isVisible = false
            binding.subtitleText.isVisible = false

            binding.scholarshipTagInclude.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.scholarship_tv).text = itemView.context.getString(R.string.scholarship)
        } else {
            binding.scholarshipTagInclude.isVisible = false
            if (liveTest.liveTest.screen == "QUIZ") {
                binding.subtitleText.visibility = View.GONE
                binding.iconView.visibility = View.VISIBLE
            } else {
                binding.subtitleText.visibility = View.VISIBLE
                binding.iconView.visibility = View.GONE
                binding.subtitleText.text = binding.root.context.getString(R.string.live_test_text) + " " + liveTest.type
            }
        }

        binding.liveStatusTv.text = binding.root.context.getString(liveTest.status)

        // Resets a recycled card by hiding the footer and making the language line invisible,
        // which keeps its space. The line stays that way when languages is null.
        binding.container.visibility = View.GONE
        binding.languageInfo.visibility = View.INVISIBLE

        val languages = liveTest.liveTest.languages
        if (languages != null) {
            val size = languages.size
            var list = ""
            var text = ""
            // Builds the full list with a trailing ", " that the click handler later cuts off. For
            // [A, B, C, D] the footer reads "A, B, C, D" while the line reads "A, B +2 more".
            for (lang in languages) list += "$lang, "
            // Shows the first two languages, the rest only as a count
            for ((i, lang) in languages.withIndex()) {
                if (i < 2) {
                    text += if (i == 0) lang else ", $lang"
                } else {
                    break
                }
            }

            // Only lists longer than two get the count; lists of one or two show every name.
            if (size > 2) {
                text += " +" + (size - 2) + " more"
            }

            binding.languageInfo.text = text
            binding.languageInfo.visibility = View.VISIBLE

            binding.languageInfo.setDebouncedClickListener {
                // On an empty list the loop adds nothing, so list.length - 2 would be negative and
                // subSequence would throw; the guard leaves the tap without effect.
                if (languages.isNotEmpty()) {
                    binding.footerText.text = "• In " + list.subSequence(0, list.length - 2)
                    binding.container.visibility = View.VISIBLE
                    // Each tap schedules its own hide 5000 ms later; hides still pending from
                    // earlier taps are not cancelled.
                    binding.container.postDelayed({ binding.container.visibility = View.GONE }, 5000)
                }
            }
        }

        // Runs last because its CHECK and VIEW_RESULT branches overwrite the liveStatusTv text set
        // above.
        bindStatus(liveTest)
    }

    companion object ViewHolderFactory {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ) = LivePanelItemViewHolder(
            DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.R.layout.item_live_test_card,
                viewGroup,
                false
            )
        ).apply {
          // ViewCompat.setElevation takes pixels, so this is 4 px, applied once at creation rather
          // than on each bind.
          ViewCompat.setElevation(binding.root, 4f)

        }
    }
}
