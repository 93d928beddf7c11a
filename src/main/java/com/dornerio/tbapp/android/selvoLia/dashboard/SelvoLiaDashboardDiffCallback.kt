/*
 * Tells a RecyclerView list diff when two dashboard rows are the same row and when a row needs
 * rebinding. Each method first checks that both items are the same model type and then compares
 * that type's fields. A pair of differing types, or a type with no branch, counts as different.
 * DiffUtil calls areItemsTheSame first and calls areContentsTheSame only for pairs it judged to be
 * the same, so the first method picks each row's key and the second decides whether the row is
 * rebound.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import androidx.recyclerview.widget.DiffUtil

import com.dornerio.tbapp.models.selvoLia.PurchasedTodayLiveClasses
import com.dornerio.tbapp.models.selvoLia.announcements.AnnouncementsList
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.SectionItemViewType
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesBanner
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesProgressItem
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.SubtitleItemViewType
import com.dornerio.tbapp.models.viewType.TitleItem

class SelvoLiaDashboardDiffCallback : DiffUtil.ItemCallback<Any>()  {

    val callback = AnnouncementsDiffCallback()

    /**
     * Titles are keyed by their text, modules by module id and sections by id. Announcement rows
     * and live-class rows are keyed by their full lists.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is TitleItem && newItem is TitleItem -> {
                oldItem.title == newItem.title
            }
            oldItem is SubtitleItemViewType && newItem is SubtitleItemViewType -> {
                oldItem.title == newItem.title
            }
            oldItem is ModuleItemViewType && newItem is ModuleItemViewType -> {
                // Because of the ?. calls, two modules without a bundle both give a null id, so
                // they compare equal and count as the same row.
                oldItem.selvoLiaModuleBundle?.moduleId == newItem.selvoLiaModuleBundle?.moduleId
            }
            oldItem is SectionItemViewType && newItem is SectionItemViewType -> {
                oldItem.sectionId == newItem.sectionId
            }
            oldItem is AnnouncementsList && newItem is AnnouncementsList -> {
                oldItem.announcements == newItem.announcements
            }
            oldItem is PurchasedTodayLiveClasses && newItem is PurchasedTodayLiveClasses -> {
                oldItem.moduleList == newItem.moduleList
            }
            oldItem is SkillCoursesProgressItem && newItem is SkillCoursesProgressItem -> {
                // Because the progress values are the key here, a change in progress makes
                // DiffUtil treat the row as removed and inserted rather than changed.
                oldItem.currentProgress == newItem.currentProgress && oldItem.progressRequired == newItem.progressRequired
            }
            oldItem is SkillCoursesBanner && newItem is SkillCoursesBanner -> {
                oldItem.bannerUrl == newItem.bannerUrl
            }
            else -> false
        }
    }

    /**
     * This method is only reached for pairs that areItemsTheSame accepted, and returning false
     * makes the adapter rebind that row.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is LessonItemViewType && newItem is LessonItemViewType -> {
                (oldItem.isSeen == newItem.isSeen) && (oldItem.tag == newItem.tag) && (oldItem.lessonResponse == newItem.lessonResponse)
            }
            oldItem is ModuleItemViewType && newItem is ModuleItemViewType -> {
                // A new download state of 2 always forces a rebind
                if (newItem.downloadState == 2) {
                    false
                } else {
                    (oldItem.downloadState == newItem.downloadState) && (oldItem.cta == newItem.cta)
                }
            }
            oldItem is TitleItem && newItem is TitleItem -> {
                oldItem.title == newItem.title
            }
            oldItem is SubtitleItemViewType && newItem is SubtitleItemViewType -> {
                (oldItem.title == newItem.title) && (oldItem.linkText == newItem.linkText)
            }
            // The sectionId check repeats the key, so here only a change in attemptedItems
            // triggers a rebind.
            oldItem is SectionItemViewType && newItem is SectionItemViewType -> {
                (oldItem.sectionId == newItem.sectionId) && (oldItem.attemptedItems == newItem.attemptedItems)
            }
            oldItem is AnnouncementsList && newItem is AnnouncementsList -> {
                oldItem.announcements == newItem.announcements
            }
            oldItem is PurchasedTodayLiveClasses && newItem is PurchasedTodayLiveClasses -> {
                oldItem.moduleList == newItem.moduleList
            }
            oldItem is SkillCoursesProgressItem && newItem is SkillCoursesProgressItem -> {
                oldItem.currentProgress == newItem.currentProgress && oldItem.progressRequired == newItem.progressRequired
            }
            oldItem is SkillCoursesBanner && newItem is SkillCoursesBanner -> {
                oldItem.bannerUrl == newItem.bannerUrl
            }
            else -> false
        }
    }

}
