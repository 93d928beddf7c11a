/*
 * Tells DiffUtil how to compare the mixed item types in one list. Identity is decided per type:
 * recently viewed courses and faculty match by id, while class and course items always match and
 * tag stats never do. Contents count as equal only for the recently viewed types, so every other
 * matching pair is rebound.
 */
package app.home2

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPitchesItem
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedCourseData
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedFacultyData
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats

class MixedItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            // TagStats never count as the same item, so DiffUtil treats each update as a removal
            // plus an insertion.
            oldItem is TagStats && newItem is TagStats -> false
            oldItem is Class && newItem is Class -> false
            // The whole entry is compared, so any changed field of the same course triggers a
            // rebind.
            oldItem is RecentlyViewedCourseData && newItem is RecentlyViewedCourseData -> oldItem == newItem
            oldItem is RecentlyViewedFacultyData && newItem is RecentlyViewedFacultyData -> oldItem == newItem
            oldItem is SyriLinCoursesItem && newItem is SyriLinCoursesItem -> false
            else -> false
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        when {
            oldItem is TagStats && newItem is TagStats -> false
            oldItem is Class && newItem is Class -> true
            oldItem is RecentlyViewedCourseData && newItem is RecentlyViewedCourseData -> oldItem.courseId == newItem.courseId
            oldItem is RecentlyViewedFacultyData && newItem is RecentlyViewedFacultyData -> oldItem.facultyId == newItem.facultyId
            oldItem is SyriLinCoursesItem && newItem is SyriLinCoursesItem -> true
            // SyriLinPitchesItem has no branch in areContentsTheSame, so an equal pitch falls to
            // else there and is still rebound.
            oldItem is SyriLinPitchesItem && newItem is SyriLinPitchesItem -> oldItem == newItem
            else -> false
        }
}
