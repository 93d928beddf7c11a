/*
 * Shows a mixed list in one RecyclerView and tells rows apart by the runtime class of each item.
 * getItemViewType maps each item class to the layout resource its ViewHolder reports.
 * onCreateViewHolder maps that same number back to the holder's factory, and onBindViewHolder
 * casts the item to the type that holder takes. Lists are diffed with ObjectDiffCallback, and the
 * fragment manager and fromScreen are handed to the holders that take them.
 */
package app.decoration

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.velvira.ObjectDiffCallback
import app.select.holders.LiveClassesViewHolder
import app.select.holders.StartLearningViewHolder
import app.select.holders.SuggestedCourseViewHolder
import app.select.holders.UniqueFeatureHeadingViewHolder
import app.select.holders.UniqueFeatureParentViewHolder
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeaturesData
import com.dornerio.tbapp.models.viewType.InteractiveLiveClasses
import com.dornerio.tbapp.models.viewType.StartLearningTitleView
import com.dornerio.tbapp.models.viewType.TbSelectUniqueFeatureHeading

class SelectItemAdapter(
    context: Context,
    private val fragmentManager: FragmentManager,
    private val fromScreen: String
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(ObjectDiffCallback()) {
    /**
     * Made public so callers outside the adapter can read an item by its position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * The layout id doubles as the view type, so each holder class must report a distinct id. An
     * item of any other class gets 0.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (val item = getItem(position)) {
            is TBSelectUniqueFeaturesData -> UniqueFeatureParentViewHolder.getLayoutRes()
            is Course -> SuggestedCourseViewHolder.getLayoutId()
            is InteractiveLiveClasses -> LiveClassesViewHolder.getLayoutRes()
            is TbSelectUniqueFeatureHeading -> UniqueFeatureHeadingViewHolder.getLayoutRes()
            is StartLearningTitleView -> StartLearningViewHolder.getLayoutRes()
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The branches test the holder, not the item. Each cast holds because onCreateViewHolder
        // built this holder from the view type of the item at this position.
        if (holder is UniqueFeatureParentViewHolder) {
            holder.bind(item as TBSelectUniqueFeaturesData)
        } else if (holder is UniqueFeatureHeadingViewHolder) {
            // This holder takes the item uncast, as Any.
            holder.bind(item)
        } else if (holder is SuggestedCourseViewHolder) {
            holder.bind(item as Course)
        }else if (holder is LiveClassesViewHolder) {
            holder.bind(item as InteractiveLiveClasses)
        } else if (holder is StartLearningViewHolder) {
            holder.bind(item as StartLearningTitleView)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Stays null when viewType matches no branch, for example 0 from an unlisted item class.
        // The !! below then throws NullPointerException.
        var holder: RecyclerView.ViewHolder? = null
        when (viewType) {
            UniqueFeatureParentViewHolder.getLayoutRes() -> holder =
                UniqueFeatureParentViewHolder.create(inflater, parent, fragmentManager)
            UniqueFeatureHeadingViewHolder.getLayoutRes() -> holder =
                UniqueFeatureHeadingViewHolder.create(inflater, parent)
            // Only this holder also receives fromScreen.
            SuggestedCourseViewHolder.getLayoutId() -> holder = SuggestedCourseViewHolder.create(inflater, parent, fragmentManager, fromScreen)
            LiveClassesViewHolder.getLayoutRes() -> holder =
                LiveClassesViewHolder.create(inflater, parent)
            StartLearningViewHolder.getLayoutRes() -> holder =
                StartLearningViewHolder.create(inflater, parent)
        }
        return holder!!
    }
}
