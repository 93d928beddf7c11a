package app.course.module

import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle

/**
 * Clicks on the module rows of a course the user has not bought: the row itself, its item and its
 * download action, each with the row's module bundle.
 */
interface UnpurchasedModuleClickListener {
    fun onUnpurchasedModuleClicked(bundle: UnpurchasedCourseModuleListBundle?)

    fun onModuleItemClicked(bundle: UnpurchasedCourseModuleListBundle?)

    fun onDownloadClick(bundle: UnpurchasedCourseModuleListBundle?)
}
