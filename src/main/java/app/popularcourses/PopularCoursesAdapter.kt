/*
 * Adapts a mixed list of Course objects and ViewAllItem markers into two row kinds: a data-bound
 * course card and a view-all button. getItemViewType picks the type from each item's runtime
 * class, and onCreateViewHolder inflates the matching layout. onBindViewHolder then casts the item
 * back according to the holder's class, so each item's class must agree with the type it was
 * given. The view-all click asks a DashboardClickHandler context to navigate. In any other context
 * it stores a deep link, asks LegacyModule to start the dashboard and finishes the activity.
 */
package app.popularcourses

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.databinding5.ViewModelBinding
import app.goalstate.AppPreferences
import com.dornerio.tbapp.LegacyModule
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent
import com.dornerio.tbapp.android.HomeScreenView as DashboardClickHandler
import com.dornerio.tbapp.models.coursesCategory.Course

class PopularCoursesAdapter(private val items: List<Any>, private val context: Context) :
    RecyclerView.Adapter<ViewHolder>() {
    private val COURSE_VIEW_TYPE = 1
    private val VIEW_ALL_VIEW_TYPE = 2
    /**
     * Holds only the most recently created holder and is overwritten on every onCreateViewHolder
     * call. If the first call received a view type other than the two known ones, returning it
     * would throw UninitializedPropertyAccessException.
     */
    lateinit var viewHolder: ViewHolder

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Every item that is not a ViewAllItem gets COURSE_VIEW_TYPE, the default, so each such item
     * must be a Course or the cast in onBindViewHolder throws ClassCastException.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        var viewType = COURSE_VIEW_TYPE
        when (val data = items[position]) {
            is ViewAllItem -> viewType = VIEW_ALL_VIEW_TYPE
            is com.dornerio.tbapp.models.courses.allcourses.Class -> viewType = COURSE_VIEW_TYPE
        }
        return viewType
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items[position]
        when (holder) {
            is PopularCourseViewHolder -> {
                val course = data as Course
                holder.bind(course, position)
            }
            is ViewAllViewHolder -> {
                val extraData = data as ViewAllItem
                // The listener is reassigned on every bind, replacing any listener left on a
                // recycled container.
                holder.viewAllContainer.setOnClickListener {
                    if (context is DashboardClickHandler) {
                        Analytics.trackEvent(
                            ClickEvent(
                                "Home",
                                "",
                                "View All",
                                "Popular Courses"
                            ),
                            context
                        )
                        context.navigateTo(2, null)
                    } else {
                        // The safe cast finishes the screen only when the context is an Activity;
                        // for any other context the dashboard is still started but nothing is
                        // finished.
                        AppPreferences.setDeepLinkUrl("exampleapp://app.example/courses")
                        LegacyModule.emitAction(Triple(context, "", LegacyModule.ACTIONS.START_DASHBOARD_ACTIVITY))
                        (context as? Activity)?.finish()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        if (viewType == COURSE_VIEW_TYPE) {
            val binding = DataBindingUtil.inflate<ViewModelBinding>(
                layoutInflater,
                R.layout.item_dashboard_popular_course,
                parent,
                false
            )
            viewHolder = PopularCourseViewHolder(binding)
        } else if (viewType == VIEW_ALL_VIEW_TYPE) {
            val view = layoutInflater.inflate(R.layout.include_view_all_layout, parent, false)
            // The width resource is passed as width and the height resource as height.
            val lp = RelativeLayout.LayoutParams(
                context.resources.getDimension(com.dornerio.tbapp.resource_module.R.dimen.view_all_button_width).toInt(),
                context.resources.getDimension(com.dornerio.tbapp.resource_module.R.dimen.view_all_button_height).toInt()
            )
            // Both dimensions are converted from float pixels with toInt, which drops the
            // fraction.
            lp.addRule(RelativeLayout.CENTER_VERTICAL)
            lp.topMargin = context.resources.getDimension(com.dornerio.tbapp.resource_module.R.dimen.margin_large).toInt()
            view.layoutParams = lp
            viewHolder = ViewAllViewHolder(view)
        }
        return viewHolder
    }


}
