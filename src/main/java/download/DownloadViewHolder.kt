/*
 * Fills one downloaded-course row. The binding's title data gets the click listener and its
 * subtitle data gets the course id, then the subtitle shows the course name and the title shows
 * the video count.
 */
package download

import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.courses.DownloadedCourses
import app.databinding5.TitleBinding

class DownloadViewHolder(private val binding: TitleBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(downloadedCourses: DownloadedCourses, clickListener : DownloadItemClickListener) {
        binding.setTitleData(clickListener)
        binding.setSubtitleData(downloadedCourses.courseId)


            binding.subtitleText.text = downloadedCourses.courseName



            downloadedCourses.count.also {
                // For example, a count of 1 gives "1 Video", 3 gives "3 Videos", and 0 gives "0
                // Video".
                binding.titleText.text = "${if (it > 1) "$it Videos" else "$it Video"}"
            }

    }
}
