/*
 * Fills one quick-stats card for a single test attempt: rank, score, accuracy, attempted
 * questions, percentile, best and average score, an optional T-score chip group, and a cut-off row
 * for one category. bind writes the plain fields, then calls bindTScore, then sets the cleared row
 * from the item, then calls bindCutOffs, which subscribes to the view model's category LiveData.
 * Each category value reaches updateCutOffs through onCategorySelected, which rewrites the cut-off
 * text and the cleared row. Holders are recycled, so the holder keeps the observer and view model
 * it last registered, and the next bind unregisters them first.
 */
package analysis.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.TestAnalysisCompareBinding
import app.goalstate.AppPreferences
import app.testanalysis.TestAnalysisViewModel
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2SingleAttemptQuickStatusItem
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.analysis2.cutoffDropDown.TestAnalysisCutOffDropDownFragment
import java.text.DecimalFormat

class SingleAttemptQuickStatsViewHolder(val binding: TestAnalysisCompareBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Observer registered by the latest bind, kept so a later bind can remove it; null when the
     * last item had no cut-offs.
     */
    private var cutOffObserver: Observer<String>? = null
    private var observedViewModel: TestAnalysisViewModel? = null

    fun bind(item: TestAnalysis2SingleAttemptQuickStatusItem,viewModel: TestAnalysisViewModel
    , lifecycle: Lifecycle,
             lifecycleOwner: LifecycleOwner) {
        // Field names don't follow the values they show: oneCount holds the rank, twoCount the
        // secured score and zeroCount the percentile.
        binding.oneCount.text ="${item.securedRank}"
        binding.partialCount.text = " /${item.totalStudents}"
        binding.twoCount.text = "${item.scoreSecured}"
        binding.incorrectCount.text = "/${item.totalScore}"
        binding.scoreLabel.text = "${item.accuracy} %"
        binding.timeValue.text = "${item.attemptedQuesCount}"
        binding.fiveCount.text = "/${item.totalQuesCount}"
        binding.zeroCount.text = "${item.percentile} %"
        binding.fourCount.text = "${item.bestScore}"
        binding.threeCount.text = "${item.avgScore}"

        bindTScore(item)

        // Sets the row from the item here; updateCutOffs may change it for the chosen category.
        if(item.isCutOffCleared)
            binding.correctRow.visibility = View.VISIBLE
        else
            binding.correctRow.visibility = View.GONE
        bindCutOffs(item,viewModel, lifecycle, lifecycleOwner)

    }

    private fun bindCutOffs(item: TestAnalysis2SingleAttemptQuickStatusItem,viewModel: TestAnalysisViewModel, lifecycle: Lifecycle,
                            lifecycleOwner: LifecycleOwner) {
        // Unregisters the observer from the previous bind; without this a recycled holder would
        // keep reacting to category changes with the old item's cut-offs.
        cutOffObserver?.let { observedViewModel?.categoryLiveData?.removeObserver(it) }
        cutOffObserver = null
        observedViewModel = null
        if (item.overAllCutOffList.isNotEmpty()) {

            // Shared by the observer and the click listener: it starts from the saved preference,
            // or General when there is none, and tracks each category the LiveData delivers, so
            // the drop-down opens on the current one.
            var defaultCategory = AppPreferences.getCategory() ?: "General"
            val observer = Observer<String>{
                defaultCategory =  onCategorySelected(item,it)
            }
            // Replaces the previous bind's observer; the LiveData delivers its current value at once,
            // so updateCutOffs may run during bind.
            viewModel.categoryLiveData.observe(lifecycleOwner, observer)
            cutOffObserver = observer
            observedViewModel = viewModel
            binding.attemptRow.setOnClickListener { view ->
                openCutOffDropDown(viewModel, defaultCategory, lifecycle, view)

            }
            binding.attemptRow.visibility = View.GONE
            // Formats with "0.#", so bounds 45.0 and 47.36 read "(45 - 47.4)"; if several entries
            // share the category, the last one's range is shown. The cleared row is not changed
            // here.
            item.overAllCutOffList.forEach {
                if (it.category == defaultCategory) {
                    binding.attemptRow.visibility = View.VISIBLE
                    val df = DecimalFormat("0.#")
                    binding.apply {
                        tScoreValue.text = defaultCategory
                        compareTitle.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.test_analysis_cutoff) +": (${df.format(it.lowerBound)} - ${df.format(it.upperBound)})"

                    }

                }
            }
        } else {
            // Hidden for an empty list; a non-empty list with no matching category is hidden
            // before the loop above.
            binding.attemptRow.visibility = View.GONE
        }
    }

    private fun onCategorySelected(item: TestAnalysis2SingleAttemptQuickStatusItem, selectedCategory: String) :String{
        updateCutOffs(item, selectedCategory)
        return selectedCategory
    }


    private fun openCutOffDropDown(viewModel: TestAnalysisViewModel, defaultCategory: String, lifecycle: Lifecycle, v: View?) {
        val dropdown = TestAnalysisCutOffDropDownFragment(viewModel,defaultCategory,lifecycle,highlightColor = ContextCompat.getColor(itemView.context,com.dornerio.tbapp.resource_module.R.color.pale_grey),
            persistSelection = true)
        dropdown.open(binding.compareIcon)
    }

    private fun bindTScore(item: TestAnalysis2SingleAttemptQuickStatusItem) {
        // The chip group, T-score text and divider appear only when the item is ASM and has a
        // T-score.
        if (item.isASM && item.tScore != null) {
            val df = DecimalFormat("0.#")
            binding.chipsLayout.visibility = View.VISIBLE
            binding.tScoreInfo.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
            binding.tScoreInfo.text = df.format(item.tScore )
        } else {
            binding.chipsLayout.visibility = View.GONE
            binding.tScoreInfo.visibility = View.GONE
            binding.divider.visibility = View.GONE
        }
    }

    /**
     * Rewrites the cut-off title for the selected category and shows the cleared row when the
     * secured score is at least the midpoint of the range: bounds 40 and 50 give 45, so a score of
     * 46 shows it and 44 hides it. Both bounds must be non-null for a matching entry. With no
     * match nothing changes, so the previous category's text stays.
     */
    private fun updateCutOffs(item: TestAnalysis2SingleAttemptQuickStatusItem, selectedCategory : String) {
        if (item.overAllCutOffList.isNotEmpty()) {
            item.overAllCutOffList?.forEach {
                if (it.category == selectedCategory) {
                    val df = DecimalFormat("0.#")
                    binding.apply {
                        tScoreValue.text = selectedCategory
                        compareTitle.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.test_analysis_cutoff) +": (${df.format(it.lowerBound)} - ${df.format(it.upperBound)})"
                        if (item.scoreSecured >= ((it.lowerBound!!+it.upperBound!!)/2)) {
                            binding.correctRow.visibility = View.VISIBLE
                        } else {
                            binding.correctRow.visibility = View.GONE
                        }
                    }

                }
            }

        }
    }

    companion object {
        @LayoutRes
        val layoutRes = R.layout.item_test_analysis_single_attempt_quick_stats

        fun create(inflater: LayoutInflater, parent: ViewGroup ): SingleAttemptQuickStatsViewHolder {
            // attachToRoot is false because the RecyclerView adds the item view itself.
            val binding = DataBindingUtil.inflate<TestAnalysisCompareBinding>(inflater,layoutRes,parent,false)
            return SingleAttemptQuickStatsViewHolder(binding)
        }
    }

}
