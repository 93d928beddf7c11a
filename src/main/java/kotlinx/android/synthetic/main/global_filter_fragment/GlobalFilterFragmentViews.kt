// Generated-style view accessors for layout global_filter_fragment (what the Kotlin Android Extensions plugin used to provide).
package kotlinx.android.synthetic.main.global_filter_fragment

import com.dornerio.tbapp.R
import android.app.Activity
import android.app.Dialog
import android.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * Id lookups for the exam_sv search field and the search_rv and subjects_rv lists on Activity,
 * Dialog and Fragment receivers. Each read searches again and throws NullPointerException if the
 * view is not there.
 */
val Activity.exam_sv: SearchView
    get() = findViewById<SearchView>(R.id.exam_sv)!!

val Dialog.exam_sv: SearchView
    get() = findViewById<SearchView>(R.id.exam_sv)!!

/**
 * The expected class is the platform android.widget.SearchView imported above, so an androidx or
 * other SearchView under this id fails the cast.
 */
val Fragment.exam_sv: SearchView
    get() = requireView().findViewById<SearchView>(R.id.exam_sv)!!

val Activity.search_rv: RecyclerView
    get() = findViewById<RecyclerView>(R.id.search_rv)!!

val Dialog.search_rv: RecyclerView
    get() = findViewById<RecyclerView>(R.id.search_rv)!!

val Fragment.search_rv: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.search_rv)!!

val Activity.subjects_rv: RecyclerView
    get() = findViewById<RecyclerView>(R.id.subjects_rv)!!

val Dialog.subjects_rv: RecyclerView
    get() = findViewById<RecyclerView>(R.id.subjects_rv)!!

val Fragment.subjects_rv: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.subjects_rv)!!
