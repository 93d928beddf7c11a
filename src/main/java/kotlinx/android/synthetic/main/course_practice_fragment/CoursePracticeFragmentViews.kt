// Generated-style view accessors for layout course_practice_fragment (what the Kotlin Android Extensions plugin used to provide).
package kotlinx.android.synthetic.main.course_practice_fragment

import com.dornerio.tbapp.R
import android.app.Activity
import android.app.Dialog
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.dornerio.tbapp.customviews.CustomDurationViewPager
import com.dornerio.tbapp.customviews.RecyclableTabs

/**
 * Searches the activity's content for R.id.accuracy_count_tv on every read and casts the hit to
 * TextView; !! makes a missing id a NullPointerException at the call site.
 */
val Activity.accuracy_count_tv: TextView
    get() = findViewById<TextView>(R.id.accuracy_count_tv)!!

val Dialog.accuracy_count_tv: TextView
    get() = findViewById<TextView>(R.id.accuracy_count_tv)!!

/**
 * requireView() throws IllegalStateException when the fragment has no view, and the search then
 * covers only that fragment's views, not the host activity's.
 */
val Fragment.accuracy_count_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.accuracy_count_tv)!!

/**
 * The getter only casts the found view to RecyclableTabs; a layout that uses another class under
 * this id fails with ClassCastException here.
 */
val Activity.course_practice_questions_tabs_rv: RecyclableTabs
    get() = findViewById<RecyclableTabs>(R.id.course_practice_questions_tabs_rv)!!

val Dialog.course_practice_questions_tabs_rv: RecyclableTabs
    get() = findViewById<RecyclableTabs>(R.id.course_practice_questions_tabs_rv)!!

val Fragment.course_practice_questions_tabs_rv: RecyclableTabs
    get() = requireView().findViewById<RecyclableTabs>(R.id.course_practice_questions_tabs_rv)!!

/**
 * Likewise cast to CustomDurationViewPager; the getter adds nothing beyond the lookup, the !!
 * check and the cast.
 */
val Activity.course_practice_questions_vp: CustomDurationViewPager
    get() = findViewById<CustomDurationViewPager>(R.id.course_practice_questions_vp)!!

val Dialog.course_practice_questions_vp: CustomDurationViewPager
    get() = findViewById<CustomDurationViewPager>(R.id.course_practice_questions_vp)!!

val Fragment.course_practice_questions_vp: CustomDurationViewPager
    get() = requireView().findViewById<CustomDurationViewPager>(R.id.course_practice_questions_vp)!!

/**
 * cross_iv is its own id, separate from the close_iv used by other layouts; each name reads only
 * its own R.id.
 */
val Activity.cross_iv: ImageView
    get() = findViewById<ImageView>(R.id.cross_iv)!!

val Dialog.cross_iv: ImageView
    get() = findViewById<ImageView>(R.id.cross_iv)!!

val Fragment.cross_iv: ImageView
    get() = requireView().findViewById<ImageView>(R.id.cross_iv)!!

/**
 * Typed as LinearLayout, so LinearLayout methods are reachable without a further cast.
 */
val Activity.mini_analysis_layout_ll: LinearLayout
    get() = findViewById<LinearLayout>(R.id.mini_analysis_layout_ll)!!

val Dialog.mini_analysis_layout_ll: LinearLayout
    get() = findViewById<LinearLayout>(R.id.mini_analysis_layout_ll)!!

val Fragment.mini_analysis_layout_ll: LinearLayout
    get() = requireView().findViewById<LinearLayout>(R.id.mini_analysis_layout_ll)!!

/**
 * The ConstraintLayout getters return containers; a container and the views inside it are looked
 * up independently, each with its own full search from the root.
 */
val Activity.navigation_cl: ConstraintLayout
    get() = findViewById<ConstraintLayout>(R.id.navigation_cl)!!

val Dialog.navigation_cl: ConstraintLayout
    get() = findViewById<ConstraintLayout>(R.id.navigation_cl)!!

val Fragment.navigation_cl: ConstraintLayout
    get() = requireView().findViewById<ConstraintLayout>(R.id.navigation_cl)!!

