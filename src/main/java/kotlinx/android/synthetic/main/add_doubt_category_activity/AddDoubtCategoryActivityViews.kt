// Generated-style view accessors for layout add_doubt_category_activity (what the Kotlin Android Extensions plugin used to provide).
package kotlinx.android.synthetic.main.add_doubt_category_activity

import com.dornerio.tbapp.R
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * Same R.id as close_iv under add_answer_fragment; whichever package is imported, the lookup
 * returns the first view carrying R.id.close_iv in the searched tree.
 */
val Activity.close_iv: ImageView
    get() = findViewById<ImageView>(R.id.close_iv)!!

val Dialog.close_iv: ImageView
    get() = findViewById<ImageView>(R.id.close_iv)!!

val Fragment.close_iv: ImageView
    get() = requireView().findViewById<ImageView>(R.id.close_iv)!!

/**
 * Typed as plain View, so callers reach only View members such as visibility and click listeners
 * unless they cast it themselves.
 */
val Activity.loading_similar_doubt_cat: View
    get() = findViewById<View>(R.id.loading_similar_doubt_cat)!!

val Dialog.loading_similar_doubt_cat: View
    get() = findViewById<View>(R.id.loading_similar_doubt_cat)!!

val Fragment.loading_similar_doubt_cat: View
    get() = requireView().findViewById<View>(R.id.loading_similar_doubt_cat)!!

val Activity.no_doubt_find_cat: View
    get() = findViewById<View>(R.id.no_doubt_find_cat)!!

val Dialog.no_doubt_find_cat: View
    get() = findViewById<View>(R.id.no_doubt_find_cat)!!

val Fragment.no_doubt_find_cat: View
    get() = requireView().findViewById<View>(R.id.no_doubt_find_cat)!!

val Activity.post_tv: TextView
    get() = findViewById<TextView>(R.id.post_tv)!!

val Dialog.post_tv: TextView
    get() = findViewById<TextView>(R.id.post_tv)!!

val Fragment.post_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.post_tv)!!

/**
 * The search is depth-first and stops at the first match, so if a nested layout reuses this id,
 * the earlier view in tree order is the one returned.
 */
val Activity.recyclerview: RecyclerView
    get() = findViewById<RecyclerView>(R.id.recyclerview)!!

val Dialog.recyclerview: RecyclerView
    get() = findViewById<RecyclerView>(R.id.recyclerview)!!

val Fragment.recyclerview: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.recyclerview)!!

val Activity.similar_doubts_find_view_cat: View
    get() = findViewById<View>(R.id.similar_doubts_find_view_cat)!!

val Dialog.similar_doubts_find_view_cat: View
    get() = findViewById<View>(R.id.similar_doubts_find_view_cat)!!

val Fragment.similar_doubts_find_view_cat: View
    get() = requireView().findViewById<View>(R.id.similar_doubts_find_view_cat)!!

/**
 * The getter name copies the resource name exactly, case included, because it reads
 * R.id.valroZoText_cat; renaming the id in the layout breaks this file at compile time.
 */
val Activity.valroZoText_cat: TextView
    get() = findViewById<TextView>(R.id.valroZoText_cat)!!

val Dialog.valroZoText_cat: TextView
    get() = findViewById<TextView>(R.id.valroZoText_cat)!!

/**
 * Fragment form has two failure points: requireView() throws IllegalStateException without a view,
 * then !! throws NullPointerException if the id is absent from it.
 */
val Fragment.valroZoText_cat: TextView
    get() = requireView().findViewById<TextView>(R.id.valroZoText_cat)!!
