package app.passes

import android.widget.TextView
import app.databinding5.GroupTextBinding
import app.databinding5.StudentsImgsBinding
import app.download4.PassOfferTimers
import passes.PassesViewModel

// The passes page heading's views under the names the heading row reads: the title, the exam,
// mock-test and past-paper counts, and the strip of students holding a pass.

val GroupTextBinding.titleHeadingTv: TextView get() = titleView
val GroupTextBinding.examCounts: TextView get() = subtitleView
val GroupTextBinding.mockTestCount: TextView get() = descriptionView
val GroupTextBinding.pypCount: TextView get() = footerView
val GroupTextBinding.activePassUser: StudentsImgsBinding get() = headerBinding

/** The "N+ students hold a pass" line of the students strip. */
val StudentsImgsBinding.passText: TextView get() = label

/** Whether the student already holds passes (known after the page has loaded). */
fun PassesViewModel.getHasPasses(): Boolean = hasPasses

/** Whether the offer of the goal's pass has run out. */
fun PassOfferTimers.PassOfferHelper.isExpired(goalId: String): Boolean = isGoalExpired(goalId)
