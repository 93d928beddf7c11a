/*
 * Binds one sectional analysis card: the metadata line, an icon and title chosen by item type, a
 * cut-off row for a category, and a nested vertical list of section details. Each bind first draws
 * cut-offs for the stored preference category. It then swaps its observer on the view model's
 * subjectLiveData, so each later value redraws the cut-offs with that value as category. That
 * value is also stamped as defaultCategory on score-type section details before they are shown
 * again. The nested adapter and layout manager are made on the first bind and reused when the
 * holder is recycled.
 */
package app.melvavo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.tests.analysis2.melvaVo.SectionalAnalysisItem
import com.dornerio.tbapp.models.tests.analysis2.melvaVo.SectionalAnalysisSectionDetailsItem
import com.dornerio.tbapp.models.tests.analysis2.tests.CutOffsItem
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.analysis2.cutoffDropDown.TestAnalysisCutOffDropDownFragment
import app.databinding4.AbstractCriteriaBinding
import java.text.DecimalFormat
import app.goalstate.AppPreferences
import app.testanalysis.TestAnalysisViewModel
import com.dornerio.tbapp.resource_module.R as ResourceR

/**
 * A [RecyclerView.ViewHolder] for one sectional summary criteria item.
 */
class MelvaVoViewHolder(
    private val context: Context,
    val binding: AbstractCriteriaBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set up on the first bind only; applyDefaultCategory checks isInitialized because an observer
     * update could reach it before that.
     */
    lateinit var melvaVoSectionDetailsAdapter: SectionDetailsAdapter

    private var layoutManager: SmoothScrollLayoutManager? = null

    /**
     * Kept between binds so the next bind can detach it; it captures the item it was made for.
     */
    private var subjectObserver: Observer<String>? = null

    companion object {
        /**
         * Also used by MelvaVoAdapter as the view type for SectionalAnalysisItem.
         */
        private val LAYOUT = R.layout.item_sectional_summary_criteria

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): MelvaVoViewHolder {
            // attachToParent is false because the RecyclerView adds the item view itself.
            val binding: AbstractCriteriaBinding = DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false)
            return MelvaVoViewHolder(context, binding)
        }

        fun getLayoutRes(): Int = LAYOUT
    }

    fun bind(
        item: SectionalAnalysisItem,
        lifecycleOwner: LifecycleOwner,
        viewModel: TestAnalysisViewModel,
        lifecycle: Lifecycle
    ) {
        // Only a score item without overall analysis hides the metadata; INVISIBLE keeps its space
        // so the card layout does not shift.
        if (item.hasNoOverAllAnalysis && item.type == "type_score") {
            binding.metadataTv.visibility = View.INVISIBLE
        } else {
            binding.metadataTv.text = item.metadata
            binding.metadataTv.visibility = View.VISIBLE
        }
        // A missing preference falls back to "General" for the first cut-off pass; later passes
        // use the values from subjectLiveData.
        val category = AppPreferences.getCategory() ?: "General"
        // Hidden first, so a recycled holder shows no cut-off of the item it showed before.
        hideCutOffViews()
        bindCutOffs(item, viewModel, lifecycle, category)
        // The observer from the previous bind is removed so only the current item is rebound.
        subjectObserver?.let { viewModel.subjectLiveData.removeObserver(it) }
        // Each emitted string is used as the category, both for the cut-off row and for the
        // score-type section details.
        val observer = Observer<String> {
            bindCutOffs(item, viewModel, lifecycle, it)
            applyDefaultCategory(item, it)
        }
        subjectObserver = observer
        // LiveData hands a value it already holds to a new observer once the owner is active, so
        // this can redraw the cut-offs right after binding.
        viewModel.subjectLiveData.observe(lifecycleOwner, observer)
        // Types not listed here leave the icon, background and title untouched from whatever this
        // holder last showed.
        when (item.type) {
            "type_score" -> {
                binding.iconContainer.setBackgroundResource(ResourceR.drawable.bg_7dp_bluish_purple)
                binding.iconContainer.setImageResource(ResourceR.drawable.ic_analysis_score)
                binding.titleTv.text = itemView.context.getString(ResourceR.string.score)
            }
            "type_accuracy" -> {
                binding.iconContainer.setBackgroundResource(ResourceR.drawable.bg_7dp_light_green)
                binding.iconContainer.setImageResource(ResourceR.drawable.ic_analysis_accuracy)
                binding.titleTv.text = itemView.context.getString(ResourceR.string.accuracy)
                // Accuracy, attempted and time cards hide the cut-off row that bindCutOffs may
                // just have shown.
                hideCutOffViews()
            }
            "type_attempted" -> {
                binding.iconContainer.setBackgroundResource(ResourceR.drawable.bg_7dp_purpish_blue)
                binding.iconContainer.setImageResource(ResourceR.drawable.ic_analysis_attempted)
                binding.titleTv.text = itemView.context.getString(ResourceR.string.attempted)
                hideCutOffViews()
            }
            "type_rank_percentile" -> {
                binding.iconContainer.setBackgroundResource(ResourceR.drawable.bg_7dp_light_red10)
                binding.iconContainer.setImageResource(ResourceR.drawable.ic_rank_percentile)
                binding.titleTv.text = itemView.context.getString(ResourceR.string.percentile_rank)
            }
            "type_time" -> {
                binding.iconContainer.setBackgroundResource(ResourceR.drawable.bg_7dp_light_mustard)
                binding.iconContainer.setImageResource(ResourceR.drawable.ic_analysis_time)
                binding.titleTv.text = itemView.context.getString(ResourceR.string.time)
                hideCutOffViews()
            }
            "type_tscore" -> {
                binding.iconContainer.setBackgroundResource(ResourceR.drawable.bg_7dp_light_dodger_blue)
                binding.iconContainer.setImageResource(ResourceR.drawable.ic_analysis_tscore)
                binding.titleTv.text = itemView.context.getString(ResourceR.string.tscore)
            }
        }
        // Checked so the nested RecyclerView gets its layout manager and adapter once per holder,
        // not on every rebind.
        if (!this::melvaVoSectionDetailsAdapter.isInitialized) {
            binding.sectionsRv.adapter
            melvaVoSectionDetailsAdapter = SectionDetailsAdapter(context)
            layoutManager = SmoothScrollLayoutManager(binding.sectionsRv.context, RecyclerView.VERTICAL, false)
            layoutManager!!.setOrientation(RecyclerView.VERTICAL)
            binding.sectionsRv.layoutManager = layoutManager
            binding.sectionsRv.adapter = melvaVoSectionDetailsAdapter
        }
        // The cast treats the item's sectionsItem as a mutable list of Any, the nested adapter's
        // element type.
        melvaVoSectionDetailsAdapter.submitList(item.sectionsItem as MutableList<Any>)
    }

    private fun bindCutOffs(
        section: SectionalAnalysisItem,
        viewModel: TestAnalysisViewModel,
        lifecycle: Lifecycle,
        category: String
    ) {
        // Keeps at most one decimal place, so 40.0 prints as "40" and 45.56 as "45.6".
        val df = DecimalFormat("0.#")
        if (!section.cutOffRangeItemList.isNullOrEmpty()) {
            // Each cut-off whose category matches rewrites the row, so with several matches the
            // last one shows. With none, the views keep their earlier state.
            section.cutOffRangeItemList?.forEach { cutOff: CutOffsItem ->
                if (cutOff.category == category) {
                    binding.categoryTv.text = category
                    // Produces text such as "<cut-off label>: 40 - 45.6" from the lower and upper
                    // bounds.
                    binding.cutOffTv.text = itemView.context.getString(ResourceR.string.test_analysis_cutoff) + ": " + df.format(cutOff.lowerBound) + " - " + df.format(cutOff.upperBound)
                    binding.categoryTv.visibility = View.VISIBLE
                    binding.cutOffTv.visibility = View.VISIBLE
                    binding.dropDownIv.visibility = View.VISIBLE

                    // All three views open the same dropdown anchored at dropDownIv, using the
                    // category captured at this bind.
                    binding.categoryTv.setOnClickListener { showCutOffDropDown(viewModel, category, lifecycle, binding.dropDownIv) }
                    binding.dropDownIv.setOnClickListener { showCutOffDropDown(viewModel, category, lifecycle, binding.dropDownIv) }
                    binding.cutOffTv.setOnClickListener { showCutOffDropDown(viewModel, category, lifecycle, binding.dropDownIv) }
                }
            }
        } else {
            hideCutOffViews()
        }
    }

    /**
     * A null or empty category changes nothing; otherwise the section detail objects are modified
     * in place.
     */
    private fun applyDefaultCategory(section: SectionalAnalysisItem, category: String?) {
        if (!category.isNullOrEmpty()) {
            section.sectionsItem.forEach {
                if (it is SectionalAnalysisSectionDetailsItem)
                    if (it.type == "type_score")
                        it.defaultCategory = category
            }

            if (this::melvaVoSectionDetailsAdapter.isInitialized) {
                melvaVoSectionDetailsAdapter.submitList(section.sectionsItem)
                // ListAdapter ignores a submission of the very list it already holds, so this call
                // is what redraws the changed rows.
                melvaVoSectionDetailsAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun showCutOffDropDown(viewModel: TestAnalysisViewModel, category: String, lifecycle: Lifecycle, view: View) {
        // A new dropdown fragment is built on each tap with the view model, category, lifecycle
        // and a pale grey colour, then opened at view.
        val cutOffDropDownFragment = TestAnalysisCutOffDropDownFragment(viewModel, category, lifecycle, ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.pale_grey), false)
        cutOffDropDownFragment.open(view)
    }

    /**
     * INVISIBLE rather than GONE keeps the row's space, so cards keep one height whether cut-offs
     * show or not.
     */
    private fun hideCutOffViews() {
        binding.categoryTv.visibility = View.INVISIBLE
        binding.cutOffTv.visibility = View.INVISIBLE
        binding.dropDownIv.visibility = View.INVISIBLE
    }
}
