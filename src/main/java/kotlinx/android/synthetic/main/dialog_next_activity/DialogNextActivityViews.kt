// Generated-style view accessors for layout dialog_next_activity (what the Kotlin Android Extensions plugin used to provide).
package kotlinx.android.synthetic.main.dialog_next_activity

import com.dornerio.tbapp.R
import android.app.Activity
import android.app.Dialog
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView

/**
 * Non-null accessor: !! throws NullPointerException when the searched tree lacks button_cv.
 */
val Activity.button_cv: CardView
    get() = findViewById<CardView>(R.id.button_cv)!!

val Dialog.button_cv: CardView
    get() = findViewById<CardView>(R.id.button_cv)!!

val Fragment.button_cv: CardView
    get() = requireView().findViewById<CardView>(R.id.button_cv)!!

val Activity.cancel_btn: Button
    get() = findViewById<Button>(R.id.cancel_btn)!!

val Dialog.cancel_btn: Button
    get() = findViewById<Button>(R.id.cancel_btn)!!

val Fragment.cancel_btn: Button
    get() = requireView().findViewById<Button>(R.id.cancel_btn)!!

/**
 * Nullable accessor without !!, so a tree lacking completed_tick_lav yields null that callers must
 * handle; a view of another class under this id still fails the cast.
 */
val Activity.completed_tick_lav: LottieAnimationView?
    get() = findViewById<LottieAnimationView>(R.id.completed_tick_lav)

val Dialog.completed_tick_lav: LottieAnimationView?
    get() = findViewById<LottieAnimationView>(R.id.completed_tick_lav)

/**
 * view?. returns null when the fragment has no view, instead of the IllegalStateException that
 * requireView() raises in the non-null getters.
 */
val Fragment.completed_tick_lav: LottieAnimationView?
    get() = view?.findViewById<LottieAnimationView>(R.id.completed_tick_lav)

val Activity.entity_title_tv: TextView
    get() = findViewById<TextView>(R.id.entity_title_tv)!!

val Dialog.entity_title_tv: TextView
    get() = findViewById<TextView>(R.id.entity_title_tv)!!

val Fragment.entity_title_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.entity_title_tv)!!

val Activity.entity_type_tv: TextView
    get() = findViewById<TextView>(R.id.entity_type_tv)!!

val Dialog.entity_type_tv: TextView
    get() = findViewById<TextView>(R.id.entity_type_tv)!!

val Fragment.entity_type_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.entity_type_tv)!!

/**
 * Like the other nullable getters here, this returns null when its id is absent, while the rest of
 * the file throws.
 */
val Activity.next_activity_motiv_tv: TextView?
    get() = findViewById<TextView>(R.id.next_activity_motiv_tv)

val Dialog.next_activity_motiv_tv: TextView?
    get() = findViewById<TextView>(R.id.next_activity_motiv_tv)

val Fragment.next_activity_motiv_tv: TextView?
    get() = view?.findViewById<TextView>(R.id.next_activity_motiv_tv)

val Activity.practice_item_cv: CardView
    get() = findViewById<CardView>(R.id.practice_item_cv)!!

val Dialog.practice_item_cv: CardView
    get() = findViewById<CardView>(R.id.practice_item_cv)!!

val Fragment.practice_item_cv: CardView
    get() = requireView().findViewById<CardView>(R.id.practice_item_cv)!!

/**
 * practice_logo_cv may be absent and then reads as null, yet practice_logo_iv below is non-null,
 * so its id must be present in any tree where it is read.
 */
val Activity.practice_logo_cv: CardView?
    get() = findViewById<CardView>(R.id.practice_logo_cv)

val Dialog.practice_logo_cv: CardView?
    get() = findViewById<CardView>(R.id.practice_logo_cv)

val Fragment.practice_logo_cv: CardView?
    get() = view?.findViewById<CardView>(R.id.practice_logo_cv)

/**
 * The ImageView cast and the !! check both happen on every read, since nothing is cached.
 */
val Activity.practice_logo_iv: ImageView
    get() = findViewById<ImageView>(R.id.practice_logo_iv)!!

val Dialog.practice_logo_iv: ImageView
    get() = findViewById<ImageView>(R.id.practice_logo_iv)!!

val Fragment.practice_logo_iv: ImageView
    get() = requireView().findViewById<ImageView>(R.id.practice_logo_iv)!!

val Activity.questions_count_tv: TextView
    get() = findViewById<TextView>(R.id.questions_count_tv)!!

val Dialog.questions_count_tv: TextView
    get() = findViewById<TextView>(R.id.questions_count_tv)!!

val Fragment.questions_count_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.questions_count_tv)!!

/**
 * quiz_start_pb is nullable, so calls through it need a safe call; the ProgressBar cast applies
 * only when a view is found.
 */
val Activity.quiz_start_pb: ProgressBar?
    get() = findViewById<ProgressBar>(R.id.quiz_start_pb)

val Dialog.quiz_start_pb: ProgressBar?
    get() = findViewById<ProgressBar>(R.id.quiz_start_pb)

val Fragment.quiz_start_pb: ProgressBar?
    get() = view?.findViewById<ProgressBar>(R.id.quiz_start_pb)

/**
 * Optional TextView: null when starting_text_tv is not in the searched tree.
 */
val Activity.starting_text_tv: TextView?
    get() = findViewById<TextView>(R.id.starting_text_tv)

val Dialog.starting_text_tv: TextView?
    get() = findViewById<TextView>(R.id.starting_text_tv)

val Fragment.starting_text_tv: TextView?
    get() = view?.findViewById<TextView>(R.id.starting_text_tv)

val Activity.video_completed_tv: TextView?
    get() = findViewById<TextView>(R.id.video_completed_tv)

val Dialog.video_completed_tv: TextView?
    get() = findViewById<TextView>(R.id.video_completed_tv)

val Fragment.video_completed_tv: TextView?
    get() = view?.findViewById<TextView>(R.id.video_completed_tv)

/**
 * Nullable like starting_text_tv and video_completed_tv; a missing id returns null rather than
 * throwing.
 */
val Activity.your_next_tv: TextView?
    get() = findViewById<TextView>(R.id.your_next_tv)

val Dialog.your_next_tv: TextView?
    get() = findViewById<TextView>(R.id.your_next_tv)

val Fragment.your_next_tv: TextView?
    get() = view?.findViewById<TextView>(R.id.your_next_tv)

/**
 * root is an id lookup like the others, not the layout's root by position; if no view carries
 * R.id.root, !! throws.
 */
val Activity.root: LinearLayout
    get() = findViewById<LinearLayout>(R.id.root)!!

val Dialog.root: LinearLayout
    get() = findViewById<LinearLayout>(R.id.root)!!

/**
 * Searches from requireView(); if the fragment's own root view has this id, findViewById returns
 * that root itself, since the search checks the starting view first.
 */
val Fragment.root: LinearLayout
    get() = requireView().findViewById<LinearLayout>(R.id.root)!!
