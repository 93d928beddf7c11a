/*
 * Binds one CourseInfo row in the practice course list. It shows the course text, loads the logo
 * from its URL or from a theme fallback, and sets a click handler. On click, the handler stores
 * the course id as the selected exam in AppPreferences and then posts a CourseInfoWrapper on the
 * default EventBus.
 */
package practice3

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ConstraintTextBinding2
import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.practice.models.CourseInfo
import com.dornerio.tbapp.resource_module.R
import cytano.info.CourseInfoWrapper
import de.greenrobot.event.EventBus
import app.toast.ImageLoader
import app.image.ThemeUtils

class PracticeCourseViewHolder(private var context: Context, private val binding: ConstraintTextBinding2) :
        RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): PracticeCourseViewHolder {
            // The layout is inflated with attachToParent false, because RecyclerView attaches the
            // item view itself.
            val binding = DataBindingUtil.inflate<ConstraintTextBinding2>(inflater, com.dornerio.tbapp.R.layout.practice_item, viewGroup, false)

            return PracticeCourseViewHolder(context, binding)
        }
    }

    private fun bindClickListener(courseInfo: CourseInfo) {
        // The listener is set again on every bind, so a recycled holder reports the course it
        // currently shows.
        binding.root.setOnClickListener {
            val courseInfoMessage = CourseInfoWrapper(courseInfo)

            // The preference is written before the event is posted.
            AppPreferences.setSelectedExam(courseInfo._id)

            EventBus.getDefault().post(courseInfoMessage)
        }
    }

    private fun bindLogo(courseInfo: CourseInfo) {
        val logoUrl = courseInfo.logo
        // The fallback is resolved from the current theme's attribute, so it follows the active
        // theme.
        val fallBackLogo = ThemeUtils.getAttrResId(context, R.attr.testbook_small_logo)
        if (logoUrl != null)
            // With a URL, the fallback resource is passed to the URL load; without one, the
            // fallback is loaded directly.
            ImageLoader.ImageLoaderInstance.loadUrl(context, binding.iconView, courseInfo.logo!!, fallBackLogo)
        else
            ImageLoader.ImageLoaderInstance.loadResource(context, fallBackLogo, binding.iconView)
    }

    private fun bindText(courseInfo: CourseInfo) {
        binding.titleView.text = courseInfo.text
    }

    fun bind(courseInfo: CourseInfo) {
        bindClickListener(courseInfo)
        bindText(courseInfo)
        bindLogo(courseInfo)
    }
}
