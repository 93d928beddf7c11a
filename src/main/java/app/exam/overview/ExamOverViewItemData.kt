/*
 * Holds what the overview view shows: exam info and its target, both optional and null by default.
 */
package app.exam.overview

import com.dornerio.tbapp.models.examPages.info.Target
import com.dornerio.tbapp.models.examPages.info.TargetInfo

data class ExamOverViewItemData(
  val targetInfo: TargetInfo? = null,
  val target: Target? = null
)
