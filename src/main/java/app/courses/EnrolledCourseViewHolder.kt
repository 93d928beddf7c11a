/*
 * Shows one enrolled class as a thumbnail card with its title, completion percentage, progress bar
 * and logo, and opens SelvoLiaActivity for that class when the card is tapped. The companion's
 * create inflates the layout through data binding, and an adapter then calls bind for each
 * position. Every bind call refreshes the views and replaces the click listener, so a recycled
 * card always opens the class it currently shows.
 */
package app.courses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import app.databinding5.ThumbnailCardBinding
import app.toast.load

class EnrolledCourseViewHolder(
    private val binding: ThumbnailCardBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Views are filled before the listener is set; both read the same item, so a tap always
     * matches what is displayed.
     */
    fun bind(item : EnrolledClassData){
        bindViews(item)
        bindClickListener(item)
    }

    private fun bindClickListener(data : EnrolledClassData){
        binding.root.setOnClickListener { view ->
            openSelvoLia(data, view)
        }
    }

    private fun openSelvoLia(item : EnrolledClassData, view : View){
        // The class id must be present at tap time, because the non-null assertion throws a
        // NullPointerException when it is null; the title is passed along unchanged.
        val selvoLiaBundle =
                SelvoLiaBundle(courseId = item.classes?._id!!, coursTitle = item.classes.titles)
        SelvoLiaActivity.launch(view.context, selvoLiaBundle)
    }

    private fun bindViews(data : EnrolledClassData){
        with(binding){
            title.text = data.classes.titles
            // The same integer feeds the label and the bar, so a value of 45 shows as "45 %" and
            // sets the bar's progress to 45.
            percentage.text = "${data.percentage} %"
            progressBar.progress = data.percentage
            // Without a logo, the image is cleared so the recycled view does not keep the previous one.
            val logo = data.classes.courseLogo
            if (logo != null) {
                thumbnail.load(logo)
            } else {
                thumbnail.setImageDrawable(null)
            }
        }
    }

    companion object {
        /**
         * The adapter also uses this layout id as the view type, and matches it in getItemViewType
         * and onCreateViewHolder.
         */
        val layoutResId = R.layout.item_enrolled_courses_exam_screen

        fun create(inflater : LayoutInflater, parent : ViewGroup): EnrolledCourseViewHolder {
            val binding: ThumbnailCardBinding = DataBindingUtil.inflate(
                inflater, layoutResId, parent, false
            )
            return EnrolledCourseViewHolder(binding)
        }
    }
}
