/*
 * Shows a mixed onboarding list in which each row is a target, a search subtitle, a request item
 * or a no-exam-found item. getItemViewType turns the item's class into a layout resource id,
 * onCreateViewHolder builds the holder for that id, and onBindViewHolder casts the item back to
 * what that holder takes. The shared view model and both flags pass through to the holders at bind
 * time.
 */
package onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.target.TargetViewHolder
import app.onboarding2.OnboardingSharedViewModel
import com.dornerio.tbapp.models.onboarding.Target
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent
import com.dornerio.tbapp.onboarding.R
import onboarding2.NoExamFoundViewHolder
import onboarding2.RequestNewExamViewHolder
import onboarding2.SearchSubtitleViewHolder
import models.SearchSubtitle
import app.items.MessageItem as SearchSubtitleModel
import app.search.RequestExamItem as MessageItem

class OnboardingAdapter(
    private val context: Context,
    private val onboardingSharedViewModel: OnboardingSharedViewModel,
    private val allowSearch: Boolean,
    private val allowRequest: Boolean,
) : ListAdapter<Any, RecyclerView.ViewHolder>(OnboardingDiffCallback()) {

    /**
     * Layout ids serve as view type codes, pairing each row kind with one id in getItemViewType
     * and onCreateViewHolder.
     */
    companion object {
        private val SUBTITLE = R.layout.onboarding_subtitle_item
        private val TARGET_ITEM = R.layout.onboarding_target_rv_item
        private val REQUEST_ITEM = R.layout.request_new_exam_item
        private val NO_EXAM_FOUND = R.layout.request_new_exam_search_subtitle_item
    }

    /**
     * Widens the protected ListAdapter accessor to public so callers outside the adapter can read
     * the row at a position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        // An item of any other class yields 0, which matches none of the ids in
        // onCreateViewHolder.
        return when (item) {
            is Target -> TARGET_ITEM
            is SearchSubtitle -> SUBTITLE
            is MessageItem -> REQUEST_ITEM
            is SearchSubtitleModel -> NO_EXAM_FOUND
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The holder's class, set by the view type, picks the cast, so each item class must stay
        // paired with its holder; request and no-exam rows use no item data.
        when (holder) {
            is TargetViewHolder -> holder.bind(
                item as Target,
                onboardingSharedViewModel,
                allowSearch,
                allowRequest
            )
            is SearchSubtitleViewHolder -> holder.bind(item as SearchSubtitle)
            is RequestNewExamViewHolder -> holder.bind()
            is NoExamFoundViewHolder -> holder.bind(onboardingSharedViewModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TARGET_ITEM -> {
                // Every target row here is built with the search exam type.
                TargetViewHolder.create(
                    context,
                    inflater,
                    parent,
                    OnboardingCategoryClickedEvent.Companion.ExamType.TYPE_SEARCH
                )
            }
            SUBTITLE -> {
                SearchSubtitleViewHolder.create(context, inflater, parent)
            }
            REQUEST_ITEM -> {
                RequestNewExamViewHolder.create(context, inflater, parent)
            }
            NO_EXAM_FOUND -> {
                NoExamFoundViewHolder.create(context, inflater, parent)
            }
            else -> {
                return null!!
            }
        }
    }
}
