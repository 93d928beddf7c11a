/*
 * Feeds a mixed list of practice items to a RecyclerView, choosing each row's type from the item's
 * runtime class. getItemViewType maps an item class to its holder's layout resource, and
 * onCreateViewHolder turns that id back into a holder. onBindViewHolder then casts the item to the
 * type that holder expects. The constructor's view models, responses, fragment manager and
 * activity are handed down to the holders that need them. The language from setLanguage is read
 * only when question rows are bound.
 */
package app.practice.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.practice.models.FilterData
import com.dornerio.tbapp.models.practice.models.ReattemptScore
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.models.viewType.PassPageTitle
import filters.GroupViewHolder
import norrario.viewmodel.NorraRioSharedViewModel
import viewholders.BuyPassViewHolder
import viewholders.PracticeQuestionViewHolder
import viewholders.ReattemptCtaViewHolder
import viewholders.ReattemptScoreCardViewHolder

class CytaNoAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val viewModel: ReattemptPracticeViewModel,
    private val activity: Activity,
    private val cytaNoResponses: CytaNoResponses,
    private val norraRioSharedViewModel: NorraRioSharedViewModel,
): ListAdapter<Any, ViewHolder>(FilterDataDiffCallback()) {

    /**
     * One utility instance is shared by every question row this adapter binds.
     */
    private var practiceUtil = CytaNoQuestionUtil()
    /**
     * Changing the language does not rebind rows already on screen; only rows bound afterwards use
     * the new value.
     */
    private var language: String = "en"

    fun setLanguage(language: String) {
        this.language = language
    }

    /**
     * Layout resource ids double as view-type ids, so each holder class needs its own layout for
     * the types to stay distinct.
     */
    override fun getItemViewType(position: Int): Int {
        if (position >= 0) {
            val currentValue = getItem(position)
            when {
                currentValue is ReattemptScore -> {
                    return ReattemptScoreCardViewHolder.layoutRes
                }
                // Only a Pair whose first is a String and second a ReattemptScore becomes a
                // call-to-action row; other pairs fall through to the default type.
                currentValue is Pair<*, *> && (currentValue.first is String && currentValue.second is ReattemptScore) -> {
                    return ReattemptCtaViewHolder.layoutRes
                }
                currentValue is PassPageTitle -> {
                    return BuyPassViewHolder.layoutRes
                }
                // Any ArrayList is taken as a filter group; its elements are not checked here and
                // are only cast to FilterData when bound.
                currentValue is ArrayList<*> -> {
                    return GroupViewHolder.layoutRes
                }
                currentValue is CytaNoQuestion -> {
                    return PracticeQuestionViewHolder.layoutRes
                }
            }
        }
        // Items matching no case, and negative positions, get the base adapter's default type, 0.
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentValue = getItem(position)
        when(holder) {
            is ReattemptScoreCardViewHolder -> holder.bind(currentValue as ReattemptScore)
            is BuyPassViewHolder -> holder.bind(currentValue as PassPageTitle, viewModel)
            is ReattemptCtaViewHolder -> {
                (currentValue as? Pair<*, *>)?.let {
                    // Only the score half of the pair is bound; the String half serves just to
                    // pick the row type.
                    if (it.second is ReattemptScore) holder.bind(it.second as ReattemptScore, viewModel)
                }
            }
            is GroupViewHolder -> holder.bind(viewModel, currentValue as List<FilterData>)
            is PracticeQuestionViewHolder -> holder.bind(viewModel, currentValue as CytaNoQuestion,
                practiceUtil, language, cytaNoResponses, norraRioSharedViewModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType must equal one of the five layoutRes values, since viewHolder is assigned only
        // in the matching branch and reading it unassigned throws.
        lateinit var viewHolder: ViewHolder
        val inflater = LayoutInflater.from(parent.context)
        when {
            viewType == ReattemptScoreCardViewHolder.layoutRes -> {
                // Only the score card and group holders receive the fragment manager, and only the
                // group holder receives the activity.
                viewHolder = ReattemptScoreCardViewHolder.create(inflater, parent, fragmentManager)
            }
            viewType == ReattemptCtaViewHolder.layoutRes -> {
                viewHolder = ReattemptCtaViewHolder.create(inflater, parent)
            }
            viewType == BuyPassViewHolder.layoutRes -> {
                viewHolder = BuyPassViewHolder.create(inflater, parent)
            }
            viewType == GroupViewHolder.layoutRes -> {
                viewHolder = GroupViewHolder.create(inflater, parent, fragmentManager, activity)
            }
            viewType == PracticeQuestionViewHolder.layoutRes -> {
                // Question holders are built with the adapter's constructor context rather than
                // the parent's context.
                viewHolder = PracticeQuestionViewHolder.create(context, inflater, parent)
            }
        }
        return viewHolder
    }
}
