/*
 * List adapter for a landing screen that mixes headings, enrolled courses, view-more rows and an
 * empty-state row in one list. Each item's class picks a layout resource id, and that id doubles
 * as its view type. onCreateViewHolder maps the id back to a holder, and onBindViewHolder casts
 * the item back to its model. goalId and goalTitle go to each enrolled-course row so its tap
 * carries them. The view model goes only to the empty-state row.
 */
package app.daltevia.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.testbookSelect.response.EnrollDalteViaDetails
import app.core.Event2
import garrirex.dashboard.ui.ContentChangedDiffCallback
import garrirex.dashboard.ui.EmptyCourseViewHolder
import app.masterclass.adapter.ViewMoreViewHolder
import postpurchase.SyriLinHeadingViewHolder
import app.spacing.GalraVelCourseViewModel

class DalteViaLandingAdapter(val galraVelCourseViewModel: GalraVelCourseViewModel, private val goalId: String, private val goalTitle: String) :
    ListAdapter<Any, RecyclerView.ViewHolder>(ContentChangedDiffCallback()) {

    /**
     * The view type is the layout resource id of the matching holder. An item of any other class
     * gets -1.
     */
    override fun getItemViewType(position: Int): Int {
        // The result of the super call is discarded; the type comes only from the item's class.
        super.getItemViewType(position)
        val item = getItem(position)
        return when (item) {
            is SyriLinScreenHeading -> {
                SyriLinHeadingViewHolder.layoutRes
            }

            is EnrollDalteViaDetails -> {
                EnrolledCourseViewHolder.layoutRes
            }
            is ViewMoreModel -> {
                ViewMoreViewHolder.getLayoutRes()
            }
            is Event2<*> -> {
                EmptyCourseViewHolder.FACTORY.layoutId
            }
            else -> -1

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        when (holder) {
            is SyriLinHeadingViewHolder -> {
                holder.bind(data as SyriLinScreenHeading)
            }

            is EnrolledCourseViewHolder -> {
                holder.bind(data as EnrollDalteViaDetails, goalId, goalTitle)
            }

            is ViewMoreViewHolder -> {
                holder.bind((data as ViewMoreModel))
            }

            is EmptyCourseViewHolder -> {
                // The empty-state row binds no item data, only the view model and a fixed source
                // label.
                holder.setDalteViaClick(galraVelCourseViewModel, "super course tab")
            }
        }
    }


    /**
     * A view type that matches none of the four layout ids yields null, and the !! then throws. So
     * every item in the list must be one of the four classes handled in getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewHolder = when (viewType) {
            SyriLinHeadingViewHolder.layoutRes -> {
                SyriLinHeadingViewHolder.create(layoutInflater, parent)
            }

            EnrolledCourseViewHolder.layoutRes -> {
                EnrolledCourseViewHolder.create(layoutInflater, parent)
            }

            ViewMoreViewHolder.getLayoutRes () -> {
                ViewMoreViewHolder.create(parent.context ,layoutInflater, parent)
            }

            EmptyCourseViewHolder.FACTORY.layoutId -> {
                EmptyCourseViewHolder.FACTORY.create(parent.context, layoutInflater, parent)
            }

            else -> null
        }
        return viewHolder!!
    }
}
