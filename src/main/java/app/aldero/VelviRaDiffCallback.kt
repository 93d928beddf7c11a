/*
 * Tells a RecyclerView's DiffUtil how to pair and compare the rows of one list that mixes many
 * unrelated course-screen model classes. Both methods run the same chain of type checks in the
 * same order: a branch applies only when the old and new item are instances of the same listed
 * class, and it then compares one property chosen for that class with ==. DiffUtil calls
 * areItemsTheSame first to pair old rows with new ones, and calls areContentsTheSame only on pairs
 * that matched, to decide whether the row must be rebound. Each class uses the same property in
 * both methods, so a matched pair is always reported as unchanged. No state is kept between calls.
 */
package app.aldero

import android.content.Context

import androidx.recyclerview.widget.DiffUtil

import com.dornerio.tbapp.models.BlueButtonViewType
import com.dornerio.tbapp.models.course.ClassFeature
import com.dornerio.tbapp.models.course.Instructor
import com.dornerio.tbapp.models.course.overview.CourseFaqItem
import com.dornerio.tbapp.models.course.overview.CourseOverviewSectionTitle
import com.dornerio.tbapp.models.course.overview.WebViewItem
import com.dornerio.tbapp.models.velviRa.BuyCourseItem
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerData
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.velviRa.CourseStudentReviews
import com.dornerio.tbapp.models.velviRa.CourseStudentsReviewsTitleItem
import com.dornerio.tbapp.models.velviRa.CourseWhatIsCoveredTitleItem
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.EnrollCourseItem
import com.dornerio.tbapp.models.velviRa.FreeDemoTitle
import com.dornerio.tbapp.models.velviRa.ImageTextSingleRow
import com.dornerio.tbapp.models.velviRa.KnowYourTeachersList
import com.dornerio.tbapp.models.velviRa.RequestACallAlreadyRegisterd
import com.dornerio.tbapp.models.velviRa.ShortDescriptionItem
import com.dornerio.tbapp.models.velviRa.SkillCourseTitleInfo
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetData
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetTitleItem
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesBanner
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SelectDemoModules
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.models.viewType.RequestACall
import com.dornerio.tbapp.models.viewType.TBSelectCourseCategoryTitle

/**
 * The callback is typed on Any so rows of any class can share one list. Because a when takes the
 * first true branch, an item that is an instance of two listed classes would be judged by
 * whichever branch comes first; keep the branch order the same in both methods.
 */
