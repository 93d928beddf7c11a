/*
 * Feeds a heterogeneous list of landing-screen models into one RecyclerView. getItemViewType turns
 * each model's class into a holder's type value, and onCreateViewHolder turns that value back into
 * a holder through the matching factory. onBindViewHolder then picks the bind call by holder class
 * and casts the item to match, so all three must stay in step whenever a row kind is added. Rows
 * backed by GenericModel and by the lessons paging item share HorizontalListViewHolder, and the
 * adapter keeps references to the bound instances so that setSuperGroup and bindLesson can update
 * them in place.
 */
package app.galvevan

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.calmetec.CalmeTecViewHolder
import app.study.card.SimpleCardViewHolder as SimpleCardWithIconViewHolder
import app.masterclass.adapter.HorizontalListViewHolder
import app.masterclass.adapter.LiveViewAllViewHolder
import app.study.horizontalcard.HorizontalParentViewHolder
import app.studycard.SimpleCardViewHolder
import app.garsarel.DrariRoCardViewHolder
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.GoToOldPracticeTitleWithSubtitle
import com.dornerio.tbapp.models.galveVan.components.HorizontalParent
import com.dornerio.tbapp.models.galveVan.components.LandingScreenHeader
import com.dornerio.tbapp.models.galveVan.components.LandingScreenSearch
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithIcon
import com.dornerio.tbapp.models.galveVan.components.StudyNoteCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCTA
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.models.galveVan.components.subject.ViewPagerGridParentData
import com.dornerio.tbapp.models.galveVan.response.PracticeSummary
import practicesummary.PracticeSummaryHolder
import masterclass.data.SectionLabelName
import androidx.paging.PagingData as LessonsHeaderItem
import galvevan.landing.LandingScreenHeaderHolder
import galvevan.landing.LandingScreenSearchHolder
import study.verticalcard.VerticalCardViewHolder
import galvevan.landing.LandingScreenTitleHolder
import galvevan.landing.OldPracticeWidgetHolder
import galvevan.landing.ViewPagerGridParentHolder
import galvevan.landing.VerticalCtaHolder

/**
 * navigator and lifecycle may be left null, but both must be non-null before any horizontal-list
 * row is created, because onCreateViewHolder dereferences them with !!.
 */
class LandingAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    val navigator: GalveVanViewModel?,
    private val activity: Activity,
    private val lifecycle: Lifecycle? = null
) : ListAdapter<Any, RecyclerView.ViewHolder>(LandingDiffCallback()) {

    /**
     * Set in onBindViewHolder and cleared in onViewRecycled, so it never points at a recycled
     * holder.
     */
    private var pinnedHolder: HorizontalListViewHolder? = null
    /**
     * Holder currently bound to a GenericModel row, kept and cleared on the same terms as
     * pinnedHolder; it is null while no such row is bound.
     */
    private var genericHolder: HorizontalListViewHolder? = null
    /**
     * Last group passed to setSuperGroup. It is handed to each HorizontalListViewHolder created
     * afterwards and stays null until the first call.
     */
    private var superGroup: MCSuperGroup? = null

    /**
     * Records the group for holders created later. If a group row is currently bound, it also
     * pushes the group into that live holder and its inner adapter; with no bound row, only the
     * stored value changes.
     */
    fun setSuperGroup(category: MCSuperGroup) {
        this.superGroup = category
        genericHolder?.let {
            it.group = category
        }
        genericHolder?.horizontalAdapter?.let { adapter ->
            adapter
                .apply {
                    // The group is set first and the selection is then reset to -1, before refresh
                    // and notifyDataSetChanged, so the inner list is redrawn against the new
                    // group.
                    setSuperGroup(category)
                    setSelectedPosition(-1)
                    refresh()
                    notifyDataSetChanged()
                }
        }

    }

    /**
     * Forwards the lesson to the lessons row if one is bound. While none is bound the call does
     * nothing, and the lesson is not kept for a later bind.
     */
    fun bindLesson(lesson: Lesson?) {

        pinnedHolder?.updateLesson(lesson)
    }

    /**
     * Every submitted item must belong to one of these classes. Anything else gets the default
     * type, and onCreateViewHolder has no factory for that type.
     */
    override fun getItemViewType(position: Int): Int {
        // Guards negative positions such as NO_POSITION (-1), which ItemSpacingDecoration can pass
        // for a view without an adapter position; getItem would throw for them.
        if (position >= 0) {
            when (val item = getItem(position)) {
                is LandingScreenHeader -> {
                    return LandingScreenHeaderHolder.layoutRes
                }
                is LandingScreenSearch -> {
                    return LandingScreenSearchHolder.layoutRes
                }
                is ViewPagerGridParentData -> {
                    return ViewPagerGridParentHolder.layoutRes
                }
                is LandingScreenTitle -> {
                    return LandingScreenTitleHolder.layoutRes
                }
                is SimpleCard -> {
                    return SimpleCardViewHolder.layoutRes
                }
                is SimpleCardWithIcon -> {
                    return SimpleCardWithIconViewHolder.getLayoutId()
                }
                is VerticalCard -> {
                    return VerticalCardViewHolder.getLayoutId()
                }
                is HorizontalParent -> {
                    return HorizontalParentViewHolder.layoutResId
                }
                is VerticalCTA -> {
                    return VerticalCtaHolder.layoutRes
                }
                is PracticeSummary -> {
                    return PracticeSummaryHolder.layoutRes
                }
                is ChapterPracticeCard -> {
                    return CalmeTecViewHolder.layoutId
                }
                is StudyNoteCard -> {
                    return app.garsarel.DrariRoCardViewHolder.getLayoutResId()
                }
                is GenericModel<*> -> {
                    // The group model and the lessons paging item map to the same type, so they
                    // share one holder pool and are told apart only in onBindViewHolder.
                    return HorizontalListViewHolder.layoutRes
                }
                is LessonsHeaderItem<*> -> {
                    return HorizontalListViewHolder.layoutRes
                }
                is SectionLabelName -> {
                    return LiveViewAllViewHolder.getLayoutRes()
                }
                is GoToOldPracticeTitleWithSubtitle -> {
                    return OldPracticeWidgetHolder.layoutRes
                }
                else -> {
                    return super.getItemViewType(position)
                }
            }
        } else {
            return super.getItemViewType(position)
        }
    }

    /**
     * Holders are matched by class, not by view type. Each cast holds because a holder class is
     * only created for the type that getItemViewType derives from the matching item class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // HorizontalListViewHolder has no branch here; it is bound after the when, according to
        // the item's class.
        when (holder) {
            is LandingScreenHeaderHolder ->
                holder.bind(item as LandingScreenHeader)
            is LandingScreenSearchHolder ->
                holder.bind(item as LandingScreenSearch)
            is LandingScreenTitleHolder ->
                holder.bind(item as LandingScreenTitle)
            is ViewPagerGridParentHolder ->
                holder.bind(item as ViewPagerGridParentData, listener = navigator)
            is SimpleCardViewHolder ->
                holder.bind(item as SimpleCard)
            is SimpleCardWithIconViewHolder ->
                holder.bind(item as SimpleCardWithIcon)
            is VerticalCardViewHolder ->
                holder.bind(item as VerticalCard)
            is HorizontalParentViewHolder ->
                holder.bind(item as HorizontalParent)
            is VerticalCtaHolder ->
                holder.bind(item as VerticalCTA)
            is PracticeSummaryHolder ->
                holder.bind(item as PracticeSummary)
            is CalmeTecViewHolder ->
                holder.bind(item as ChapterPracticeCard)
            is DrariRoCardViewHolder ->
                holder.bind(item as StudyNoteCard)
            is LiveViewAllViewHolder ->
                holder.bind(item as SectionLabelName)
            is OldPracticeWidgetHolder ->
                holder.bind(item as GoToOldPracticeTitleWithSubtitle)

        }


        // Lessons and groups share the horizontal list holder; the flag marks the lessons list
        if (item is LessonsHeaderItem<*>) {
            // Kept so bindLesson can reach the lessons row while it stays bound.
            pinnedHolder = holder as HorizontalListViewHolder
            pinnedHolder?.bindItem(item, true)
        } else if (item is GenericModel<*>) {
            // Kept so setSuperGroup can update the group row in place; the false flag tells the
            // shared holder that it is showing groups.
            genericHolder = holder as HorizontalListViewHolder
            genericHolder?.bindItem(item, false)
        }
    }

    /**
     * viewType is the value getItemViewType returned, so each branch here must mirror one there.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder? = when (viewType) {
            LandingScreenHeaderHolder.layoutRes ->
                LandingScreenHeaderHolder.create(inflater, parent)
            LandingScreenSearchHolder.layoutRes ->
                LandingScreenSearchHolder.create(inflater, parent, fragmentManager, this.activity)
            LandingScreenTitleHolder.layoutRes ->
                LandingScreenTitleHolder.create(inflater, parent)
            ViewPagerGridParentHolder.layoutRes ->
                ViewPagerGridParentHolder.create(inflater, parent, fragmentManager, this.activity)
            SimpleCardViewHolder.layoutRes ->
                SimpleCardViewHolder.create(inflater, parent, fragmentManager)
            SimpleCardWithIconViewHolder.getLayoutId() ->
                SimpleCardWithIconViewHolder.create(inflater, parent, fragmentManager)
            VerticalCardViewHolder.getLayoutId() ->
                VerticalCardViewHolder.create(inflater, parent, fragmentManager)
            HorizontalParentViewHolder.layoutResId ->
                HorizontalParentViewHolder.create(inflater, parent, fragmentManager)
            VerticalCtaHolder.layoutRes ->
                VerticalCtaHolder.create(inflater, parent, fragmentManager)
            PracticeSummaryHolder.layoutRes ->
                PracticeSummaryHolder.create(inflater, parent, fragmentManager)
            CalmeTecViewHolder.layoutId ->
                CalmeTecViewHolder.create(inflater, parent, fragmentManager)
            // The holder receives superGroup as it stands at creation time, which may still be
            // null. A group set afterwards reaches it through setSuperGroup while it is the bound
            // genericHolder.
            HorizontalListViewHolder.layoutRes ->
                HorizontalListViewHolder.create(this.context, inflater, parent, this.navigator!!, this.superGroup, lifecycle!!)
            LiveViewAllViewHolder.getLayoutRes() ->
                LiveViewAllViewHolder.create(context, inflater, parent)
            OldPracticeWidgetHolder.layoutRes ->
                OldPracticeWidgetHolder.create(inflater, parent)
            app.garsarel.DrariRoCardViewHolder.getLayoutResId() ->
                app.garsarel.DrariRoCardViewHolder.create(inflater, parent, fragmentManager)

            else ->
                null
        }
        // An unmatched view type leaves holder null, and the !! then throws a NullPointerException
        // instead of returning a holder.
        return holder!!
    }

    /**
     * The comparison is by identity. A recycled holder may later be rebound to another row, so the
     * references are dropped here and set again only by the next matching onBindViewHolder.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder === pinnedHolder) pinnedHolder = null
        if (holder === genericHolder) genericHolder = null
        super.onViewRecycled(holder)
    }

}
