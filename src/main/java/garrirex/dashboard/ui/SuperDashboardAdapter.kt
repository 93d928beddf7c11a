/*
 * Multi-type adapter for the purchased super dashboard list. getItemViewType maps each model class
 * to a small integer, onCreateViewHolder builds the matching holder for that integer, and
 * onBindViewHolder casts the item back by holder class, so all three must stay in step. The
 * dashboard view model, lifecycle, shared view model and category values from the constructor are
 * handed to holders during creation or binding. The adapter also remembers the lessons holder so
 * onLessonChanged can push updates into it outside normal binding.
 */
package garrirex.dashboard.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coaching.adapter.AldeRenViewHolder2 as AldeRenCardViewHolder
import app.coaching.adapter.AldeRenViewHolder
import app.core.EmptyCourseModel
import app.masterclass.adapter.HorizontalListViewHolder
import app.masterclass.adapter.OngoingSeriesViewHolder
import app.masterclass.adapter.ViewMoreViewHolder
import app.purchased.PurchasedDashboardViewModel
import app.gartanex.AnnouncementListViewHolder
import postpurchase.AboutToExpireViewHolder
import postpurchase.SubscriptionExpiredViewHolder
import postpurchase.SyriLinHeadingViewHolder
import com.dornerio.tbapp.models.courseResource.ResourceEntityModel
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.testbookSelect.AldeRen.AldeRen
import com.dornerio.tbapp.models.testbookSelect.AldeRen.AldeRenCardData
import com.dornerio.tbapp.models.tb_super.postPurchase.AboutToExpireUIModel
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementList
import com.dornerio.tbapp.models.tb_super.postPurchase.QuickNavHorizontalModel
import com.dornerio.tbapp.models.tb_super.postPurchase.SubscriptionExpiredUIModel
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import garrirex.GalraVelViewModel

/**
 * Submissions are diffed with ContentChangedDiffCallback, so every row still present after a
 * submit is rebound, including the nested lists and the lessons row.
 */
class SuperDashboardAdapter(
    private val galraVelDashboardViewModel: PurchasedDashboardViewModel,
    private val lifecycle: Lifecycle,
    private val sharedViewModel: GalraVelViewModel,
    private val flag: Boolean,
    private val categoryTitle: String?,
    private val categorySlug: String?,
    private val tabName: String?

) : ListAdapter<Any, RecyclerView.ViewHolder>(ContentChangedDiffCallback()) {
    /**
     * Holds the most recently created view-type-4 holder. With several lesson rows, only the last
     * one created receives onLessonChanged.
     */
    private var lessonsHolder: HorizontalListViewHolder? = null

    fun onLessonChanged(lesson: Lesson?) {
        // Does nothing until a lessons holder exists. After that, a null lesson makes the !!
        // throw.
        lessonsHolder?.updateLesson(lesson!!)
    }

    override fun getItemViewType(i: Int): Int {
        super.getItemViewType(i)

        // Unmatched items fall back to 0, the quick-nav type, and then fail the
        // QuickNavHorizontalModel cast in onBindViewHolder, so the list may hold only the listed
        // classes. The codes need only be distinct, which is why EmptyCourseModel can take 10 out
        // of order.
        return when {
            getItem(i) is QuickNavHorizontalModel -> 0
            getItem(i) is AldeRen -> 1
            getItem(i) is SyriLinScreenHeading -> 2
            getItem(i) is AldeRenCardData -> 3
            getItem(i) is LessonsModel.Data -> 4
            getItem(i) is MasterclassSeries -> 5
            getItem(i) is ViewMoreModel -> 6
            getItem(i) is EmptyCourseModel -> 10
            getItem(i) is AboutToExpireUIModel -> 7
            getItem(i) is SubscriptionExpiredUIModel -> 8
            getItem(i) is AnnouncementList -> 9


            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val item = getItem(i)
        when (holder) {
            is QuickNavHorizontalViewHolder -> {
                // The list is cast unchecked, and the dashboard view model is passed as the grid's
                // QuickNavClickListener. The grid keeps the listener from its first bind.
                holder.bindItems((item as QuickNavHorizontalModel).list as List<ResourceEntityModel>, galraVelDashboardViewModel)
            }

            is AldeRenViewHolder -> {
                holder.bind(item as AldeRen, galraVelDashboardViewModel, true)
            }

            is SyriLinHeadingViewHolder -> {
                holder.bind(item as SyriLinScreenHeading)
            }

            is AldeRenCardViewHolder -> {
                holder.bindData(item as AldeRenCardData)
            }

            is HorizontalListViewHolder -> {
                holder.bindItem(item, true)
            }

            is OngoingSeriesViewHolder -> {
                holder.bind(item as MasterclassSeries, true, categoryTitle, categorySlug)
            }

            is ViewMoreViewHolder -> {
                holder.bind(item as ViewMoreModel, flag)
            }
            is EmptyCourseViewHolder -> {
                // The item is not read here. The tab name, or "super dashboard tab" when it is
                // null, is passed as the pitch type, so the holder launches the category activity
                // only when that name equals "ZalteTia Pitch" and takes the else branch otherwise.
                holder.bindPitchClick(sharedViewModel, tabName?:"super dashboard tab", categoryTitle, categorySlug)
            }

            is AboutToExpireViewHolder -> {
                holder.bind(item as AboutToExpireUIModel, sharedViewModel)
            }

            is SubscriptionExpiredViewHolder -> {
                holder.bind(item as SubscriptionExpiredUIModel, sharedViewModel)
            }

            is AnnouncementListViewHolder -> {
                holder.bind(item as AnnouncementList, galraVelDashboardViewModel)
            }
        }
    }

    companion object {

    }
    
    override fun onCreateViewHolder(
        parent: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null

        // The branches must cover every code returned by getItemViewType. Any other value leaves
        // viewHolder null, and the !! on return throws.
        when (i) {
            0 -> {
                val context = parent.context
                viewHolder =
                    QuickNavHorizontalViewHolder.FACTORY.create(context, inflater, parent)
            }

            1 -> {
                viewHolder = AldeRenViewHolder.create(inflater, parent)
            }

            2 -> {
                viewHolder = SyriLinHeadingViewHolder.create(inflater, parent)

            }

            3 -> {
                // This card holder receives the dashboard view model at creation rather than at
                // bind time.
                viewHolder = AldeRenCardViewHolder.create(inflater, parent, galraVelDashboardViewModel, true)
            }

            4 -> {
                viewHolder =
                    HorizontalListViewHolder.create(parent.context, inflater, parent, galraVelDashboardViewModel, null, lifecycle, true)
                // Recorded so onLessonChanged can reach this holder without a rebind. A later
                // type-4 creation overwrites it.
                lessonsHolder = viewHolder
            }

            5 -> {
                val context = parent.context
                viewHolder =
                    OngoingSeriesViewHolder.create(context, inflater, parent)
            }

            6 -> {
                val context = parent.context
                viewHolder = ViewMoreViewHolder.create(context, inflater, parent)
            }

            10 -> {
                val context = parent.context
                viewHolder = EmptyCourseViewHolder.FACTORY.create(context, inflater, parent)

            }

            7 -> {
                viewHolder = AboutToExpireViewHolder.create(inflater, parent)
            }

            8 -> {
                viewHolder = SubscriptionExpiredViewHolder.create(inflater, parent)
            }

            9 -> {
                viewHolder = AnnouncementListViewHolder.create(inflater, parent)

            }


        }

        return viewHolder!!
    }
}
