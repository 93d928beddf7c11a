/*
 * Binds one recently viewed course card: the course name, the lesson counts as styled HTML, the
 * course image, the instructor, and a nested vertical list of the course's lessons. Tapping the
 * title or the image leads to openCourse. That reports the course id to the listener and emits a
 * START_COURSE_ACTIVITY request through BaseObreDexModule. The nested adapter and layout manager
 * are created on the first bind and kept for every later bind of this recycled holder.
 */
package app.recentlyviewed

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.TextCallback
import app.databinding3.LayoutSuperRecentlyViewedCourseItemBinding
import app.image.ImageUtils
import app.image.ThemeUtils
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.base_tb_super.BaseObreDexModule
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.tb_super.DalteViaActivityBundle
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedCourseData

class CourseViewHolder(
    private val binding: LayoutSuperRecentlyViewedCourseItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set on the first bind only; the isInitialized check in bind decides whether the nested list
     * still has to be set up.
     */
    lateinit var adapter: LessonListAdapter

    private var layoutManager: SmoothScrollLayoutManager? = null

    fun bind(
        courseData: RecentlyViewedCourseData,
        listener: TextCallback?,
    ) {

        binding.courseNameTv.text = courseData.courseName

        // Resolved from the theme on every bind, so the count colour follows the current theme.
        val accentColor = ThemeUtils.resolveColorAttr(
            itemView.context,
            com.dornerio.tbapp.resource_module.R.attr.color_landing_page_components
        )

        val green = "#12B870"

        // For example, paidModulesCount 12 and freeModulesCount 3 show a bold "12" in the accent
        // colour, then " Lessons", then a green "• 3 Free Lessons".
        val bulletText =
            "<b><font color=$accentColor>${courseData.paidModulesCount}</b> Lessons  </font> <font color=$green>&#x2022;  ${courseData.freeModulesCount} Free Lessons</font>"

        binding.lessonsCountTv.text = Html.fromHtml(bulletText)

        // Click listeners are replaced on every bind so they capture this row's courseData, not
        // the data of an earlier row that used this holder.
        binding.courseNameTv.setOnClickListener { onTitleClicked(courseData, listener) }

        binding.courseImageIv.setOnClickListener { onImageClicked(courseData, listener) }

        // A null image URL is passed as an empty string.
        ImageUtils.loadImageInto(
            context = itemView.context,
            imageView = binding.courseImageIv,
            imgUrl = courseData.courseImageUrl ?: ""
        )

        binding.instructorNameTv.text = courseData.instructorName ?: ""

        // Only the first bind builds the adapter and layout manager; later binds reuse them and
        // just submit new lessons.
        if (!this::adapter.isInitialized) {
            adapter = LessonListAdapter()

            layoutManager = SmoothScrollLayoutManager(
                binding.lessonsRv.context,
                RecyclerView.VERTICAL,
                false
            )
            // Asks the nested vertical list to prefetch one lesson row when it scrolls into view
            // inside the outer list.
            layoutManager!!.initialPrefetchItemCount = 1

            binding.lessonsRv.layoutManager = layoutManager
            binding.lessonsRv.adapter = adapter
        }

        // toMutableList hands ListAdapter a new list instance, since ListAdapter ignores a submit
        // of the instance it already holds.
        adapter.submitList(
            courseData.lessonsList.toMutableList()
        )
    }

    private fun onTitleClicked(
        courseData: RecentlyViewedCourseData,
        listener: TextCallback?,
    ) {
        openCourse(courseData, listener)
    }

    private fun onImageClicked(
        courseData: RecentlyViewedCourseData,
        listener: TextCallback?,
    ) {
        openCourse(courseData, listener)
    }

    /**
     * The listener hears the course id only when it is non-null, while the bundle is built either
     * way, with "" standing in for a null id and "Home" as the source page.
     */
    private fun openCourse(
        courseData: RecentlyViewedCourseData,
        listener: TextCallback?,
    ) {
        courseData.courseId?.let { listener?.onValue(it) }

        val bundle = DalteViaActivityBundle(
            courseData.goalId,
            courseData.courseId ?: "",
            "Home"
        )

        BaseObreDexModule.emitTriple(
            Triple(
                itemView.context,
                bundle,
                BaseObreDexModule.ACTIONS.START_COURSE_ACTIVITY
            )
        )
    }

    /**
     * layoutRes is also the view type that CourseFacultyListAdapter uses to pick this holder.
     */
    companion object Factory {
        val layoutRes = R.layout.layout_super_recently_viewed_course_item

        fun create(inflater: LayoutInflater, parent: ViewGroup): CourseViewHolder {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            val binding = DataBindingUtil.inflate<LayoutSuperRecentlyViewedCourseItemBinding>(
                inflater,
                layoutRes,
                parent,
                false
            )

            return CourseViewHolder(binding)
        }
    }
}
