/*
 * Shows the mixed list of search models in a RecyclerView. getItemViewType maps each model class
 * to its holder's layout id. onCreateViewHolder builds the holder for that id, and
 * onBindViewHolder casts the item back to the matching model. These three mappings must agree,
 * because a model without a view type, or a view type without a holder, fails in
 * onCreateViewHolder. SearchDiffCallback decides which rows change after submitList, and
 * SearchItemDecoration spaces rows by the same layout ids.
 */
package studysearch

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.StudyNoteCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import app.calmetec.CalmeTecViewHolder
import app.studycard.SimpleCardViewHolder
import app.garsarel.DrariRoCardViewHolder
import study.verticalcard.VerticalCardViewHolder
import galvevan.landing.LandingScreenTitleViewAllHolder

class SearchResultAdapter(
    context: Context,
    private val fragmentManager: FragmentManager,
    private val viewModel: SearchViewModel,
    private val from: String,

) : ListAdapter<Any, RecyclerView.ViewHolder>(SearchDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // A negative position (NO_POSITION, as the decoration can pass) would make getItem throw.
        // The default type 0 is returned instead.
        if (position < 0) return super.getItemViewType(position)
        val item = getItem(position)
        return when {
            // The first matching branch wins. Items of any other class get the default type 0,
            // which onCreateViewHolder turns into a NullPointerException, so only these five
            // classes may be submitted.
            item is LandingScreenTitleWithPosition -> LandingScreenTitleViewAllHolder.layoutRes
            item is SimpleCard -> SimpleCardViewHolder.layoutRes
            item is VerticalCard -> VerticalCardViewHolder.getLayoutId()
            item is ChapterPracticeCard -> CalmeTecViewHolder.layoutId
            item is StudyNoteCard -> DrariRoCardViewHolder.getLayoutResId()
            else -> super.getItemViewType(position)
        }
    }

    /**
     * The cast in each branch relies on the holder having been created for this item's view type,
     * so holder class and item class always match.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is LandingScreenTitleViewAllHolder -> holder.bind(
                item as LandingScreenTitleWithPosition,
                viewModel
            )
            is SimpleCardViewHolder -> holder.bind(item as SimpleCard, from)
            is VerticalCardViewHolder -> holder.bind(item as VerticalCard, "search", from)
            is CalmeTecViewHolder -> holder.bind(item as ChapterPracticeCard, from)
            is DrariRoCardViewHolder -> holder.bind(item as StudyNoteCard)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Uses the parent's context, so the constructor's context parameter does not affect
        // inflation.
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            LandingScreenTitleViewAllHolder.layoutRes -> LandingScreenTitleViewAllHolder.create(
                inflater,
                parent,
            )
            SimpleCardViewHolder.layoutRes -> SimpleCardViewHolder.create(inflater, parent, fragmentManager)
            VerticalCardViewHolder.getLayoutId() -> VerticalCardViewHolder.create(inflater, parent, fragmentManager)
            CalmeTecViewHolder.layoutId -> CalmeTecViewHolder.create(inflater, parent, fragmentManager)
            DrariRoCardViewHolder.getLayoutResId() -> DrariRoCardViewHolder.create(inflater, parent, fragmentManager)
            else -> null
        }!!
    }
}
