/*
 * Binds one section of a test-attempt navigator: header counts, a progress bar, an
 * optional-questions note, and a nested RecyclerView of that section's questions shown as a grid
 * or a list. Each holder keeps its own TestAttemptAdapter, creates it on the first bind, and feeds
 * it each item's question list. Whether the nested list starts expanded depends on whether the
 * section is the current one. What a header tap does depends on that as well as on the item's
 * time-sharing and sectional-submit flags: a tap either toggles the nested list or asks the
 * listener to switch section.
 */
package test.navigation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemNavFragSectionDetailsBinding as SectionBinding
import app.image.ViewUtils
import app.test.attempt.QuestionInterfaceClickListener
import app.test.attempt.TestAttemptAdapter
import com.dornerio.tbapp.models.tests.attempt.TestAttemptNavigationSectionData
import com.dornerio.tbapp.test.R

class TestAttemptSectionViewHolder(val binding: SectionBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {

        @LayoutRes
        private val LAYOUT_RES = R.layout.item_nav_frag_section_details

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): TestAttemptSectionViewHolder {
            val binding =
                DataBindingUtil.inflate<SectionBinding>(inflater, getLayoutRes(), viewGroup, false)
            return TestAttemptSectionViewHolder(binding)
        }

        @LayoutRes
        fun getLayoutRes(): Int {
            return LAYOUT_RES
        }
    }

    /**
     * Belongs to this holder, so a recycled holder keeps feeding the same adapter rather than
     * building a new one on each bind.
     */
    private var adapter: TestAttemptAdapter? = null

    /**
     * Fits as many 55 dp columns as the screen width allows, capped at maxCount. Example: 1080 px
     * at density 3 is 360 dp, which gives 6 columns; a 20-question section gets 6 and a 4-question
     * section gets 4. An empty section returns 0, which the first-bind path raises to 1 before
     * building the grid.
     */
    private fun getSpanCount(context: Context, maxCount: Int): Int {
        val displaymetrics = context.resources.displayMetrics
        val dpWidth = (displaymetrics.widthPixels / displaymetrics.density).toInt()
        val columnCount = dpWidth / 55
        return if (maxCount > columnCount) {
            columnCount
        } else {
            maxCount
        }
    }

    fun bind(
        item: TestAttemptNavigationSectionData,
        questionInterfaceClickListener: QuestionInterfaceClickListener
    ) {

        binding.sectionNameTv.text = item.sectionName
        binding.attemptedQuestionTv.text = "${item.attemptedCount}"
        binding.unattemptedQuestionTv.text = "${item.unattemptedCount}"
        binding.unseenQuestionTv.text = "${item.unseenCount}"
        binding.markedQuestionTv.text = "${item.markedCount}"
        // Reset to full opacity first, because some branches below dim the section to 0.5 and a
        // recycled holder would otherwise keep that value.
        binding.sectionChildCl.alpha = 1f

        // Marked questions are not added in, so the total counts only attempted, unattempted and
        // unseen questions.
        val totalQuestions =
            item.attemptedCount + item.unattemptedCount + item.unseenCount

        // With a cap of 5 and a total of 8, the note reads "You can attempt any 5 out of 8 Qs."
        if (item.hasOptionalQuestions) {
            binding.sectionTaqTqCl.visibility = View.VISIBLE
            binding.sectionTaqTqTv.text =
                "You can attempt any ${item.maxAttemtableQuestions} out of ${totalQuestions} Qs."
        } else {
            binding.sectionTaqTqCl.visibility = View.GONE
        }

        // The percentage is an integer rounded down: 3 attempted out of 8 gives 300 / 8 = 37.
        var progressValue = 0

        try {
            progressValue = item.attemptedCount
                .times(100)
                .div(totalQuestions)
        } catch (e: Exception) {
            // totalQuestions may be zero; progress stays 0
        }

        binding.sectionProgressPb.progress = progressValue

        // The adapter and layout manager are created only on the first bind, following that first
        // item's grid or list choice; later grid binds update the span count to the item's size.
        if (adapter == null) {
            adapter = TestAttemptAdapter(questionInterfaceClickListener)

            if (item.isGridView) {
                binding.viewRv.layoutManager = GridLayoutManager(itemView.context,
                    getSpanCount(itemView.context, item.data.size).coerceAtLeast(1)
                )
                binding.viewRv.adapter = adapter
            } else {
                binding.viewRv.layoutManager = LinearLayoutManager(itemView.context)
                binding.viewRv.adapter = adapter
            }
        } else if (item.isGridView) {
            (binding.viewRv.layoutManager as? GridLayoutManager)?.spanCount =
                getSpanCount(itemView.context, item.data.size).coerceAtLeast(1)
        }

        // The new question list goes to the adapter on every bind, whether or not the adapter was
        // just created.
        adapter?.submitList(item.data)

        // The current section opens expanded with the arrow rotated 180 degrees, and a header tap
        // only collapses or expands it.
        if (item.sectionNumber == item.currentSectionNumber) {
            binding.viewRv.visibility = View.VISIBLE
            binding.expandIv.rotation = 180f

            ViewUtils.setDebouncedClickListener(binding.root) {
                if (binding.viewRv.visibility == View.GONE) {
                    binding.viewRv.visibility = View.VISIBLE
                    binding.expandIv.rotation = 180f
                } else {
                    binding.viewRv.visibility = View.GONE
                    binding.expandIv.rotation = 0f
                }
            }
        } else {
            // Other sections start collapsed. When time is not shared, whether or not sectional
            // submit is allowed, the header is dimmed to half opacity and a tap calls
            // onQuestionSelected with the section number minus one, so section 3 reports 2. With
            // shared time and no sectional submit, the header stays fully opaque and a tap only
            // toggles the nested list. Any other combination stays opaque and selects the section.
            binding.viewRv.visibility = View.GONE
            binding.expandIv.rotation = 0f

            if (item.timeNotSharedAndSectionalSubmitAllowed) {
                binding.sectionChildCl.alpha = 0.5f
                ViewUtils.setDebouncedClickListener(binding.root) {
                    questionInterfaceClickListener.onQuestionSelected(item.sectionNumber - 1)
                }
            } else if (item.timeNotSharedAndSectionalSubmitNotAllowed) {
                binding.sectionChildCl.alpha = 0.5f
                ViewUtils.setDebouncedClickListener(binding.root) {
                    questionInterfaceClickListener.onQuestionSelected(item.sectionNumber - 1)
                }
            } else if (item.timeSharedAndSectionalSubmitNotAllowed) {
                binding.sectionChildCl.alpha = 1f
                ViewUtils.setDebouncedClickListener(binding.root) {
                    if (binding.viewRv.visibility == View.GONE) {
                        binding.viewRv.visibility = View.VISIBLE
                        binding.expandIv.rotation = 180f
                    } else {
                        binding.viewRv.visibility = View.GONE
                        binding.expandIv.rotation = 0f
                    }
                }
                binding.sectionChildCl.alpha = 1f
            } else {
                binding.sectionChildCl.alpha = 1f
                ViewUtils.setDebouncedClickListener(binding.root) {
                    questionInterfaceClickListener.onQuestionSelected(item.sectionNumber - 1)
                }
            }

        }

        if (adapter == null) {
            adapter = TestAttemptAdapter(questionInterfaceClickListener)

            if (item.isGridView) {
                binding.viewRv.layoutManager = GridLayoutManager(itemView.context,
                    getSpanCount(itemView.context, item.data.size)
                )
                binding.viewRv.adapter = adapter
            } else {
                binding.viewRv.layoutManager = LinearLayoutManager(itemView.context)
                binding.viewRv.adapter = adapter
            }
        }

        adapter?.submitList(item.data)
    }
}
