package app.course.helpers

import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.selvoLia.ClassSummary
import com.dornerio.tbapp.models.selvoLia.schedule.Section

/**
 * Stateless calculations for class progress and module availability.
 */
class ClassProgressUtils {

    companion object {

        /** @return number of modules with status "complete" in the sections of [classSummary] whose id is [sectionId]. */
        fun countCompletedModules(classSummary: ClassSummary?, sectionId: String): Int {
            var completedModuleCount = 0
            if (classSummary?.sections != null) {
                for (moduleList in classSummary.sections!!) {
                    // Only sections matching [sectionId] are counted. Several sections with the
                    // same id all add to the total.
                    if (moduleList.id == sectionId && moduleList.modules != null
                    ) {
                        for (module in moduleList.modules!!) {
                            if (module.status == "complete") {
                                completedModuleCount++
                            }
                        }
                    }
                }
            }
            return completedModuleCount
        }

        /**
         * Calculates the no of module items in a section
         */
        fun countModuleItems(item: Section): Int {
            // With no module counts the result is 0. Otherwise all eight category counts are
            // summed.
            val metadata = item.metadata.moduleCount ?: return 0

            return (
                metadata.test
                + metadata.video
                + metadata.notes
                + metadata.practice
                + metadata.lessons
                + metadata.liveClass
                + metadata.doubtClass
                + metadata.quiz
            )
        }

        /**
         * True when [currentTime] is after [availableFrom] or when
         * [forceAvailable] short-circuits the check.
         */
        fun isAvailable(
            currentTime: String,
            availableFrom: String,
            forceAvailable: Boolean = false,
        ): Boolean {
            if (forceAvailable) return true
            // Availability is strictly after [availableFrom]. At the exact same instant the module
            // is not yet available.
            return AppUtils.parseServerTime(currentTime).after(
                AppUtils.parseServerTime(availableFrom),
            )
        }
    }
}
