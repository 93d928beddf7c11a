/*
 * Shows a mixed list of screen models (headings, cards, practice cards, horizontal category
 * strips, no-data rows) by mapping each model class to a layout resource id used as its view type.
 * getItemViewType picks that id, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder casts the item back by holder class; all three must stay in step, and
 * SpacingItemDecoration compares the same ids. Lists go in through ListAdapter and are diffed by
 * SyriLinDiffCallback.
 */
package syrilin.ui

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import garrirex.dashboard.ui.CategoryClickListener
import app.studycard.SimpleCardViewHolder
import app.category.ui.CategoryHorizontalViewHolder
import app.calmetec.CalmeTecViewHolder
import app.binding.vars.EmptyItemViewHolder
import study.tab.nodata.NoDataViewHolder
import postpurchase.SyriLinHeadingViewHolder
import app.studycard.ui.SimpleCardViewHolder as SimpleCardWithProgressViewHolder
import com.dornerio.tbapp.models.galveVan.NoDataComponent
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithProgress
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItemHorizontal
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading

/**
 * fragmentManager goes to the card holders at creation, mListener only to the category strip
 * holder, and goalId with goaltitle are passed to the card holders on every bind.
 */
class SyriLinAdapter(
    private val fragmentManager: FragmentManager,
    private val mListener: CategoryClickListener,
    private val goalId: String,
    private val goaltitle: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(SyriLinDiffCallback()) {

    override fun getItemViewType(i: Int): Int {
        super.getItemViewType(i)
        val item = getItem(i)
        // 0 is the fallback for any model class not listed below; onCreateViewHolder sends it to
        // EmptyItemViewHolder, and the decoration gives it no type-specific spacing.
        var layoutRes = 0
        if (currentList.size == 0 || i < 0) {
            return layoutRes
        }
        if (item is SyriLinScreenHeading) {
            layoutRes = SyriLinHeadingViewHolder.layoutRes
        } else if (item is SimpleCard) {
            layoutRes = SimpleCardViewHolder.layoutRes
        } else if (item is ChapterPracticeCard) {
            layoutRes = CalmeTecViewHolder.layoutId
        } else if (item is CategoryItemHorizontal) {
            layoutRes = CategoryHorizontalViewHolder.layoutRes
        } else if (item is SimpleCardWithProgress) {
            layoutRes = SimpleCardWithProgressViewHolder.getLayoutRes()
        } else if (item is NoDataComponent) {
            layoutRes = NoDataViewHolder.layoutRes
        }
        return layoutRes
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val item = getItem(pos)
        // Dispatch is by holder class, so each holder must be the one onCreateViewHolder made for
        // this item's view type; if the mappings drift apart, the casts throw ClassCastException.
        // Holders of any other class, such as the empty fallback, are left unbound.
        when (holder) {
            is SyriLinHeadingViewHolder -> holder.bind(item as SyriLinScreenHeading)
            is SimpleCardViewHolder -> holder.bind(item as SimpleCard, goalId = goalId, goalTitle = goaltitle, isSuper = true)
            is CalmeTecViewHolder -> holder.bind(item as ChapterPracticeCard, goalId = goalId, goalTitle = goaltitle, isSuper = true)
            is CategoryHorizontalViewHolder -> holder.bind(item as CategoryItemHorizontal, from = "ZalteTia Practice")
            is SimpleCardWithProgressViewHolder -> holder.bind(
                item as SimpleCardWithProgress,
                goalId = goalId,
                goalTitle = goaltitle,
                isSuper = true
            )
            is NoDataViewHolder -> holder.bind(item as NoDataComponent)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Branches are checked in order by equality, so each value must equal what getItemViewType
        // returns for its model, and if two holders shared a layout id the earlier branch would
        // win.
        return when (viewType) {
            SyriLinHeadingViewHolder.layoutRes ->
                return SyriLinHeadingViewHolder.create(inflater, parent)
            SimpleCardViewHolder.layoutRes ->
                return SimpleCardViewHolder.create(inflater, parent, fragmentManager)
            CalmeTecViewHolder.layoutId ->
                return CalmeTecViewHolder.create(inflater, parent, fragmentManager)
            CategoryHorizontalViewHolder.layoutRes ->
                return CategoryHorizontalViewHolder.create(inflater, parent, mListener)
            SimpleCardWithProgressViewHolder.getLayoutRes() ->
                return SimpleCardWithProgressViewHolder.create(inflater, parent, fragmentManager)
            NoDataViewHolder.layoutRes ->
                return NoDataViewHolder.create(inflater, parent)
            else -> EmptyItemViewHolder.create(parent)
        }
    }
}
