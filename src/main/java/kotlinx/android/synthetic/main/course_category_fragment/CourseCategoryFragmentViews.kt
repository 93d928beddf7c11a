// Generated-style view accessors for layout course_category_fragment (what the Kotlin Android Extensions plugin used to provide).
package kotlinx.android.synthetic.main.course_category_fragment

import com.dornerio.tbapp.R
import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * No caching: each read repeats findViewById, and !! throws NullPointerException when
 * course_category_rv is absent.
 */
val Activity.course_category_rv: RecyclerView
    get() = findViewById<RecyclerView>(R.id.course_category_rv)!!

val Dialog.course_category_rv: RecyclerView
    get() = findViewById<RecyclerView>(R.id.course_category_rv)!!

val Fragment.course_category_rv: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.course_category_rv)!!

/**
 * Shares name and R.id with the all_courses_fragment accessor, so the two are interchangeable at
 * runtime but cannot both be imported by simple name into one file.
 */
val Activity.loading_items: View
    get() = findViewById<View>(R.id.loading_items)!!

val Dialog.loading_items: View
    get() = findViewById<View>(R.id.loading_items)!!

val Fragment.loading_items: View
    get() = requireView().findViewById<View>(R.id.loading_items)!!
