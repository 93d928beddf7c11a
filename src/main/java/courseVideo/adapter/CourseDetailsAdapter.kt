/*
 * Shows a course's details as a mixed list of rating, instructor and description rows.
 * getItemViewType maps each item's class to a layout resource, and onCreateViewHolder turns that
 * layout back into a matching holder. onBindViewHolder then casts the item to the type its holder
 * expects, so the list must hold only AddRatingItem, Instructor or AddDescriptionItem objects.
 * Rating holders also receive the shared view model and lifecycle owner when they are bound.
 */
package courseVideo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coursevideo.CourseVideoViewModel
import app.ui.coursevideo.ClassRatingViewHolder
import app.ui.coursevideo.DescriptionViewHolder
import app.ui.coursevideo.InstructorViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courseVideo.AddDescriptionItem
import com.dornerio.tbapp.models.courseVideo.rating.AddRatingItem
import com.dornerio.tbapp.models.stateHandling.course.response.Instructor
import com.dornerio.tbapp.repo.repositories.ClassRatingRepository

class CourseDetailsAdapter(
    context: Context,
    moduleId: String,
    productId: String,
    private val fragmentManager: FragmentManager,
    private val viewModel: CourseVideoViewModel,
    private val viewLifecycleOwner: LifecycleOwner

) : ListAdapter<Any, RecyclerView.ViewHolder>(
    CourseDetailsDiffCallback()
) {

    /**
     * Widened to public so that ItemOffsetDecoration can read the item at an adapter position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        // The layout id itself serves as the view type, and any item that is neither a rating nor
        // an instructor falls through to the description layout.
        var layout = R.layout.description_item
        if (item is AddRatingItem) {
            layout = R.layout.class_rating_item
        } else if (item is Instructor) {
            layout = R.layout.overview_profile
        } else if (item is AddDescriptionItem) {
        }
        return layout
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An item that reached the description layout without being an AddDescriptionItem would
        // fail its cast below with a ClassCastException.
        val item = getItem(position)
        when (holder) {
            is ClassRatingViewHolder -> {
                val item = item as AddRatingItem
                holder.bind(item, viewModel, viewLifecycleOwner)
            }
            is InstructorViewHolder -> {
                holder.bind(item as Instructor)
            }
            is DescriptionViewHolder -> {
                holder.bind(item as AddDescriptionItem)
            }

        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        return when (viewType) {
            R.layout.class_rating_item -> {
                // Each rating holder created here gets its own ClassRatingRepository instance,
                // along with the adapter's fragment manager.
                ClassRatingViewHolder.create(
                    inflater,
                    viewGroup,
                    ClassRatingRepository(),
                    fragmentManager
                )
            }
            R.layout.overview_profile -> {
                InstructorViewHolder.create(inflater, viewGroup)
            }
            R.layout.description_item -> {
                DescriptionViewHolder.create(inflater, viewGroup)
            }

            else -> {
                // getItemViewType returns only the three layouts above, so this adapter never
                // reaches this branch; if it did, the !! would throw a NullPointerException.
                null
            }
        }!!
    }

}
