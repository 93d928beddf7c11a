/*
 * Shows one strengths-and-weaknesses card: three tag chips (Average, Strong and Weak) above a
 * nested list of chapter rows for the selected tag, with each row followed by a divider. bind sets
 * up the view-model observers, chip visibility and click listeners, and creates the nested adapter
 * once. It then builds the list, reapplies the saved chip selection and re-expands chapters
 * already stored in the view model. The chosen tag is kept in the shared view model's chipText, so
 * a rebound holder shows the same tag. Two LiveData streams expand or collapse a chapter by
 * inserting or removing a questions-list row after it, and each list update clears busy after 500
 * ms.
 */
package app.analysis.strengths

import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.ChipListBinding
import app.goalstate.AppPreferences
import app.image.ThemeUtils
import app.testanalysis.TestAnalysisViewModel
import app.toast.toSingleEvent
import com.google.android.material.chip.Chip
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.AddDividerItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterDetailsItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterQuestionsListItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.StrengthsAndWeaknessesItem
import com.dornerio.tbapp.test.R

/**
 * Holds per-card state (the row mirror, the selected chip and the observer registration) across
 * rebinds of the same holder.
 */
class StrengthsWeaknessesViewHolder(
    private val binding: ChipListBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Mirrors the rows last submitted to the nested adapter. expandChapter and refreshChapterItem
     * find chapters by index in it, so every path that submits rows also replaces it.
     */
    private var items = mutableListOf<Any>()

    // Ignores chapter events until the previous list update has been applied.
    private var busy = false
    /**
     * Set only by updateChipStyles, and only for the texts Strong, Weak and Average. It stays null
     * until the first such call, and while it is null every chip click is ignored.
     */
    var selectedChip: Chip? = null
        private set

    private var layoutManager: SmoothScrollLayoutManager? = null

    /**
     * Owner and view model the observers were registered with. A later bind with the same pair
     * skips registration.
     */
    private var observedOwner: LifecycleOwner? = null
    private var observedViewModel: TestAnalysisViewModel? = null
    /**
     * Item of the most recent bind. The observers read it so that events act on the card currently
     * shown, not on the one bound when observing started.
     */
    private var boundItem: StrengthsAndWeaknessesItem? = null

    /**
     * Created on the first bind and reused after that. expandChapter and refreshChapterItem check
     * that it is initialized before touching it.
     */
    lateinit var strengthsAndWeaknessesParentAdapter: StrengthsWeaknessesAdapter

    /**
     * Order matters. Observers come first so boundItem is current, then chip visibility and
     * listeners, then the rows. buildItems picks and stores the tag, updateSelection styles that
     * chip and submits its rows again, and addChapterDetails re-expands chapters already in the
     * view model's selectedChapters.
     */
    fun bind(
        item: StrengthsAndWeaknessesItem,
        lifecycleOwner: LifecycleOwner,
        viewModel: TestAnalysisViewModel
    ) {
        observeViewModel(item, lifecycleOwner, viewModel)
        // Each chip is shown only when the item contains its tag.
        if (!item.doesContainsAvg) {
            binding.chip.visibility = View.GONE
        } else {
            binding.chip.visibility = View.VISIBLE
        }
        if (!item.doesContainsStrong) {
            binding.secondChip.visibility = View.GONE
        } else {
            binding.secondChip.visibility = View.VISIBLE
        }
        if (!item.doesContainsWeak) {
            binding.thirdChip.visibility = View.GONE
        } else {
            binding.thirdChip.visibility = View.VISIBLE
        }
        bindClickListeners(item, viewModel)
        // The adapter and layout manager are set up once per holder, so later binds only submit
        // new rows.
        if (!this::strengthsAndWeaknessesParentAdapter.isInitialized) {
            strengthsAndWeaknessesParentAdapter = StrengthsWeaknessesAdapter(
                itemView.context,
                viewModel
            )
            layoutManager = SmoothScrollLayoutManager(binding.recyclerView.context, RecyclerView.VERTICAL, false)
            layoutManager?.setOrientation(RecyclerView.VERTICAL)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = strengthsAndWeaknessesParentAdapter
        }
        strengthsAndWeaknessesParentAdapter.submitList(buildItems(item, viewModel))
        updateSelection(viewModel, item)
        addChapterDetails(item, viewModel)
    }

    /**
     * Chip mapping: chip is Average, secondChip is Strong and thirdChip is Weak, matching the
     * visibility flags in bind and the cases in updateChipStyles. Listeners are set again on every
     * bind so they capture the current item.
     */
    private fun bindClickListeners(item: StrengthsAndWeaknessesItem, sharedViewModel: TestAnalysisViewModel) {
        binding.secondChip.setOnClickListener { onStrongChipClick(item, sharedViewModel, it) }
        binding.thirdChip.setOnClickListener { onWeakChipClick(item, sharedViewModel, it) }
        binding.chip.setOnClickListener { onAverageChipClick(item, sharedViewModel, it) }
    }

    private fun onStrongChipClick(
        item: StrengthsAndWeaknessesItem,
        sharedViewModel: TestAnalysisViewModel,
        v: View
    ) {
        // Acts only when some chip is already selected and it is a different chip, so tapping the
        // selected Strong chip again does nothing. Styling runs first, so selectedChip points at
        // this chip before the rows are swapped and the text is saved.
        if (selectedChip != null && selectedChip != binding.secondChip) {
            updateChipStyles(binding.secondChip.text.toString())
            showTagChapters(item, binding.secondChip.text.toString())
            sharedViewModel.chipText = binding.secondChip.text.toString()
        }
    }

    private fun onWeakChipClick(
        item: StrengthsAndWeaknessesItem,
        sharedViewModel: TestAnalysisViewModel,
        v: View
    ) {
        // Same rule as the Strong handler, applied to the Weak tag on thirdChip.
        if (selectedChip != null && selectedChip != binding.thirdChip) {
            updateChipStyles(binding.thirdChip.text.toString())
            showTagChapters(item, binding.thirdChip.text.toString())
            sharedViewModel.chipText = binding.thirdChip.text.toString()
        }
    }

    private fun onAverageChipClick(
        item: StrengthsAndWeaknessesItem,
        sharedViewModel: TestAnalysisViewModel,
        v: View
    ) {
        // Same rule again, applied to the Average tag on chip.
        if (selectedChip != null && selectedChip != binding.chip) {
            updateChipStyles(binding.chip.text.toString())
            showTagChapters(item, binding.chip.text.toString())
            sharedViewModel.chipText = binding.chip.text.toString()
        }
    }

    private fun observeViewModel(
        item: StrengthsAndWeaknessesItem,
        lifecycleOwner: LifecycleOwner,
        sharedViewModel: TestAnalysisViewModel
    ) {
        // Observers are added once per lifecycle owner and use the item of the latest bind. Because
        // of the single-event wrapper, each value is delivered to a handler once.
        boundItem = item
        // Both the owner and the view model must match by reference for the early return. If
        // either differs, a new pair of observers is added.
        if (observedOwner === lifecycleOwner && observedViewModel === sharedViewModel)
            return
        observedOwner = lifecycleOwner
        observedViewModel = sharedViewModel
        // Events from chapterDetailsLiveData expand a chapter; events from
        // selectedChapterLiveData, below, collapse one.
        sharedViewModel.chapterDetailsLiveData.toSingleEvent().observe(
            lifecycleOwner
        ) { event ->
            boundItem?.let { onChapterSelected(sharedViewModel, it, event) }
        }
        sharedViewModel.selectedChapterLiveData.toSingleEvent().observe(
            lifecycleOwner
        ) { event ->
            boundItem?.let { onDetailsObserved(sharedViewModel, it, event) }
        }
    }

    /**
     * Records the chapter in the view model before expanding, so a later bind re-expands it
     * through addChapterDetails. Setting busy here makes further events from either stream return
     * early until the list update clears it.
     */
    private fun onChapterSelected(
        sharedViewModel: TestAnalysisViewModel,
        item: StrengthsAndWeaknessesItem,
        it: ChapterDetailsItem
    ) {
        if (busy)
            return
        busy = true
        sharedViewModel.addSelectedChapter(it)
        expandChapter(item, it)
    }

    /**
     * Inverse of onChapterSelected: removes the chapter from the view model's selection and
     * collapses its row.
     */
    private fun onDetailsObserved(
        sharedViewModel: TestAnalysisViewModel,
        item: StrengthsAndWeaknessesItem,
        it: ChapterDetailsItem
    ) {
        if (busy)
            return
        busy = true
        sharedViewModel.removeSelectedChapter(it)
        refreshChapterItem(
            item,
            it
        )
    }

    /**
     * For each ChapterItem under the chosen tag, adds a collapsed ChapterDetailsItem followed by
     * an AddDividerItem; other entries are skipped. An empty map yields an empty list and leaves
     * chipText and the chip styles unchanged.
     */
    private fun buildItems(item: StrengthsAndWeaknessesItem, sharedViewModel: TestAnalysisViewModel): List<Any> {
        val keys = item.tagsHashMap.keys
        val data = mutableListOf<Any>()
        if (keys.isNotEmpty()) {
            // Fallback order: the chip text kept in the view model wins if this item has that tag, then Strong, Average and
            // Weak. Only if none of these keys exist does the first key of the map stay. For
            // example, with keys Weak and Average and no saved text, Average is picked.
            var chipText = keys.elementAt(0)
            if (!TextUtils.isEmpty(sharedViewModel.chipText) && keys.contains(sharedViewModel.chipText))
                chipText = sharedViewModel.chipText
            else if (keys.contains("Strong"))
                chipText = "Strong"
            else if (keys.contains("Average"))
                chipText = "Average"
            else if (keys.contains("Weak"))
                chipText = "Weak"
            // Writing the choice back makes the fallback tag the saved selection, which
            // updateSelection and later binds then read.
            sharedViewModel.chipText = chipText
            updateChipStyles(chipText)
            item.tagsHashMap[chipText]?.let {
                if (it.isNotEmpty()) {
                    for (data2 in it) {
                        if (data2 is ChapterItem) {
                            data.add(
                                ChapterDetailsItem(
                                    chapterName = data2.chapterName,
                                    isExpanded = false,
                                    correctPercentage = data2.correctPercentage
                                )
                            )
                            data.add(
                                AddDividerItem()
                            )
                        }
                    }
                }
            }
        }
        // items receives a copy, so the list handed to the adapter and the mirror are separate
        // instances.
        items = data.toMutableList()
        return data
    }

    /**
     * Reads chipText from the view model. After buildItems it equals the tag just chosen when the
     * map is non-empty; otherwise it is whatever was saved before.
     */
    private fun updateSelection(sharedViewModel: TestAnalysisViewModel, item: StrengthsAndWeaknessesItem) {
        val chipText: String = sharedViewModel.chipText
        updateChipStyles(chipText)
        showTagChapters(item, chipText)
    }

    private fun getChipBackgroundRes(): Int {
        // Theme 0 uses the light secondary background; any other value uses the dark one.
        return if (AppPreferences.getTheme() == 0)
            com.dornerio.tbapp.resource_module.R.color.app_background_secondary
        else com.dornerio.tbapp.resource_module.R.color.dark_theme_app_background_secondary
    }

    /**
     * The selected chip gets a green background with white text, and the other two get the theme
     * background with the textSecondary attribute color. Text other than the three known tags
     * changes nothing, selectedChip included.
     */
    private fun updateChipStyles(chipText: String) {
        val chipBackground = getChipBackgroundRes()
        val textSecondaryColor = ThemeUtils.resolveColorAttr(
            itemView.context,
            com.dornerio.tbapp.resource_module.R.attr.color_textSecondary
        )
        when (chipText) {
            "Strong" -> {
                binding.secondChip.setChipBackgroundColorResource(com.dornerio.tbapp.libs.R.color.green)
                binding.secondChip.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.white
                    )
                )
                binding.thirdChip.setChipBackgroundColorResource(chipBackground)
                binding.thirdChip.setTextColor(textSecondaryColor)
                binding.chip.setChipBackgroundColorResource(chipBackground)
                binding.chip.setTextColor(textSecondaryColor)
                selectedChip = binding.secondChip
            }
            "Weak" -> {
                binding.thirdChip.setChipBackgroundColorResource(com.dornerio.tbapp.libs.R.color.green)
                binding.thirdChip.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.white
                    )
                )
                binding.secondChip.setChipBackgroundColorResource(chipBackground)
                binding.secondChip.setTextColor(textSecondaryColor)
                binding.chip.setChipBackgroundColorResource(chipBackground)
                binding.chip.setTextColor(textSecondaryColor)
                selectedChip = binding.thirdChip
            }
            "Average" -> {
                binding.chip.setChipBackgroundColorResource(com.dornerio.tbapp.libs.R.color.green)
                binding.chip.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.white
                    )
                )
                binding.secondChip.setChipBackgroundColorResource(chipBackground)
                binding.secondChip.setTextColor(textSecondaryColor)
                binding.thirdChip.setChipBackgroundColorResource(chipBackground)
                binding.thirdChip.setTextColor(textSecondaryColor)
                selectedChip = binding.chip
            }
        }
    }

    /**
     * Rebuilds the rows for tagId the way buildItems does, all collapsed. Nothing is submitted
     * when the tag is absent or holds no ChapterItem, so the previous rows stay on screen.
     */
    private fun showTagChapters(item: StrengthsAndWeaknessesItem, tagId: String) {
        val keys = item.tagsHashMap.keys
        val items = mutableListOf<Any>()
        if (keys.isNotEmpty() && keys.contains(tagId)) {
            item.tagsHashMap[tagId]?.let {
                if (it.isNotEmpty()) {
                    for (data in it) {
                        if (data is ChapterItem) {
                            items.add(
                                ChapterDetailsItem(
                                    chapterName = data.chapterName,
                                    isExpanded = false,
                                    correctPercentage = data.correctPercentage
                                )
                            )
                            items.add(
                                AddDividerItem()
                            )
                        }
                    }
                }
            }
            if (items.isNotEmpty()) {
                this.items = items.toMutableList()
                strengthsAndWeaknessesParentAdapter.submitList(items)
                // A full refresh follows the submit, so every row rebinds.
                strengthsAndWeaknessesParentAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Replaces the matching chapter row at the same index with an expanded copy and inserts a
     * ChapterQuestionsListItem directly after it. The questions come from the ChapterItem with the
     * same name under the selected chip's tag, and the percentage comes from the existing row.
     * Example: rows [A, divider, B, divider] expanding B become [A, divider, B expanded, B
     * questions, divider].
     */
    private fun expandChapter(item: StrengthsAndWeaknessesItem, chapterDetailsItem: ChapterDetailsItem?) {
        chapterDetailsItem ?: return
        val keys = item.tagsHashMap.keys
        if (this::strengthsAndWeaknessesParentAdapter.isInitialized) {
            val currentItems = items
            for (index in currentItems.indices) {
                val listItem = currentItems[index]
                if (listItem is ChapterDetailsItem && listItem.chapterName == chapterDetailsItem.chapterName) {
                    for (key in keys) {
                        // Only the tag whose name equals the selected chip's text is searched, so
                        // the questions come from the tag currently shown.
                        if (selectedChip != null && key == selectedChip?.text.toString()) {
                            item.tagsHashMap[key]?.forEach { data1 ->
                                if (data1 is ChapterItem) {
                                    val chapterName = data1.chapterName
                                    if (chapterName == chapterDetailsItem.chapterName) {
                                        currentItems.removeAt(index)
                                        currentItems.add(
                                            index,
                                            ChapterDetailsItem(
                                                chapterName = data1.chapterName,
                                                isExpanded = true,
                                                correctPercentage = listItem.correctPercentage
                                            )
                                        )
                                        currentItems.add(
                                            index + 1, ChapterQuestionsListItem(
                                                questionsList = data1.questionsItem
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (currentItems.isNotEmpty()) {
                items = currentItems.toMutableList()
                strengthsAndWeaknessesParentAdapter.submitList(currentItems)
                strengthsAndWeaknessesParentAdapter.notifyDataSetChanged()
                showChapterList()
                // Handler() binds to the current thread's looper, so busy is cleared on that
                // thread 500 ms after the list is submitted. Until then the observers drop events.
                Handler().postDelayed({
                    busy = false
                }, 500L)
            }
        }
    }

    /**
     * Replaces the matching chapter row with a collapsed copy and removes the row right after it,
     * where expandChapter placed the questions list. The loop stops at the first match. Example:
     * [A, divider, B expanded, B questions, divider] collapsing B becomes [A, divider, B,
     * divider].
     */
    private fun refreshChapterItem(
        item: StrengthsAndWeaknessesItem,
        chapterDetailsItem: ChapterDetailsItem?
    ) {
        chapterDetailsItem ?: return
        val keys = item.tagsHashMap.keys
        if (this::strengthsAndWeaknessesParentAdapter.isInitialized) {
            val currentItems = items
            for (index in currentItems.indices) {
                val listItem = currentItems[index]
                if (listItem is ChapterDetailsItem && listItem.chapterName == chapterDetailsItem.chapterName) {
                    currentItems.removeAt(index)
                    currentItems.add(
                        index,
                        ChapterDetailsItem(
                            chapterName = listItem.chapterName,
                            isExpanded = false,
                            correctPercentage = listItem.correctPercentage
                        )
                    )
                    if (currentItems.size >= index + 1) {
                        currentItems.removeAt(index + 1)
                    }
                    break
                }
            }
            if (currentItems.isNotEmpty()) {
                items = currentItems.toMutableList()
                strengthsAndWeaknessesParentAdapter.submitList(currentItems)
                strengthsAndWeaknessesParentAdapter.notifyDataSetChanged()
                showChapterList()
                Handler().postDelayed({
                    busy = false
                }, 500L)
            }
        }
    }

    /**
     * Hides the progress bar and shows the list once rows are in place.
     */
    private fun showChapterList() {
        binding.progressBar.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Re-expands each chapter in the view model's selectedChapters in stored order. It runs at the
     * end of bind, after the rows for the current tag exist, and leaves busy unchanged.
     */
    private fun addChapterDetails(item: StrengthsAndWeaknessesItem, sharedViewModel: TestAnalysisViewModel) {
        val selectedChapterDetails = sharedViewModel.selectedChapters
        if (selectedChapterDetails.isNotEmpty()) {
            for (chapterDetails in selectedChapterDetails) {
                this.expandChapter(item, chapterDetails)
            }
        }
    }

    companion object {
        fun getLayoutRes(): Int = R.layout.item_test_analysis2_strengths_weaknesses

        /**
         * Inflates without attaching to the parent, because the RecyclerView attaches the item
         * view itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): StrengthsWeaknessesViewHolder {
            val binding = DataBindingUtil.inflate<ChipListBinding>(
                inflater,
                getLayoutRes(),
                parent,
                false
            )
            return StrengthsWeaknessesViewHolder(binding)
        }
    }
}