class VelviRaDiffCallback(context: Context) : DiffUtil.ItemCallback<Any>() {
    /**
     * Works out whether two rows stand for the same entry. The chosen property acts as that
     * class's key: when it differs, DiffUtil treats the change as a removal plus an insertion
     * rather than an update.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            // Example: two VelviRaInfo objects with courseId 12 match even if every other field
            // differs.
            oldItem is VelviRaInfo && newItem is VelviRaInfo -> oldItem.courseId == newItem.courseId
            oldItem is Curriculum && newItem is Curriculum -> oldItem.id == newItem.id
            oldItem is WebViewItem && newItem is WebViewItem -> oldItem.richText == newItem.richText
            // The whole courseMetadata value is the key, so the result rests on that type's
            // equals, and any change it detects makes the rows count as different entries.
            oldItem is BuyCourseItem && newItem is BuyCourseItem -> {
                oldItem.courseMetadata == newItem.courseMetadata
            }
            // The seat count itself is the key, so when seatsLeft goes from 5 to 4 the old row is
            // not matched to the new one and is replaced rather than updated.
            oldItem is EnrollCourseItem && newItem is EnrollCourseItem -> oldItem.seatsLeft == newItem.seatsLeft
            // The entire instructor collection is compared as one value, so the list row counts as
            // a new entry whenever that value's equals reports any difference.
            oldItem is KnowYourTeachersList && newItem is KnowYourTeachersList -> {
                oldItem.instructorList == newItem.instructorList
            }
            // A single Instructor row is keyed on its id, apart from the list-level comparison
            // above.
            oldItem is Instructor && newItem is Instructor -> oldItem.id == newItem.id
            oldItem is SubjectFilter && newItem is SubjectFilter -> oldItem.id == newItem.id
            // Like the teacher list, the module collection as a whole decides whether the row is
            // the same.
            oldItem is SelectDemoModules && newItem is SelectDemoModules -> {
                oldItem.moduleList == newItem.moduleList
            }

            oldItem is RequestACall && newItem is RequestACall -> oldItem.courseId == newItem.courseId
            // All reviews are compared at once, so any change to the review collection gives a new
            // row.
            oldItem is CourseStudentReviews && newItem is CourseStudentReviews -> {
                oldItem.reviews == newItem.reviews
            }

            oldItem is TBSelectCourseCategoryTitle && newItem is TBSelectCourseCategoryTitle -> {
                oldItem.title == newItem.title
            }

            // Rows of this class are keyed on the image, not on their text, so two rows showing
            // the same image match even when their text differs.
            oldItem is ImageTextSingleRow && newItem is ImageTextSingleRow -> {
                oldItem.imageId == newItem.imageId
            }
            // Feature rows are keyed on their text alone.
            oldItem is ClassFeature && newItem is ClassFeature -> {
                oldItem.text == newItem.text
            }
            // The full FAQ collection is the key for this row.
            oldItem is CourseFaqItem && newItem is CourseFaqItem -> {
                oldItem.faqs == newItem.faqs
            }
            oldItem is CourseOverviewSectionTitle && newItem is CourseOverviewSectionTitle -> oldItem.title == newItem.title
            // The button row is keyed on ctaResId, so buttons with the same value for it match
            // whatever else they carry.
            oldItem is BlueButtonViewType && newItem is BlueButtonViewType -> {
                oldItem.ctaResId == newItem.ctaResId
            }
            // The registered number is the key; a different mobileNo makes a new row.
            oldItem is RequestACallAlreadyRegisterd && newItem is RequestACallAlreadyRegisterd -> {
                oldItem.mobileNo == newItem.mobileNo
            }
            oldItem is ShortDescriptionItem && newItem is ShortDescriptionItem -> {
                oldItem.shortDescription == newItem.shortDescription
            }
            oldItem is WhatWillYouGetTitleItem && newItem is WhatWillYouGetTitleItem -> {
                oldItem.title == newItem.title
            }
            // This branch and the pointer-data branch below compare their whole data value.
            oldItem is WhatWillYouGetData && newItem is WhatWillYouGetData -> oldItem.data == newItem.data
            oldItem is CourseStudentsReviewsTitleItem && newItem is CourseStudentsReviewsTitleItem -> {
                oldItem.title == newItem.title
            }
            oldItem is CourseDetailPointerData && newItem is CourseDetailPointerData -> {
                oldItem.data == newItem.data
            }
            oldItem is SkillCourseTitleInfo && newItem is SkillCourseTitleInfo -> {
                oldItem.title == newItem.title
            }
            oldItem is CourseWhatIsCoveredTitleItem && newItem is CourseWhatIsCoveredTitleItem -> {
                oldItem.title == newItem.title
            }
            oldItem is FreeDemoTitle && newItem is FreeDemoTitle -> {
                oldItem.title == newItem.title
            }
            // Banner rows are keyed on tId.
            oldItem is SkillCoursesBanner && newItem is SkillCoursesBanner -> {
                oldItem.tId == newItem.tId
            }

            // Items of different or unknown types never match
            else -> false
        }
    }

    /**
     * Tells DiffUtil whether a matched pair needs rebinding. Each branch repeats the comparison
     * used in areItemsTheSame, so for any pair that reached this call the result is true and no
     * change is sent to the adapter.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            // Same courseId as in the match step, so a VelviRaInfo whose other fields changed is
            // still reported unchanged.
            oldItem is VelviRaInfo && newItem is VelviRaInfo -> oldItem.courseId == newItem.courseId
            oldItem is Curriculum && newItem is Curriculum -> oldItem.id == newItem.id
            oldItem is WebViewItem && newItem is WebViewItem -> oldItem.richText == newItem.richText
            oldItem is BuyCourseItem && newItem is BuyCourseItem -> {
                oldItem.courseMetadata == newItem.courseMetadata
            }
            // Seat count again; a pair with different seatsLeft never reaches this call, because
            // the match step already split it.
            oldItem is EnrollCourseItem && newItem is EnrollCourseItem -> oldItem.seatsLeft == newItem.seatsLeft
            oldItem is KnowYourTeachersList && newItem is KnowYourTeachersList -> {
                oldItem.instructorList == newItem.instructorList
            }
            oldItem is Instructor && newItem is Instructor -> oldItem.id == newItem.id
            oldItem is SubjectFilter && newItem is SubjectFilter -> oldItem.id == newItem.id
            oldItem is SelectDemoModules && newItem is SelectDemoModules -> {
                oldItem.moduleList == newItem.moduleList
            }
            // RequestACall content is judged by courseId, as in the match step.
            oldItem is RequestACall && newItem is RequestACall -> oldItem.courseId == newItem.courseId
            oldItem is CourseStudentReviews && newItem is CourseStudentReviews -> {
                oldItem.reviews == newItem.reviews
            }
            oldItem is TBSelectCourseCategoryTitle && newItem is TBSelectCourseCategoryTitle -> {
                oldItem.title == newItem.title
            }
            oldItem is ImageTextSingleRow && newItem is ImageTextSingleRow -> {
                oldItem.imageId == newItem.imageId
            }
            oldItem is ClassFeature && newItem is ClassFeature -> {
                oldItem.text == newItem.text
            }
            oldItem is CourseFaqItem && newItem is CourseFaqItem -> {
                oldItem.faqs == newItem.faqs
            }
            // Section titles are judged only on title.
            oldItem is CourseOverviewSectionTitle && newItem is CourseOverviewSectionTitle -> oldItem.title == newItem.title
            oldItem is BlueButtonViewType && newItem is BlueButtonViewType -> {
                oldItem.ctaResId == newItem.ctaResId
            }
            oldItem is RequestACallAlreadyRegisterd && newItem is RequestACallAlreadyRegisterd -> {
                oldItem.mobileNo == newItem.mobileNo
            }
            oldItem is ShortDescriptionItem && newItem is ShortDescriptionItem -> {
                oldItem.shortDescription == newItem.shortDescription
            }
            oldItem is WhatWillYouGetTitleItem && newItem is WhatWillYouGetTitleItem -> {
                oldItem.title == newItem.title
            }
            // Whole data value, as in the match step.
            oldItem is WhatWillYouGetData && newItem is WhatWillYouGetData -> oldItem.data == newItem.data
            oldItem is CourseStudentsReviewsTitleItem && newItem is CourseStudentsReviewsTitleItem -> {
                oldItem.title == newItem.title
            }
            oldItem is CourseDetailPointerData && newItem is CourseDetailPointerData -> {
                oldItem.data == newItem.data
            }
            oldItem is SkillCourseTitleInfo && newItem is SkillCourseTitleInfo -> {
                oldItem.title == newItem.title
            }
            oldItem is CourseWhatIsCoveredTitleItem && newItem is CourseWhatIsCoveredTitleItem -> {
                oldItem.title == newItem.title
            }
            oldItem is FreeDemoTitle && newItem is FreeDemoTitle -> {
                oldItem.title == newItem.title
            }
            // Last listed class; anything else reaching this point falls to the final false.
            oldItem is SkillCoursesBanner && newItem is SkillCoursesBanner -> {
                oldItem.tId == newItem.tId
            }

            else -> false
        }
    }
}
