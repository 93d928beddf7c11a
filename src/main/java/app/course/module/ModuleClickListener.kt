/*
 * Callbacks the module list holders invoke; the holders here call only onModuleClick, passing the
 * item's bundle.
 */
package app.course.module

import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle

interface ModuleClickListener {
    fun onRetry()

    fun onModuleClick(bundle: UnpurchasedCourseModuleListBundle)

    fun onDownloadClick(bundle: UnpurchasedCourseModuleListBundle)
}
