// The skill course schedule row reads its binding under the ids it names the two lists by (the
// schedule list and the subject filter row), while the binding names them by their place in the
// layout: the filter row at the top (subjectwise_top_rv, horizontal) and the schedule below it
// (subjectwise_bottom_rv), as the subject-wise dashboard lays them out.
package app.databinding5

import androidx.recyclerview.widget.RecyclerView

/** The schedule list */
val SubjectwiseBinding.scheduleRv: RecyclerView get() = subjectwiseBottomRv

/** The subject filter row */
val SubjectwiseBinding.subjectFilterRv: RecyclerView get() = subjectwiseTopRv
