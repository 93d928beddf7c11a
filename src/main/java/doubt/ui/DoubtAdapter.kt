/*
 * Drives a RecyclerView list that mixes doubt rows, answer and comment rows, section headings and
 * an empty-answers placeholder, all held as Any in a ListAdapter diffed by DoubtDiffCallback.
 * getItemViewType turns each item into a layout resource id, onCreateViewHolder maps that id back
 * to a holder, and onBindViewHolder picks the bind call by holder class and casts the item, so the
 * three methods must stay in agreement. One DoubtsRepo is created lazily on the first holder
 * creation and passed to every doubt and answer holder at bind time.
 */
package doubt.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.doubts.DoubtAnswerViewHolder
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.models.viewType.HeadingItemViewType
import com.dornerio.tbapp.models.viewType.NoAnswerItemViewType
import com.dornerio.tbapp.repo.repositories.DoubtsRepo
import doubt.ui2.DoubtItemViewHolder

class DoubtAdapter(
    private val fragmentManager: FragmentManager,
    private val showAnswers: Boolean,
    private val showComments: Boolean,
    private val showDoubtActions: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(DoubtDiffCallback()) {

    /**
     * Set by ensureRepo inside onCreateViewHolder; RecyclerView always creates a holder before
     * binding it, so onBindViewHolder never reads this uninitialized.
     */
    private lateinit var doubtsRepo: DoubtsRepo

    private fun ensureRepo() {
        if (!this::doubtsRepo.isInitialized) {
            doubtsRepo = DoubtsRepo(
            )
        }
    }

    /**
     * Made public so DoubtItemDecoration can read the item behind a child view.
     */
    public override fun getItem(position: Int): Any = super.getItem(position)

    override fun getItemViewType(position: Int): Int =
        when (val item = getItem(position)) {
            is DoubtItemViewType -> {
                // Both "answers" and "comment" map to the answer layout and so to
                // DoubtAnswerViewHolder; "doubt" and any other type fall through to the base doubt
                // layout and DoubtItemViewHolder.
                when (item.type) {
                    "answers" -> {
                        R.layout.doubt_anwser_item
                    }
                    "comment" -> {
                        R.layout.doubt_anwser_item
                    }
                    else ->
                        com.dornerio.tbapp.base_doubt.R.layout.doubt_item
                }
            }

            is HeadingItemViewType -> R.layout.item_heading
            is NoAnswerItemViewType -> R.layout.item_no_answer
            else -> com.dornerio.tbapp.base_doubt.R.layout.doubt_item

        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {

            is DoubtItemViewHolder -> holder.bindByType(item as DoubtItemViewType, doubtsRepo)
            is HeadingViewHolder -> holder.bind(item as HeadingItemViewType)
            is NoAnswerViewHolder -> holder.bind(item as NoAnswerItemViewType)
            is DoubtAnswerViewHolder -> holder.bindView(item as DoubtItemViewType, doubtsRepo)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        ensureRepo()
        // A view type with no branch here yields null, and the trailing !! then throws
        // NullPointerException, so each layout that getItemViewType can return needs a case below.
        return when (viewType) {
            com.dornerio.tbapp.base_doubt.R.layout.doubt_item -> DoubtItemViewHolder.create(
                inflater,
                parent,
                fragmentManager,
                true,
                showAnswers,
                showComments
            )

            R.layout.item_heading -> HeadingViewHolder.create(parent, inflater)
            R.layout.item_no_answer -> NoAnswerViewHolder.create(parent, inflater)

            R.layout.doubt_anwser_item -> {
                DoubtAnswerViewHolder.create(
                    inflater,
                    parent,
                    fragmentManager,
                    showComments,
                    showDoubtActions
                )
            }

            else -> null
        }!!
    }

}
