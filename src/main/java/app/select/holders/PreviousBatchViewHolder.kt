/*
 * Binds a card for a closed batch. It shows the logo, the course name, the enrollment close date,
 * and a summary of live class and mock test counts. A tap opens the course in VelviRaActivity and
 * passes the screen name given at construction.
 */
package app.select.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatchResponse
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import app.binding.CardBaseBinding
import app.image.UiUtils

class PreviousBatchViewHolder(
    val binding: CardBaseBinding,
    val fromScreen: String
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: OurSuccessfulBatchResponse) {
        Glide
            .with(itemView.context)
            .load("https:${item.courseLogo}")
            .into(binding.iconView)

        binding.titleView.visibility = View.VISIBLE
        // The !! throws if formatDateString returns null, so bind fails for a date it cannot
        // format.
        val endTime = DateFormatting.formatDateString(item.courseEnrollmentOverDate)!!
        binding.footerView.text = "Batch closed on $endTime"
        binding.detailView.text = item.courseName
        val liveClasses = item.liveTestCount
        // Examples of the result: 12 live classes and 30 mock tests give "12 <live classes> | 30
        // <mock tests>". Only 30 mock tests give "30 <mock tests>". Null or zero counts for both
        // give an empty subtitle.
        var packageDetails: String = ""
        if (liveClasses != null && liveClasses > 0) {
            packageDetails = "${liveClasses} ${itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.title_live_classes)}"

        }
        item.mockTestCount?.let { mockTestCount ->
            if (mockTestCount > 0) {
                // The " | " separator is added only when live class text is already present.
                packageDetails =
                    if (packageDetails.isNotEmpty()) "$packageDetails | $mockTestCount ${itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.mock_tests)}" else "$mockTestCount ${itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.mock_tests)}"
            }
        }
        binding.subtitleView.text = packageDetails

        // with(UiUtils) brings UiUtils' setDebouncedClickListener extension into scope for the
        // card view.
        with(UiUtils) {
            binding.cardView.setDebouncedClickListener {
                VelviRaActivity.startCourse(
                    context = binding.root.context,
                    _courseId = item.classId,
                    fromScreen = fromScreen
                )
            }
        }
    }

    companion object Factory {
        val layoutId: Int = R.layout.item_our_previous_successful_batches
    }
}
