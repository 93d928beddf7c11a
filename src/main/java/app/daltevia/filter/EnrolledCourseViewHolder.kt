/*
 * Row that shows one enrolled course with its logo, title, teacher and completion percentage, and
 * opens the course when tapped. bind sets the tap handler first. It then loads the logo through an
 * https URL, derives the percentage from the module counts, and fills the text views and the
 * progress bar. A tap builds a SelvoLiaBundle carrying the goal id and title, and posts it with
 * the row's context through SuperModule.postChannelData.
 */
package app.daltevia.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.testbookSelect.response.EnrollDalteViaDetails
import com.dornerio.tbapp.tb_super.R
import app.databinding.CourseProgressBaseBinding
import app.zaltetia.ui.SuperModule
import app.image.PhoneNumberHelper
import app.image.UiUtils
import kotlin.math.abs

class EnrolledCourseViewHolder(val binding: CourseProgressBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        /**
         * This layout id is also the view type that DalteViaLandingAdapter uses for
         * enrolled-course items.
         */
        val layoutRes = R.layout.item_enrolled_courses

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): EnrolledCourseViewHolder {
            val binding = DataBindingUtil.inflate<CourseProgressBaseBinding>(
                inflater, layoutRes,
                viewGroup, false
            )
            return EnrolledCourseViewHolder(binding)
        }
    }

    fun bind(item: EnrollDalteViaDetails, goalId: String, goalTitle: String) {
        bindClickListener(item, goalId, goalTitle)
        item.courseLogo?.let { it ->
            val imageUrl = UiUtils.ensureHttpsUrl(it)
            UiUtils.loadImage(itemView.context, binding.courseLogoIv, imageUrl, null)
        }

        // Progress is completed modules divided by total modules, times 100; for example, 3 of 12
        // gives 25.0. Zero total modules gives 0.0, and a null completedModules gives null. A null
        // total with non-null completed modules throws in the !!, and the catch turns that into
        // 0.0.
        val progress = try {
            if (item.totalModules != 0) {
                (item.completedModules?.toDouble()?.div(item.totalModules!!)?.times(100))
            } else 0.0
        } catch (e : Exception) {
            0.0
        }

        // The absolute value is rounded with PhoneNumberHelper.roundTo before it is shown.
        val    doubleProgress = progress?.let {abs(it)}?.let { it1 ->
            PhoneNumberHelper.roundTo(it1)}

        binding.courseTitleTv.text = item.titles
        if (item.teacherName == null) {
            // INVISIBLE keeps the line's space, and the view is made visible again when a
            // teacher is present.
            binding.teacherNameTv.visibility = View.INVISIBLE

        } else {
            binding.teacherNameTv.visibility = View.VISIBLE
            binding.teacherNameTv.text = "By ${item.teacherName}"
        }

        if(doubleProgress != null && doubleProgress != Double.NaN) {
            binding.percentTv.text = "${doubleProgress}%"
            // The bar takes only the integer part, so 33.3 shows as 33.
            binding.progressBar.progress = abs(doubleProgress).toInt()
        } else {
            // A null progress shows 0% and an empty bar.
            binding.percentTv.text = "0%"
            binding.progressBar.progress = 0
        }
    }

    fun bindClickListener(item: EnrollDalteViaDetails, goalId: String, goalTitle: String) {
        binding.root.apply {
            setOnClickListener {
                // The bundle is built at tap time from the item captured when the row was bound.
                val bundle = SelvoLiaBundle(item.id, item.titles)
                bundle.goalTitle = goalTitle
                bundle.goalId = goalId
                bundle.setDalteVia(true)
                SuperModule.postChannelData(
                    Pair(
                        binding.root.context,
                        bundle
                    )
                )
            }
        }
    }
}
