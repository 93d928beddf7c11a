// Generated-style view accessors for layout exam_courses_fragment (what the Kotlin Android Extensions plugin used to provide).
package kotlinx.android.synthetic.main.exam_courses_fragment

import com.dornerio.tbapp.R
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

val Activity.exams_courses_rv: RecyclerView
    get() = findViewById<RecyclerView>(R.id.exams_courses_rv)!!

val Dialog.exams_courses_rv: RecyclerView
    get() = findViewById<RecyclerView>(R.id.exams_courses_rv)!!

val Fragment.exams_courses_rv: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.exams_courses_rv)!!
