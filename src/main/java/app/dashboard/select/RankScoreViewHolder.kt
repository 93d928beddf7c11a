/*
 * Binds the rank-and-score dashboard row: rank and test score, best-in-batch figures, study hours,
 * attendance, an optional weekly-average banner and a horizontal list of watch logs. bind first
 * resets the tap-to-show hints and then fills the texts, rendering HTML comparison strings through
 * toSpanned. The watch-log list, its adapter and its five axis labels are set up once per holder
 * on the first bind. Every later bind only submits the new list to that same adapter.
 */
package app.dashboard.select

import android.annotation.SuppressLint
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.adapters.ItemSpacingDecoration
import app.dashboard.adapters.WatchLogsAdapter
import app.databinding5.SelectRankScoreBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisRankAndScoreData
import app.image.setThrottledClickListener as setDebouncedClickListener

class RankScoreViewHolder(val binding: SelectRankScoreBinding) :
        RecyclerView.ViewHolder(binding.root) {

    /**
     * Created on the first bind and kept for the life of the holder, so its max duration comes
     * from that first item.
     */
    private lateinit var adapter: WatchLogsAdapter

    companion object {
        private val LAYOUT = R.layout.item_select_dashboard_study_stats_rank_score

        fun create(inflater: LayoutInflater, parent: ViewGroup): RankScoreViewHolder {
            val binding: SelectRankScoreBinding = DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false)
            return RankScoreViewHolder(binding)
        }

        @LayoutRes
        fun getLayoutRes() = LAYOUT
    }

    @Suppress("DEPRECATION")
    private fun String.toSpanned(): Spanned {
        // Uses the compact HTML mode on API 24 (N) and above, and the deprecated single-argument
        // form below it, which the suppression covers.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(this)
        }

    }

    private fun bindInfoHints() {
        binding.apply {
            studyHoursText.visibility = View.GONE
            studyHoursSubtext.visibility = View.GONE
            attendanceHint.visibility = View.GONE
            attendanceSubtext.visibility = View.GONE
            testScoreHint.visibility = View.GONE
        }
        // Each of the four info icons shows only its own hint, hides every other hint, and hides
        // its own again after 7 s.
        binding.attendanceInfoIv.setDebouncedClickListener {
            binding.apply {
                studyHoursText.visibility = View.GONE
                studyHoursSubtext.visibility = View.GONE
                attendanceHint.visibility = View.VISIBLE
                attendanceSubtext.visibility = View.VISIBLE
                testScoreHint.visibility = View.GONE
                batchRankHint.visibility = View.GONE

                attendanceHint.postDelayed({
                    attendanceHint.visibility = View.GONE
                    attendanceSubtext.visibility = View.GONE
                }, 7000)
            }
        }

        binding.totalStudyHoursInfoIv.setDebouncedClickListener {
            binding.apply {
                studyHoursText.visibility = View.VISIBLE
                studyHoursSubtext.visibility = View.VISIBLE
                attendanceHint.visibility = View.GONE
                attendanceSubtext.visibility = View.GONE
                testScoreHint.visibility = View.GONE
                batchRankHint.visibility = View.GONE
                // The hide is posted on the icon rather than on the hint views, but it still runs
                // on the main thread after 7 s.
                totalStudyHoursInfoIv.postDelayed({
                    studyHoursText.visibility = View.GONE
                    studyHoursSubtext.visibility = View.GONE
                }, 7000)
            }
        }

        binding.testScoreInfoIv.setDebouncedClickListener {
            binding.apply {
                studyHoursText.visibility = View.GONE
                studyHoursSubtext.visibility = View.GONE
                attendanceHint.visibility = View.GONE
                attendanceSubtext.visibility = View.GONE
                testScoreHint.visibility = View.VISIBLE
                batchRankHint.visibility = View.GONE
                testScoreHint.postDelayed({
                    testScoreHint.visibility = View.GONE
                }, 7000)
            }
        }
        binding.batchRankInfoIv.setDebouncedClickListener {
            binding.apply {
                studyHoursText.visibility = View.GONE
                studyHoursSubtext.visibility = View.GONE
                attendanceHint.visibility = View.GONE
                attendanceSubtext.visibility = View.GONE
                testScoreHint.visibility = View.GONE
                batchRankHint.visibility = View.VISIBLE
                batchRankHint.postDelayed({
                    batchRankHint.visibility = View.GONE
                }, 7000)
            }
        }
    }

    /**
     * Suppresses the lint warning about building display text by concatenation, as the axis labels
     * below do.
     */
    @SuppressLint("SetTextI18n")
    fun bind(item: ClassAnalysisRankAndScoreData) {
        bindInfoHints()
        // The two containers are shown or hidden together. They are hidden only when rank and
        // score are both blank, so a single blank value still shows both containers, with that
        // field empty.
        if (item.myRank.isBlank() && item.myTestScore.isBlank()) {
            binding.rankContainer.visibility = View.GONE
            binding.scoreContainer.visibility = View.GONE
        } else {
            binding.rankContainer.visibility = View.VISIBLE
            binding.scoreContainer.visibility = View.VISIBLE
            binding.myRankText.text = item.myRank
            binding.myTestScoreText.text = item.myTestScore
        }
        binding.totalRankText.text = item.totalRank
        // There is no else branch here, so when the condition fails this bind leaves the view's
        // text untouched.
        if (item.showComparison && !item.testScoreComparison.isNullOrEmpty())
            binding.testScoreComparisonText.text = item.testScoreComparison!!.toSpanned()
        binding.bestBatchTestScoreText.text = item.bestInBatchTestScore
        binding.myStudyHoursText.text = item.myTotalStudyHours
        if (item.showComparison && !item.studyHoursComparison.isNullOrEmpty())
            binding.studyHoursComparisonText.text = item.studyHoursComparison!!.toSpanned()
        binding.bestBatchStudyHoursText.text = item.bestInBatchStudyHours
        binding.myAttendanceText.text = item.myAttendance
        // The banner depends on a remote-config flag that is read on each bind; with the flag off,
        // the banner is always hidden.
        if(RemoteConfigManager.getInstance().isShowSelectStatsWeeklyAverage)
        {if (item.increaseInWeeklyAverage) {
            // A rising average uses the green colour, green background and studied-more string; a
            // falling one uses the red set. In both cases {average}, {startDate} and {endDate} are
            // filled from the item.
            binding.weeklyAverageText.setTextColor(androidx.core.content.ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.algae_green))
            binding.weeklyAverageText.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_rounded_4dp_green)
            binding.weeklyAverageText.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.select_studied_more)
                .replace("{average}", item.weeklyAverage, false).replace("{startDate}", item.weeklyAverageStartDate, false).replace("{endDate}", item.weeklyAverageEndDate, false)
        } else {
            binding.weeklyAverageText.setTextColor(androidx.core.content.ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.pale_red))
            binding.weeklyAverageText.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_rounded_4dp_red)
            binding.weeklyAverageText.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.select_studied_less)
                .replace("{average}", item.weeklyAverage, false).replace("{startDate}", item.weeklyAverageStartDate, false).replace("{endDate}", item.weeklyAverageEndDate, false)
        }
        // The text is built first, but the banner is visible only when an end date is present.
        if (item.weeklyAverageEndDate.isNullOrEmpty()) {
            binding.weeklyAverageText.visibility = View.GONE
        } else {
            binding.weeklyAverageText.visibility = View.VISIBLE
        }}
        else{  binding.weeklyAverageText.visibility = View.GONE}
        // Runs once per holder. The layout manager, spacing decoration, adapter and axis labels
        // are all fixed by the first item bound, so later items with a different
        // maxWatchLogDuration keep the first scale.
        if (!::adapter.isInitialized) {
            binding.watchLogsSection.watchLogsList.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            binding.watchLogsSection.watchLogsList.addItemDecoration(ItemSpacingDecoration(itemView.context))
            adapter = WatchLogsAdapter(item.maxWatchLogDuration)
            binding.watchLogsSection.watchLogsList.adapter = adapter
            // Aims at index size minus one, the last watch log, so the far end of the horizontal
            // list is in view.
            binding.watchLogsSection.watchLogsList.scrollToPosition(item.watchLogs.size - 1)
            // Splits the maximum into five equal steps, rounded up, so the top label is never
            // below the maximum; the Double division keeps the fraction. For example, 23 gives
            // ceil(4.6) = 5 and labels 5m, 10m, 15m, 20m, 25m, while 0 gives 0m on all five.
            val i = kotlin.math.ceil((item.maxWatchLogDuration).toDouble() / 5).toInt()
            binding.watchLogsSection.mark0Text.text = "${i}m"
            binding.watchLogsSection.mark1Text.text = "${i * 2}m"
            binding.watchLogsSection.mark2Text.text = "${i * 3}m"
            binding.watchLogsSection.mark3Text.text = "${i * 4}m"
            binding.watchLogsSection.mark4Text.text = "${i * 5}m"
        }
        // the same list instance is handed over, cast to a mutable list
        @Suppress("UNCHECKED_CAST")
        adapter.submitList(item.watchLogs as MutableList<Any>)
    }

}
