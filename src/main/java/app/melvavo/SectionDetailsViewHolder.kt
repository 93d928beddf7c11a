/*
 * Binds one section-detail row of a sectional score summary. Each bind first resets every progress
 * bar, then shows only the bar chosen by the item's type. It then fills the achieved and total
 * text and places a cutoff marker, taken either from a per-category cutoff map or from an ASM
 * cutoff percentage. The companion inflates the data-binding layout for the adapter. When a cutoff
 * marker is shown, tapping the row reveals a tooltip that hides itself after four seconds.
 */
package app.melvavo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.ScoreSummaryBindingBase
import com.dornerio.tbapp.models.tests.analysis2.melvaVo.SectionalAnalysisSectionDetailsItem
import com.dornerio.tbapp.test.R
import java.text.DecimalFormat

class SectionDetailsViewHolder(
    context: Context,
    private val binding: ScoreSummaryBindingBase
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Captured once from the inflated layout, so that bind can restore the original colours after
     * a negative item has turned the achieved text red.
     */
    private val defaultAchievedColors = binding.achievedSectionDetail.textColors

    companion object {
        private val layoutId = R.layout.item_sectional_summary_section_details

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): SectionDetailsViewHolder {
            // attachToParent is false because RecyclerView adds the item view to its parent
            // itself.
            val binding = DataBindingUtil.inflate<ScoreSummaryBindingBase>(inflater, getLayoutId(), parent, false)
            return SectionDetailsViewHolder(context, binding)
        }

        fun getLayoutId(): Int {
            return layoutId
        }
    }

    fun bind(item: SectionalAnalysisSectionDetailsItem) {

        // Every bar and the achieved text colour are reset first, so a recycled holder does not
        // keep a bar or a red text colour left by a previous item.
        binding.timeProgressPb.visibility = View.GONE
        binding.accuracyProgressPb.visibility = View.GONE
        binding.scoreProgressPb.visibility = View.GONE
        binding.attemptedProgressPb.visibility = View.GONE
        binding.percentileProgressPb.visibility = View.GONE
        binding.rankPercentileLl.visibility = View.GONE
        binding.negativeProgressPb.visibility = View.GONE
        binding.tscoreProgressPb.visibility = View.GONE
        binding.achievedSectionDetail.setTextColor(defaultAchievedColors)
        // A type not listed here leaves every bar hidden, and only the title, text and cutoff
        // below are filled. Example: "type_score" with isNegative false shows timeProgressPb at
        // progressToShow, or at 0 when that is null.
        when (item.type) {
            "type_score" -> {
                // A negative score shows accuracyProgressPb without writing its progress and turns
                // the achieved text red.
                if (!item.isNegative) {
                    binding.timeProgressPb.visibility = View.VISIBLE
                    binding.timeProgressPb.progress =
                        item.progressToShow ?: 0
                } else {
                    binding.accuracyProgressPb.visibility = View.VISIBLE
                    binding.achievedSectionDetail.setTextColor(
                        ContextCompat.getColor(
                            itemView.context, com.dornerio.tbapp.resource_module.R.color.red
                        )
                    )
                }
            }
            "type_accuracy" -> {
                binding.scoreProgressPb.visibility = View.VISIBLE
                // The accuracy bar is always shown for this type, but its progress is written only
                // for non-negative items.
                if (!item.isNegative) {
                    binding.scoreProgressPb.progress =
                        item.progressToShow ?: 0
                }

            }
            "type_attempted" -> {
                binding.attemptedProgressPb.visibility = View.VISIBLE
                if (!item.isNegative) {
                    binding.attemptedProgressPb.progress =
                        item.progressToShow ?: 0
                }

            }
            "type_rank_percentile" -> {
                // The percentile string is parsed as a float and truncated. For example, "87.64"
                // gives progress 87 on a 0–100 bar, and a null percentile gives 0.
                binding.progressCl.visibility = View.VISIBLE
                binding.percentileProgressPb.visibility = View.VISIBLE
                binding.percentileProgressPb.max = 100
                binding.percentileProgressPb.progress =
                    item.percentile?.toFloat()?.toInt() ?: 0
                binding.rankPercentileLl.visibility = View.VISIBLE
                binding.percentileTv.text = item.percentile
                // Produces text such as "12/450" from the rank and the total student count.
                binding.rankTv.text = "${item.rank}/${
                    item.totalStudentCount
                }"

            }
            "type_time" -> {
                // The time bar stays visible either way; a negative item pins its progress at 0.
                binding.negativeProgressPb.visibility = View.VISIBLE
                if (!item.isNegative) {
                    binding.negativeProgressPb.progress =
                        item.progressToShow ?: 0
                } else {
                    binding.negativeProgressPb.progress = 0
                }
            }
            "type_tscore" -> {
                // Follows the same negative handling as "type_score": the accuracy bar is shown
                // and the achieved text turns red.
                if (!item.isNegative) {
                    binding.tscoreProgressPb.visibility = View.VISIBLE
                    binding.tscoreProgressPb.progress =
                        item.progressToShow?:0
                } else {

                    binding.accuracyProgressPb.visibility = View.VISIBLE
                    binding.achievedSectionDetail.setTextColor(
                        ContextCompat.getColor(
                            itemView.context, com.dornerio.tbapp.resource_module.R.color.red
                        )
                    )
                }
            }
        }
        binding.sectionTitleTv.text = item.sectionName

        // With a total, the achieved text ends in a slash and the total goes in its own view, e.g.
        // "45/" and "60". Without a total, the achieved value stands alone and the total view is
        // hidden.
        if (item.total != null) {
            binding.achievedSectionDetail.text =
                "${item.achieved}/"
            binding.totalSectionDetail.text =
                item.total
            binding.totalSectionDetail.visibility = View.VISIBLE
        } else {

            binding.achievedSectionDetail.text = item.achieved.toString()
            binding.totalSectionDetail.visibility = View.GONE
        }

        // There are three outcomes: a cutoff from the category maps, the ASM cutoff, or no marker.
        // The map route needs the flag set and both maps present.
        if (item.doesCutOffExists &&
            item.cutOffsHashMap != null &&
            item.cutOffRangeItemHashMap != null
        ) {

            // A cutoff line is drawn only when the default category has an entry; otherwise
            // the cutoff marker is hidden.
            if (item.cutOffsHashMap!!.keys.contains(item.defaultCategory)) {

                // "0.#" keeps at most one decimal place and drops a trailing zero. For example,
                // 42.0 becomes "42" and 42.56 becomes "42.6".
                val decimalFormat = DecimalFormat("0.#")

                val cutOff = item.cutOffsHashMap!![item.defaultCategory]
                val cutOffRangeItem = item.cutOffRangeItemHashMap!![item.defaultCategory]

                // The map value is used directly as a guideline fraction of the width, so it is
                // expected to lie between 0 and 1. secondGd sits 0.13 before it; for example, a
                // cutoff of 0.6 puts secondGd at 0.47.
                binding
                    .progressGd
                    .setGuidelinePercent(cutOff!!)
                binding.cutoffView.visibility = View.VISIBLE
                binding
                    .secondGd
                    .setGuidelinePercent(cutOff - 0.13f)


                // The tooltip shows the cutoff label followed by the range on a new line, for
                // example "…\n40 - 55.5".
                binding.syllabusInfoTooltipTv.text =
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.test_analysis_cutoff) + " \n${decimalFormat.format(cutOffRangeItem?.lowerBound)} "+ "- ${decimalFormat.format(cutOffRangeItem?.upperBound)}"
                binding.root.setOnClickListener {

                    showHintOnClick(it)
                }
            } else {
                // Clearing the click listener stops a recycled row from opening a tooltip for a
                // cutoff it no longer shows.
                binding.cutoffView.visibility = View.GONE
                binding.root.setOnClickListener(null)
            }
        }
        else if(item.isASM){
            val decimalFormat = DecimalFormat("0.#")
            val cutOff = decimalFormat.format(item.asmCutOff).toString()

            binding.progressGd.setGuidelinePercent(item.asmCutOff / 100f)
            binding.cutoffView.visibility = View.VISIBLE
            binding.secondGd.setGuidelinePercent((item.asmCutOff / 100f) - 0.13f)

            binding.syllabusInfoTooltipTv.text =
                itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.test_analysis_cutoff) + ": $cutOff"
            binding.root.setOnClickListener {
                showHintOnCutOffClick(it)
            }
        }
        else
            binding.cutoffView.visibility = View.GONE

        // For rank percentile, this overrides the achieved text set above with two decimals, e.g.
        // "87.6" becomes "87.60 %ile", and forces the view visible.
        if(item.type == "type_rank_percentile"){
            binding.achievedSectionDetail.text = "${String.format("%.2f", item.percentile?.toFloat())} %ile"
            binding.achievedSectionDetail.visibility = View.VISIBLE
        }

    }

    /**
     * Each click posts its own hide callback. After several quick clicks, the tip hides 4000 ms
     * after the first one.
     */
    private fun showHintOnClick(it: View?) {

        binding.tipsCl.visibility = View.VISIBLE
        binding.tipsCl.postDelayed({
            hideHint()
        }, 4000)

    }
    /**
     * INVISIBLE keeps the tip's space in the layout, whereas GONE would free it.
     */
    private fun hideHint(){
        binding.tipsCl.visibility = View.INVISIBLE
    }


    /**
     * Uses the same show-then-hide cycle as showHintOnClick, but for the ASM cutoff tooltip.
     */
    private fun showHintOnCutOffClick(it: View) {

        binding.tipsCl.visibility = View.VISIBLE
        binding.tipsCl.postDelayed({
            hideHintAfterDelay()
        }, 4000)
    }


    private fun hideHintAfterDelay() {

        binding.tipsCl.visibility = View.INVISIBLE
    }
}
