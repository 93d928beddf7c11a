/*
 * Adapts a list of downloaded courses to DownloadViewHolder rows. Updates are diffed with
 * DownloadedCoursesDiffCallback, and the DownloadsViewModel is passed in as every row's click
 * listener.
 */
package download

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courses.DownloadedCourses
import app.databinding5.TitleBinding

class DownloadsAdapter(private val clickListener: DownloadsViewModel) : ListAdapter<Any, RecyclerView.ViewHolder>(DownloadedCoursesDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // There is a single view type, so every holder must be a DownloadViewHolder and every item
        // a DownloadedCourses, or these casts throw.
        val downloadViewHolder = holder as DownloadViewHolder
        val downloadedCourse = getItem(position) as DownloadedCourses

        downloadViewHolder.bind(downloadedCourse, clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        val binding = DataBindingUtil.inflate<TitleBinding>(LayoutInflater.from(parent.context), R.layout.download_course_item, parent, false)

        return DownloadViewHolder(binding)
    }


}
