/*
 * Draws a bar graph for one row of a RecyclerView that compares the user, the topper and the
 * average on one metric at a time. Chips pick the metric, and an optional horizontal list of
 * sections sits above the graph. bind sets which chips and panels show for the item, restores the
 * last chosen chip and calls updateScale. updateScale turns the largest of the three values into
 * five evenly spaced axis labels and passes the top label to bindMetricStats. bindMetricStats
 * clamps each value and hands three bars to setupStatsList, which installs a new GraphAdapter.
 * Chip clicks go to the companion handlers, which clear every chip, record the new selectedChip
 * and run updateScale again, so selectedChip is the state shared between binds and clicks.
 */
package app.analysis.graph

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.ProfileBaseBinding
import app.image.UiUtils
import app.solutions.section.SectionAdapter
import app.solutions.section.SectionClickListener
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.CompareGraphItem
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.GraphSelectedStats
import com.dornerio.tbapp.resource_module.R
import kotlin.math.ceil

/**
 * Holder for one compare-graph row. create inflates its layout, and bind must run before any chip
 * click, because the click listeners are attached there.
 */
class CompareGraphViewHolder(val binding: ProfileBaseBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Assigned only in setupStatsList, so it stays uninitialized until the first updateScale
     * reaches a matching bindMetricStats branch. bind uses that state to add the item decoration
     * only once.
     */
    lateinit var adapter: GraphAdapter
    /**
     * The chip whose metric is drawn. It starts as the score chip and keeps the last clicked chip
     * across rebinds of this holder.
     */
    private var selectedChip: TextView = binding.testAnalysisCompareScore
    /**
     * Replaced on every setupStatsList call and holds only the latest instance.
     */
    private var layoutManager: SmoothScrollLayoutManager? = null

    /**
     * Created on the first sectional bind and reused after that, which is how setupSections tells
     * a first bind from a rebind.
     */
    private var sectionAdapter: SectionAdapter? = null
    /**
     * Holds the one decoration instance that bind adds to the items list.
     */
    private var itemDecoration: GraphItemDecoration? = null

    /**
     * Fills the horizontal section list. The layout manager and adapter are set only while
     * sectionAdapter is null; later calls only resubmit the list and force a full refresh.
     */
    private fun setupSections(item: CompareGraphItem, sectionClickListener: SectionClickListener) {
        if (sectionAdapter == null) {
            sectionAdapter = SectionAdapter(itemView.context, sectionClickListener)
            binding.secondaryRecycler.layoutManager =
                SmoothScrollLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
            binding.secondaryRecycler.adapter = sectionAdapter
            // sectionList is cast to ArrayList, so a list with a different runtime type throws
            // ClassCastException here.
            sectionAdapter?.submitList(item.sectionList as ArrayList<*>)
        } else {
            sectionAdapter?.submitList(item.sectionList as ArrayList<*>)
            // Forces every section row to redraw on a rebind.
            sectionAdapter?.notifyDataSetChanged()
        }
        // A null scrollToPosition scrolls to the first section.
        binding.secondaryRecycler.smoothScrollToPosition(item.scrollToPosition ?: 0)
    }

    /**
     * Resets every visibility that depends on the item before drawing, because a recycled holder
     * keeps the previous item's state. The click listeners are attached again on each bind so they
     * capture the current item.
     */
    fun bind(compareGraphItem: CompareGraphItem, sectionClickListener: SectionClickListener) {
        // The section strip shows only for sectional analysis. Otherwise it is hidden and
        // setupSections is skipped, which leaves any earlier section adapter in place.
        if (compareGraphItem.isSectionalAnalysis) {
            binding.nestedScrollHost.visibility = View.VISIBLE
            setupSections(compareGraphItem, sectionClickListener)
        } else {
            binding.nestedScrollHost.visibility = View.GONE
        }
        // The partial chip is hidden for items without partial questions and shown otherwise, so
        // a recycled holder matches the current item.
        if (!compareGraphItem.doesContainPartialQuestions) {
            binding.testAnalysisComparePartial.visibility = View.GONE
        } else {
            binding.testAnalysisComparePartial.visibility = View.VISIBLE
        }
        // Both are hidden first, so the T-score chip and its tooltip show only for an ASM item
        // with a non-null maxTScore.
        binding.testAnalysisCompareTScore.visibility = View.GONE
        binding.tscoreInfoTooltip.visibility = View.GONE
        // ASM items swap the time chip for the T-score chip. When maxTScore is null, neither chip
        // is visible.
        if (compareGraphItem.isASM) {
            binding.testAnalysisCompareTime.visibility = View.GONE
            compareGraphItem.maxTScore?.let { maxTScore ->
                binding.testAnalysisCompareTScore.visibility = View.VISIBLE
                binding.tscoreInfoTooltip.visibility = View.VISIBLE
                with(UiUtils) {
                    // Each tap shows the summary card and hides it again 5000 ms later. The
                    // debounced listener comes from UiUtils, which with brings into scope.
                    binding.tscoreInfoTooltip.setDebouncedClickListener {
                        binding.summaryCard.visibility = View.VISIBLE
                        binding.summaryCard.postDelayed({
                            binding.summaryCard.visibility = View.GONE
                        }, 5000)
                    }
                }
            }
        } else {
            binding.testAnalysisCompareTime.visibility = View.VISIBLE
        }
        // True only before the first setupStatsList call, so the decoration is added once per
        // holder rather than on every bind.
        if (!this::adapter.isInitialized) {
            itemDecoration = GraphItemDecoration()
            binding.itemsRecycler.addItemDecoration(itemDecoration!!)
        }
        // On the first bind selectedChip is the score chip. On later binds it is whichever chip
        // was last chosen, so the user's metric choice survives a rebind, unless that is the
        // T-score chip and it is hidden for this item, in which case the score chip is used.
        if (selectedChip == binding.testAnalysisCompareTScore &&
            binding.testAnalysisCompareTScore.visibility != View.VISIBLE
        ) {
            // Clears every chip's selected flag, including the hidden T-score chip's, before
            // falling back to the score chip.
            clearSelection()
            selectedChip = binding.testAnalysisCompareScore
        }
        // Marks this chip selected without clearing the others, which were already cleared when it
        // was chosen or at the fallback above.
        selectedChip.isSelected = true
        // Draws the axis labels and bars for the chosen metric of the current item.
        updateScale(selectedChip.text, compareGraphItem)
        // Each listener captures this item, so a click after a rebind uses the new item's stats.
        binding.testAnalysisCompareAttempt.setOnClickListener { onAttemptClick(this, compareGraphItem, it) }
        binding.testAnalysisCompareIncorrect.setOnClickListener { onIncorrectClick(this, compareGraphItem, it) }
        binding.testAnalysisCompareCorrect.setOnClickListener { onCorrectClick(this, compareGraphItem, it) }
        binding.testAnalysisCompareAccuracy.setOnClickListener { onAccuracyClick(this, compareGraphItem, it) }
        binding.testAnalysisComparePartial.setOnClickListener { onPartialClick(this, compareGraphItem, it) }
        binding.testAnalysisCompareScore.setOnClickListener { onScoreClick(this, compareGraphItem, it) }
        binding.testAnalysisCompareTime.setOnClickListener { onTimeClick(this, compareGraphItem, it) }
        binding.testAnalysisCompareTScore.setOnClickListener { onTScoreClick(this, compareGraphItem, it) }
    }

    /**
     * Returns the graph's upper bound for the metric whose chip text equals s, which is the
     * largest of the user, topper and average values plus 2. Branches match by chip text, so the
     * first chip whose text equals s wins, and text that matches no chip gives 0. Every branch
     * except T-score dereferences all three stats objects with !!, so it throws if any of them is
     * null.
     */
    private fun computeMetricValue(s: String, item: CompareGraphItem): Int {
        return when (s) {
            binding.testAnalysisCompareAccuracy.text -> {
                // Float accuracy is truncated toward zero, so 87.9 counts as 87.
                val you = item.userStats!!.accuracy.toInt()
                val top = item.topperStats!!.accuracy.toInt()
                val avg = item.avgStats!!.accuracy.toInt()
                pickMax(you, top, avg)
            }
            binding.testAnalysisCompareAttempt.text -> {
                val you = item.userStats!!.attempts
                val top = item.topperStats!!.attempts
                val avg = item.avgStats!!.attempts
                pickMax(you, top, avg)
            }
            binding.testAnalysisComparePartial.text -> {
                val you = item.userStats!!.partial
                val top = item.topperStats!!.partial
                val avg = item.avgStats!!.partial
                pickMax(you, top, avg)
            }
            binding.testAnalysisCompareIncorrect.text -> {
                val you = item.userStats!!.incorrect
                val top = item.topperStats!!.incorrect
                val avg = item.avgStats!!.incorrect
                pickMax(you, top, avg)
            }
            binding.testAnalysisCompareScore.text -> {
                val you = item.userStats!!.score.toInt()
                val top = item.topperStats!!.score.toInt()
                val avg = item.avgStats!!.score.toInt()
                pickMax(you, top, avg)
            }
            binding.testAnalysisCompareCorrect.text -> {
                val you = item.userStats!!.correct
                val top = item.topperStats!!.correct
                val avg = item.avgStats!!.correct
                pickMax(you, top, avg)
            }
            binding.testAnalysisCompareTime.text -> {
                val you = item.userStats!!.time.toInt()
                val top = item.topperStats!!.time.toInt()
                val avg = item.avgStats!!.time.toInt()
                pickMax(you, top, avg)
            }
            binding.testAnalysisCompareTScore.text -> {
                // T-score uses safe calls that fall back to 0, so a missing stats object lowers
                // the bound instead of throwing.
                val you = item.userStats?.tScore ?: 0
                val top = item.topperStats?.tScore ?: 0
                val avg = item.avgStats?.tScore ?: 0
                pickMax(you, top, avg)
            }
            else -> 0
        }
    }

    /**
     * Splits the bound into five equal steps, rounded up so the top label never falls below the
     * bound. For example, values 47, 58 and 30 give a bound of 60, a step of 12 and labels 12, 24,
     * 36, 48 and 60. A bound of 63 gives 63 / 5 = 12.6, which rounds up to 13, so the labels run
     * from 13 to 65 and the bars are scaled to 65.
     */
    private fun updateScale(s: CharSequence, item: CompareGraphItem) {
        // Dividing by 5.0 keeps the fraction for ceil to round up; Int division would drop it
        // first.
        val baseValue = ceil(computeMetricValue(s.toString(), item) / 5.0).toInt()
        binding.titleText.text = (baseValue).toString()
        binding.percentText.text = (baseValue * 2).toString()
        binding.footerText.text = (baseValue * 3).toString()
        binding.subtitleText.text = (baseValue * 4).toString()
        binding.actionText.text = (baseValue * 5).toString()
        // Passes the top label, not the raw bound, as the bar scale so the bars line up with the
        // axis.
        bindMetricStats(s.toString(), item, baseValue * 5)
    }

    /**
     * Unselect all the chips
     */
    private fun clearSelection() {
        binding.testAnalysisCompareScore.isSelected = false
        binding.testAnalysisCompareAttempt.isSelected = false
        binding.testAnalysisComparePartial.isSelected = false
        binding.testAnalysisCompareAccuracy.isSelected = false
        binding.testAnalysisCompareCorrect.isSelected = false
        binding.testAnalysisCompareIncorrect.isSelected = false
        binding.testAnalysisCompareTime.isSelected = false
        binding.testAnalysisCompareTScore.isSelected = false
    }

    /**
     * Builds three bars for the metric that matches s, in the order user, topper, average. Only
     * the user's bar gets the true flag and its own drawable. Each value falls back to 0 when its
     * stats object is null and is clamped to the item's cap. Text that matches no branch leaves
     * the current list unchanged.
     */
    private fun bindMetricStats(s: String, item: CompareGraphItem, maxValue: Int) {
        when (s) {
            binding.testAnalysisCompareAccuracy.text -> {
                val list = mutableListOf<Any>()
                // Accuracy is capped at 100, so 104.5 is drawn as 100.
                val you = if ((item.userStats?.accuracy ?: 0F) > 100F) 100F else item.userStats?.accuracy ?: 0F
                val topper = if ((item.topperStats?.accuracy ?: 0F) > 100F) 100F else item.topperStats?.accuracy ?: 0F
                val avg = if ((item.avgStats?.accuracy ?: 0F) > 100F) 100F else item.avgStats?.accuracy ?: 0F
                list.add(
                    GraphSelectedStats(
                        you,
                        itemView.context.getString(R.string.you),
                        R.drawable.top_rounded_14dp_algae_green,
                        true
                    )
                )
                list.add(
                    GraphSelectedStats(
                        topper,
                        itemView.context.getString(R.string.topper),
                        R.drawable.top_rounded_14dp_light_green,
                        false
                    )
                )
                list.add(
                    GraphSelectedStats(
                        avg,
                        itemView.context.getString(R.string.test_analysis_average),
                        R.drawable.top_rounded_14dp_light_green,
                        false
                    )
                )
                // All three bars share maxValue as their scale.
                setupStatsList(maxValue, list)
            }
            binding.testAnalysisCompareAttempt.text -> {
                // Counts are capped at maxQues; with maxQues 50, an attempts value of 53 is drawn
                // as 50.
                val you = if ((item.userStats?.attempts ?: 0) > item.maxQues) item.maxQues else item.userStats?.attempts ?: 0
                val topper = if ((item.topperStats?.attempts ?: 0) > item.maxQues) item.maxQues else item.topperStats?.attempts ?: 0
                val avg = if ((item.avgStats?.attempts ?: 0) > item.maxQues) item.maxQues else item.avgStats?.attempts ?: 0
                val list = mutableListOf<Any>()
                list.add(
                    GraphSelectedStats(
                        you,
                        itemView.context.getString(R.string.you),
                        R.drawable.top_rounded_14dp_blue_purple_1fa6cf,
                        true
                    )
                )
                list.add(
                    GraphSelectedStats(
                        topper,
                        itemView.context.getString(R.string.topper),
                        R.drawable.top_rounded_14dp_bluish_65c3e0,
                        false
                    )
                )
                list.add(
                    GraphSelectedStats(
                        avg,
                        itemView.context.getString(R.string.test_analysis_average),
                        R.drawable.top_rounded_14dp_bluish_65c3e0,
                        false
                    )
                )
                setupStatsList(maxValue, list)
            }
            binding.testAnalysisCompareScore.text -> {
                // Score is capped at maxMarks; values at or below it pass through unchanged.
                val you = if ((item.userStats?.score ?: 0F) > item.maxMarks) item.maxMarks else item.userStats?.score ?: 0F
                val topper = if ((item.topperStats?.score ?: 0F) > item.maxMarks) item.maxMarks else item.topperStats?.score ?: 0F
                val avg = if ((item.avgStats?.score ?: 0F) > item.maxMarks) item.maxMarks else item.avgStats?.score ?: 0F
                val list = mutableListOf<Any>()
                list.add(
                    GraphSelectedStats(
                        you,
                        itemView.context.getString(R.string.you),
                        R.drawable.top_rounded_14dp_bluish_purple,
                        true
                    )
                )
                list.add(
                    GraphSelectedStats(
                        topper,
                        itemView.context.getString(R.string.topper),
                        R.drawable.top_rounded_14dp_light_purple,
                        false
                    )
                )
                list.add(
                    GraphSelectedStats(
                        avg,
                        itemView.context.getString(R.string.test_analysis_average),
                        R.drawable.top_rounded_14dp_light_purple,
                        false
                    )
                )
                setupStatsList(maxValue, list)
            }
            binding.testAnalysisCompareCorrect.text -> {
                // Correct counts use the same maxQues cap as attempts.
                val you = if ((item.userStats?.correct ?: 0) > item.maxQues) item.maxQues else item.userStats?.correct ?: 0
                val topper = if ((item.topperStats?.correct ?: 0) > item.maxQues) item.maxQues else item.topperStats?.correct ?: 0
                val avg = if ((item.avgStats?.correct ?: 0) > item.maxQues) item.maxQues else item.avgStats?.correct ?: 0
                val list = mutableListOf<Any>()
                list.add(
                    GraphSelectedStats(
                        you,
                        itemView.context.getString(R.string.you),
                        R.drawable.top_rounded_14dp_algae_green,
                        true
                    )
                )
                list.add(
                    GraphSelectedStats(
                        topper,
                        itemView.context.getString(R.string.topper),
                        R.drawable.top_rounded_14dp_test_green,
                        false
                    )
                )
                list.add(
                    GraphSelectedStats(
                        avg,
                        itemView.context.getString(R.string.test_analysis_average),
                        R.drawable.top_rounded_14dp_test_green,
                        false
                    )
                )
                setupStatsList(maxValue, list)
            }
            binding.testAnalysisCompareIncorrect.text -> {
                // Incorrect counts are capped at maxQues as well.
                val you = if ((item.userStats?.incorrect ?: 0) > item.maxQues) item.maxQues else item.userStats?.incorrect ?: 0
                val topper = if ((item.topperStats?.incorrect ?: 0) > item.maxQues) item.maxQues else item.topperStats?.incorrect ?: 0
                val avg = if ((item.avgStats?.incorrect ?: 0) > item.maxQues) item.maxQues else item.avgStats?.incorrect ?: 0
                val list = mutableListOf<Any>()
                list.add(
                    GraphSelectedStats(
                        you,
                        itemView.context.getString(R.string.you),
                        R.drawable.top_rounded_14dp_test_red,
                        true
                    )
                )
                list.add(
                    GraphSelectedStats(
                        topper,
                        itemView.context.getString(R.string.topper),
                        R.drawable.top_rounded_14dp_light_red,
                        false
                    )
                )
                list.add(
                    GraphSelectedStats(
                        avg,
                        itemView.context.getString(R.string.test_analysis_average),
                        R.drawable.top_rounded_14dp_light_red,
                        false
                    )
                )
                setupStatsList(maxValue, list)
            }
            binding.testAnalysisComparePartial.text -> {
                // Partial counts are capped at maxQues as well.
                val you = if ((item.userStats?.partial ?: 0) > item.maxQues) item.maxQues else item.userStats?.partial ?: 0
                val topper = if ((item.topperStats?.partial ?: 0) > item.maxQues) item.maxQues else item.topperStats?.partial ?: 0
                val avg = if ((item.avgStats?.partial ?: 0) > item.maxQues) item.maxQues else item.avgStats?.partial ?: 0
                val list = mutableListOf<Any>()
                list.add(
                    GraphSelectedStats(
                        you,
                        itemView.context.getString(R.string.you),
                        R.drawable.top_rounded_14dp_pumpkin_orange,
                        true
                    )
                )
                list.add(
                    GraphSelectedStats(
                        topper,
                        itemView.context.getString(R.string.topper),
                        R.drawable.top_rounded_14dp_light_orange,
                        false
                    )
                )
                list.add(
                    GraphSelectedStats(
                        avg,
                        itemView.context.getString(R.string.test_analysis_average),
                        R.drawable.top_rounded_14dp_light_orange,
                        false
                    )
                )
                setupStatsList(maxValue, list)
            }
            binding.testAnalysisCompareTime.text -> {
                // Time is capped at maxTime.
                val you = if ((item.userStats?.time ?: 0F) > item.maxTime) item.maxTime else item.userStats?.time ?: 0F
                val topper = if ((item.topperStats?.time ?: 0F) > item.maxTime) item.maxTime else item.topperStats?.time ?: 0F
                val avg = if ((item.avgStats?.time ?: 0F) > item.maxTime) item.maxTime else item.avgStats?.time ?: 0F
                val list = mutableListOf<Any>()
                list.add(
                    GraphSelectedStats(
                        you,
                        itemView.context.getString(R.string.you),
                        R.drawable.top_rounded_14dp_light_mustard,
                        true
                    )
                )
                list.add(
                    GraphSelectedStats(
                        topper,
                        itemView.context.getString(R.string.topper),
                        R.drawable.top_rounded_14dp_light_yellow,
                        false
                    )
                )
                list.add(
                    GraphSelectedStats(
                        avg,
                        itemView.context.getString(R.string.test_analysis_average),
                        R.drawable.top_rounded_14dp_light_yellow,
                        false
                    )
                )
                setupStatsList(maxValue, list)
            }
            binding.testAnalysisCompareTScore.text -> {
                val you = item.userStats?.tScore ?: 0
                // maxTScore is dereferenced with !!, so this branch needs a non-null maxTScore.
                // bind makes the T-score chip visible, and keeps it selected across rebinds, only
                // when maxTScore is non-null. The topper and average values are capped at it.
                val topper = if ((item.topperStats?.tScore ?: 0) <= item.maxTScore!!) item.topperStats?.tScore ?: 0 else item.maxTScore!!
                val avg = if ((item.avgStats?.tScore ?: 0) <= item.maxTScore!!) item.avgStats?.tScore ?: 0 else item.maxTScore!!
                val list = mutableListOf<Any>()
                list.add(
                    GraphSelectedStats(
                        you,
                        itemView.context.getString(R.string.you),
                        R.drawable.bg_top_rounded_7dp_dodger_blue,
                        true
                    )
                )
                list.add(
                    GraphSelectedStats(
                        topper,
                        itemView.context.getString(R.string.topper),
                        R.drawable.bg_top_rounded_7dp_light_dodger_blue,
                        false
                    )
                )
                list.add(
                    GraphSelectedStats(
                        avg,
                        itemView.context.getString(R.string.test_analysis_average),
                        R.drawable.bg_top_rounded_7dp_light_dodger_blue,
                        false
                    )
                )
                setupStatsList(maxValue, list)
            }
        }
    }

    /**
     * Replaces the items list's adapter and layout manager on every call, so the graph is rebuilt
     * each time the metric changes.
     */
    private fun setupStatsList(maxValue: Int, list: MutableList<Any>) {
        // maxValue reaches the bars only through this constructor, so each call makes a new
        // adapter.
        adapter = GraphAdapter(itemView.context, maxValue)
        layoutManager = SmoothScrollLayoutManager(binding.itemsRecycler.context, RecyclerView.HORIZONTAL, false)
        // Sets the same horizontal orientation that the constructor already received.
        layoutManager!!.setOrientation(RecyclerView.HORIZONTAL)
        binding.itemsRecycler.layoutManager = layoutManager
        binding.itemsRecycler.adapter = adapter
        adapter.submitList(list)
    }

    /**
     * The click handlers live in the companion and take the holder as a parameter. Being inside
     * the class body, they can reach its private members.
     */
    companion object {
        /**
         * The layout that create inflates and getLayoutId returns.
         */
        @LayoutRes
        private val LAYOUT_ID = com.dornerio.tbapp.test.R.layout.item_test_analysis_graph_parent

        private fun onScoreClick(
            holder: CompareGraphViewHolder,
            compareGraphItem: CompareGraphItem,
            view: View
        ) {
            // Tapping the chip that is already selected does nothing. Otherwise all chips are
            // cleared before this one is marked, so exactly one chip stays selected.
            if (!holder.binding.testAnalysisCompareScore.isSelected) {
                holder.clearSelection()
                holder.selectedChip = holder.binding.testAnalysisCompareScore
                holder.binding.testAnalysisCompareScore.isSelected = true
                holder.updateScale(holder.binding.testAnalysisCompareScore.text, compareGraphItem)
            }
        }

        private fun onTimeClick(
            holder: CompareGraphViewHolder,
            compareGraphItem: CompareGraphItem,
            view: View
        ) {
            // Reachable only for non-ASM items, because bind hides the time chip for ASM items.
            if (!holder.binding.testAnalysisCompareTime.isSelected) {
                holder.clearSelection()
                holder.selectedChip = holder.binding.testAnalysisCompareTime
                holder.binding.testAnalysisCompareTime.isSelected = true
                holder.updateScale(holder.binding.testAnalysisCompareTime.text, compareGraphItem)
            }
        }

        private fun onTScoreClick(
            holder: CompareGraphViewHolder,
            compareGraphItem: CompareGraphItem,
            view: View
        ) {
            // Reachable only while the T-score chip is visible, which bind allows only when
            // maxTScore is non-null, as bindMetricStats requires.
            if (!holder.binding.testAnalysisCompareTScore.isSelected) {
                holder.clearSelection()
                holder.selectedChip = holder.binding.testAnalysisCompareTScore
                holder.binding.testAnalysisCompareTScore.isSelected = true
                holder.updateScale(holder.binding.testAnalysisCompareTScore.text, compareGraphItem)
            }
        }

        private fun onAttemptClick(
            holder: CompareGraphViewHolder,
            compareGraphItem: CompareGraphItem,
            view: View
        ) {
            // Same guard and order as the score handler: clear all chips, record the choice, then
            // redraw.
            if (!holder.binding.testAnalysisCompareAttempt.isSelected) {
                holder.clearSelection()
                holder.selectedChip = holder.binding.testAnalysisCompareAttempt
                holder.binding.testAnalysisCompareAttempt.isSelected = true
                holder.updateScale(holder.binding.testAnalysisCompareAttempt.text, compareGraphItem)
            }
        }

        private fun onIncorrectClick(
            holder: CompareGraphViewHolder,
            compareGraphItem: CompareGraphItem,
            view: View
        ) {
            if (!holder.binding.testAnalysisCompareIncorrect.isSelected) {
                holder.clearSelection()
                holder.selectedChip = holder.binding.testAnalysisCompareIncorrect
                holder.binding.testAnalysisCompareIncorrect.isSelected = true
                holder.updateScale(holder.binding.testAnalysisCompareIncorrect.text, compareGraphItem)
            }
        }

        private fun onCorrectClick(
            holder: CompareGraphViewHolder,
            compareGraphItem: CompareGraphItem,
            view: View
        ) {
            if (!holder.binding.testAnalysisCompareCorrect.isSelected) {
                holder.clearSelection()
                holder.selectedChip = holder.binding.testAnalysisCompareCorrect
                holder.binding.testAnalysisCompareCorrect.isSelected = true
                holder.updateScale(holder.binding.testAnalysisCompareCorrect.text, compareGraphItem)
            }
        }

        private fun onAccuracyClick(
            holder: CompareGraphViewHolder,
            compareGraphItem: CompareGraphItem,
            view: View
        ) {
            if (!holder.binding.testAnalysisCompareAccuracy.isSelected) {
                holder.clearSelection()
                holder.selectedChip = holder.binding.testAnalysisCompareAccuracy
                holder.binding.testAnalysisCompareAccuracy.isSelected = true
                holder.updateScale(holder.binding.testAnalysisCompareAccuracy.text, compareGraphItem)
            }
        }

        private fun onPartialClick(
            holder: CompareGraphViewHolder,
            compareGraphItem: CompareGraphItem,
            view: View
        ) {
            // Reachable only for items with partial questions, because bind hides this chip
            // otherwise.
            if (!holder.binding.testAnalysisComparePartial.isSelected) {
                holder.clearSelection()
                holder.selectedChip = holder.binding.testAnalysisComparePartial
                holder.binding.testAnalysisComparePartial.isSelected = true
                holder.updateScale(holder.binding.testAnalysisComparePartial.text, compareGraphItem)
            }
        }

        /**
         * Inflates with attachToRoot false, because RecyclerView attaches the row itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): CompareGraphViewHolder {
            val binding: ProfileBaseBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)
            return CompareGraphViewHolder(binding)
        }

        @LayoutRes
        fun getLayoutId(): Int {
            return LAYOUT_ID
        }
    }

    // Largest of the three values plus a margin of 2, used as the graph's upper bound.
    private fun pickMax(you: Int, top: Int, avg: Int): Int =
        when {
            // Ties resolve in argument order, but they give the same number either way; 10, 10 and
            // 4 give 12.
            you >= top && you >= avg -> you + 2
            top >= you && top >= avg -> top + 2
            else -> avg + 2
        }
}