/**
 * next_activity_btn, next_activity_cl and next_activity_tv are separate ids, so using them
 * together costs three separate lookups.
 */
val Activity.next_activity_btn: Button
    get() = findViewById<Button>(R.id.next_activity_btn)!!

val Dialog.next_activity_btn: Button
    get() = findViewById<Button>(R.id.next_activity_btn)!!

val Fragment.next_activity_btn: Button
    get() = requireView().findViewById<Button>(R.id.next_activity_btn)!!

val Activity.next_activity_cl: ConstraintLayout
    get() = findViewById<ConstraintLayout>(R.id.next_activity_cl)!!

val Dialog.next_activity_cl: ConstraintLayout
    get() = findViewById<ConstraintLayout>(R.id.next_activity_cl)!!

val Fragment.next_activity_cl: ConstraintLayout
    get() = requireView().findViewById<ConstraintLayout>(R.id.next_activity_cl)!!

val Activity.next_activity_tv: TextView
    get() = findViewById<TextView>(R.id.next_activity_tv)!!

val Dialog.next_activity_tv: TextView
    get() = findViewById<TextView>(R.id.next_activity_tv)!!

val Fragment.next_activity_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.next_activity_tv)!!

val Activity.next_cl: ConstraintLayout
    get() = findViewById<ConstraintLayout>(R.id.next_cl)!!

val Dialog.next_cl: ConstraintLayout
    get() = findViewById<ConstraintLayout>(R.id.next_cl)!!

val Fragment.next_cl: ConstraintLayout
    get() = requireView().findViewById<ConstraintLayout>(R.id.next_cl)!!

val Activity.next_tv: TextView
    get() = findViewById<TextView>(R.id.next_tv)!!

val Dialog.next_tv: TextView
    get() = findViewById<TextView>(R.id.next_tv)!!

val Fragment.next_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.next_tv)!!

/**
 * The property name must match R.id.no_quesion_found_tv exactly; renaming the resource without
 * this getter breaks compilation.
 */
val Activity.no_quesion_found_tv: TextView
    get() = findViewById<TextView>(R.id.no_quesion_found_tv)!!

val Dialog.no_quesion_found_tv: TextView
    get() = findViewById<TextView>(R.id.no_quesion_found_tv)!!

val Fragment.no_quesion_found_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.no_quesion_found_tv)!!

val Activity.previous_cl: ConstraintLayout
    get() = findViewById<ConstraintLayout>(R.id.previous_cl)!!

val Dialog.previous_cl: ConstraintLayout
    get() = findViewById<ConstraintLayout>(R.id.previous_cl)!!

val Fragment.previous_cl: ConstraintLayout
    get() = requireView().findViewById<ConstraintLayout>(R.id.previous_cl)!!

val Activity.previous_tv: TextView
    get() = findViewById<TextView>(R.id.previous_tv)!!

val Dialog.previous_tv: TextView
    get() = findViewById<TextView>(R.id.previous_tv)!!

val Fragment.previous_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.previous_tv)!!

/**
 * Depth-first lookup returns the first view carrying the id, so a nested include that reused
 * question_nav_cl would yield the outer one.
 */
val Activity.question_nav_cl: ConstraintLayout
    get() = findViewById<ConstraintLayout>(R.id.question_nav_cl)!!

val Dialog.question_nav_cl: ConstraintLayout
    get() = findViewById<ConstraintLayout>(R.id.question_nav_cl)!!

val Fragment.question_nav_cl: ConstraintLayout
    get() = requireView().findViewById<ConstraintLayout>(R.id.question_nav_cl)!!

/**
 * Frequent updates through this getter repeat a tree search each time; holding the reference in a
 * local avoids that.
 */
val Activity.speed_count_tv: TextView
    get() = findViewById<TextView>(R.id.speed_count_tv)!!

val Dialog.speed_count_tv: TextView
    get() = findViewById<TextView>(R.id.speed_count_tv)!!

/**
 * Like every getter in this file it fails with an exception instead of returning null, unlike the
 * nullable accessors in dialog_next_activity.
 */
val Fragment.speed_count_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.speed_count_tv)!!
