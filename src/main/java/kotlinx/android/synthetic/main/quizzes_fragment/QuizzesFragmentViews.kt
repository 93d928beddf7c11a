// Generated-style view accessors for layout quizzes_fragment (what the Kotlin Android Extensions plugin used to provide).
package kotlinx.android.synthetic.main.quizzes_fragment

import com.dornerio.tbapp.R
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Id lookups for the filter_applied_iv icon, the filter_fab button, the two loading views and the
 * quizzes_rv list, offered on Activity, Dialog and Fragment. No result is cached: each read walks
 * the receiver's view tree, so a caller touching one view several times can keep it in a local
 * variable.
 */
val Activity.filter_applied_iv: ImageView
    get() = findViewById<ImageView>(R.id.filter_applied_iv)!!

val Dialog.filter_applied_iv: ImageView
    get() = findViewById<ImageView>(R.id.filter_applied_iv)!!

val Fragment.filter_applied_iv: ImageView
    get() = requireView().findViewById<ImageView>(R.id.filter_applied_iv)!!

/**
 * FloatingActionButton is the Material Components class, so the layout's view under this id must
 * be that class or a subclass.
 */
val Activity.filter_fab: FloatingActionButton
    get() = findViewById<FloatingActionButton>(R.id.filter_fab)!!

val Dialog.filter_fab: FloatingActionButton
    get() = findViewById<FloatingActionButton>(R.id.filter_fab)!!

val Fragment.filter_fab: FloatingActionButton
    get() = requireView().findViewById<FloatingActionButton>(R.id.filter_fab)!!

val Activity.loading_layout: View
    get() = findViewById<View>(R.id.loading_layout)!!

val Dialog.loading_layout: View
    get() = findViewById<View>(R.id.loading_layout)!!

val Fragment.loading_layout: View
    get() = requireView().findViewById<View>(R.id.loading_layout)!!

/**
 * Only finds the list; the RecyclerView's adapter and scrolling are handled wherever this accessor
 * is used.
 */
val Activity.quizzes_rv: RecyclerView
    get() = findViewById<RecyclerView>(R.id.quizzes_rv)!!

val Dialog.quizzes_rv: RecyclerView
    get() = findViewById<RecyclerView>(R.id.quizzes_rv)!!

val Fragment.quizzes_rv: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.quizzes_rv)!!

/**
 * Like loading_layout, this is typed as View, so only View members such as visibility are
 * available without a cast.
 */
val Activity.scroll_loading: View
    get() = findViewById<View>(R.id.scroll_loading)!!

val Dialog.scroll_loading: View
    get() = findViewById<View>(R.id.scroll_loading)!!

val Fragment.scroll_loading: View
    get() = requireView().findViewById<View>(R.id.scroll_loading)!!
