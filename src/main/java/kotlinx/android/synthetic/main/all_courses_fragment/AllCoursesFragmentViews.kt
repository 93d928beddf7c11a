// Generated-style view accessors for layout all_courses_fragment (what the Kotlin Android Extensions plugin used to provide).
package kotlinx.android.synthetic.main.all_courses_fragment

import com.dornerio.tbapp.R
import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * Read on every access with no caching; a missing id in the activity's content ends in a
 * NullPointerException from !!.
 */
val Activity.all_courses_rv: RecyclerView
    get() = findViewById<RecyclerView>(R.id.all_courses_rv)!!

val Dialog.all_courses_rv: RecyclerView
    get() = findViewById<RecyclerView>(R.id.all_courses_rv)!!

val Fragment.all_courses_rv: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.all_courses_rv)!!

/**
 * The same name and R.id exist under course_category_fragment, so both imports resolve to the same
 * view at runtime.
 */
val Activity.loading_items: View
    get() = findViewById<View>(R.id.loading_items)!!

val Dialog.loading_items: View
    get() = findViewById<View>(R.id.loading_items)!!

val Fragment.loading_items: View
    get() = requireView().findViewById<View>(R.id.loading_items)!!
