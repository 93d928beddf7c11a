// Generated-style view accessors for layout module_state_handling_fragment (what the Kotlin Android Extensions plugin used to provide).
package kotlinx.android.synthetic.main.module_state_handling_fragment

import com.dornerio.tbapp.R
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

/**
 * Extension properties give an Activity, a Dialog or a Fragment typed access by id to the views of
 * the module state screen: category, course and module labels, the action and enroll buttons, the
 * include containers for notes, practice, quiz and test details, score counters, rank and stats
 * blocks and the next-activity block. Each id has three getters that differ only in where they
 * search: the activity window, the dialog window, or the fragment's view from requireView().
 * Nothing is cached and every getter ends in !!, so a missing view throws NullPointerException on
 * each read.
 */
val Activity.category_cl: ConstraintLayout
    get() = findViewById<ConstraintLayout>(R.id.category_cl)!!

/**
 * Dialog.findViewById yields null until the dialog has been created, for instance by show(), so
 * reading this earlier throws through the !!.
 */
val Dialog.category_cl: ConstraintLayout
    get() = findViewById<ConstraintLayout>(R.id.category_cl)!!

/**
 * requireView() throws IllegalStateException outside the span from onCreateView returning a view
 * until onDestroyView, so calls from onCreate or after the view is destroyed fail before any
 * lookup.
 */
val Fragment.category_cl: ConstraintLayout
    get() = requireView().findViewById<ConstraintLayout>(R.id.category_cl)!!

/**
 * The found view is cast to TextView where the result is used, so a view of an unrelated class
 * under category_name_tv throws ClassCastException there.
 */
val Activity.category_name_tv: TextView
    get() = findViewById<TextView>(R.id.category_name_tv)!!

val Dialog.category_name_tv: TextView
    get() = findViewById<TextView>(R.id.category_name_tv)!!

val Fragment.category_name_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.category_name_tv)!!

/**
 * On an Activity the search covers the whole window, including the views of every fragment
 * attached to it, so an id shared by several fragments resolves to the first match found.
 */
val Activity.closeImg: ImageView
    get() = findViewById<ImageView>(R.id.closeImg)!!

val Dialog.closeImg: ImageView
    get() = findViewById<ImageView>(R.id.closeImg)!!

val Fragment.closeImg: ImageView
    get() = requireView().findViewById<ImageView>(R.id.closeImg)!!

/**
 * Every read repeats the tree search, so when setting several properties of correct_count_tv,
 * holding the result in a local variable saves the repeated lookups.
 */
val Activity.correct_count_tv: TextView
    get() = findViewById<TextView>(R.id.correct_count_tv)!!

val Dialog.correct_count_tv: TextView
    get() = findViewById<TextView>(R.id.correct_count_tv)!!

val Fragment.correct_count_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.correct_count_tv)!!

/**
 * Typed as View, so any view class under this id is accepted, and members of a more specific class
 * need an explicit cast.
 */
val Activity.courseDetailsInclude: View
    get() = findViewById<View>(R.id.courseDetailsInclude)!!

val Dialog.courseDetailsInclude: View
    get() = findViewById<View>(R.id.courseDetailsInclude)!!

val Fragment.courseDetailsInclude: View
    get() = requireView().findViewById<View>(R.id.courseDetailsInclude)!!

val Activity.courseNameTv: TextView
    get() = findViewById<TextView>(R.id.courseNameTv)!!

val Dialog.courseNameTv: TextView
    get() = findViewById<TextView>(R.id.courseNameTv)!!

/**
 * Inside a Fragment, an unqualified courseNameTv resolves to this Fragment receiver. Within a
 * lambda whose innermost receiver is an Activity, such as requireActivity().run, the Activity
 * variant is picked instead and searches the activity window.
 */
val Fragment.courseNameTv: TextView
    get() = requireView().findViewById<TextView>(R.id.courseNameTv)!!

/**
 * Button here is android.widget.Button, so subclasses used in layouts, such as AppCompatButton or
 * MaterialButton, pass the cast.
 */
val Activity.enroll_now_btn: Button
    get() = findViewById<Button>(R.id.enroll_now_btn)!!

val Dialog.enroll_now_btn: Button
    get() = findViewById<Button>(R.id.enroll_now_btn)!!

val Fragment.enroll_now_btn: Button
    get() = requireView().findViewById<Button>(R.id.enroll_now_btn)!!

val Activity.incorrect_count_tv: TextView
    get() = findViewById<TextView>(R.id.incorrect_count_tv)!!

val Dialog.incorrect_count_tv: TextView
    get() = findViewById<TextView>(R.id.incorrect_count_tv)!!

val Fragment.incorrect_count_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.incorrect_count_tv)!!

val Activity.loading_state: View
    get() = findViewById<View>(R.id.loading_state)!!

val Dialog.loading_state: View
    get() = findViewById<View>(R.id.loading_state)!!

/**
 * After the fragment's view is recreated, this returns the new instance, while a loading_state
 * reference kept in a field from an earlier view would point at a view no longer shown.
 */
val Fragment.loading_state: View
    get() = requireView().findViewById<View>(R.id.loading_state)!!

val Activity.moduleActionButton: Button
    get() = findViewById<Button>(R.id.moduleActionButton)!!

val Dialog.moduleActionButton: Button
    get() = findViewById<Button>(R.id.moduleActionButton)!!

val Fragment.moduleActionButton: Button
    get() = requireView().findViewById<Button>(R.id.moduleActionButton)!!

/**
 * moduleDetailsContainer is found by its own id, not through the include views, so it resolves
 * wherever it sits in the searched tree.
 */
val Activity.moduleDetailsContainer: View
    get() = findViewById<View>(R.id.moduleDetailsContainer)!!

val Dialog.moduleDetailsContainer: View
    get() = findViewById<View>(R.id.moduleDetailsContainer)!!

val Fragment.moduleDetailsContainer: View
    get() = requireView().findViewById<View>(R.id.moduleDetailsContainer)!!

val Activity.moduleNameTv: TextView
    get() = findViewById<TextView>(R.id.moduleNameTv)!!

val Dialog.moduleNameTv: TextView
    get() = findViewById<TextView>(R.id.moduleNameTv)!!

val Fragment.moduleNameTv: TextView
    get() = requireView().findViewById<TextView>(R.id.moduleNameTv)!!

/**
 * moduleNotesDetailsInclude and the practice, quiz and test include accessors that follow each
 * resolve independently, so a layout lacking one of them fails only when that particular accessor
 * is read.
 */
val Activity.moduleNotesDetailsInclude: View
    get() = findViewById<View>(R.id.moduleNotesDetailsInclude)!!

val Dialog.moduleNotesDetailsInclude: View
    get() = findViewById<View>(R.id.moduleNotesDetailsInclude)!!

val Fragment.moduleNotesDetailsInclude: View
    get() = requireView().findViewById<View>(R.id.moduleNotesDetailsInclude)!!

val Activity.modulePracticeDetailsInclude: View
    get() = findViewById<View>(R.id.modulePracticeDetailsInclude)!!

val Dialog.modulePracticeDetailsInclude: View
    get() = findViewById<View>(R.id.modulePracticeDetailsInclude)!!

val Fragment.modulePracticeDetailsInclude: View
    get() = requireView().findViewById<View>(R.id.modulePracticeDetailsInclude)!!

/**
 * The property name equals the R.id field name. If no layout in the app declares this id any
 * longer, R.id.modulePracticeDetailsIncludeWithoutQuestionsCount stops existing and this file no
 * longer compiles.
 */
val Activity.modulePracticeDetailsIncludeWithoutQuestionsCount: View
    get() = findViewById<View>(R.id.modulePracticeDetailsIncludeWithoutQuestionsCount)!!

val Dialog.modulePracticeDetailsIncludeWithoutQuestionsCount: View
    get() = findViewById<View>(R.id.modulePracticeDetailsIncludeWithoutQuestionsCount)!!

val Fragment.modulePracticeDetailsIncludeWithoutQuestionsCount: View
    get() = requireView().findViewById<View>(R.id.modulePracticeDetailsIncludeWithoutQuestionsCount)!!

val Activity.moduleQuizDetailsInclude: View
    get() = findViewById<View>(R.id.moduleQuizDetailsInclude)!!

val Dialog.moduleQuizDetailsInclude: View
    get() = findViewById<View>(R.id.moduleQuizDetailsInclude)!!

val Fragment.moduleQuizDetailsInclude: View
    get() = requireView().findViewById<View>(R.id.moduleQuizDetailsInclude)!!

val Activity.moduleTestDetailsInclude: View
    get() = findViewById<View>(R.id.moduleTestDetailsInclude)!!

val Dialog.moduleTestDetailsInclude: View
    get() = findViewById<View>(R.id.moduleTestDetailsInclude)!!

val Fragment.moduleTestDetailsInclude: View
    get() = requireView().findViewById<View>(R.id.moduleTestDetailsInclude)!!

/**
 * module_iv is cast to android.widget.ImageView, which also accepts AppCompatImageView and other
 * subclasses.
 */
val Activity.module_iv: ImageView
    get() = findViewById<ImageView>(R.id.module_iv)!!

val Dialog.module_iv: ImageView
    get() = findViewById<ImageView>(R.id.module_iv)!!

val Fragment.module_iv: ImageView
    get() = requireView().findViewById<ImageView>(R.id.module_iv)!!

val Activity.next_activity_included_layout: View
    get() = findViewById<View>(R.id.next_activity_included_layout)!!

val Dialog.next_activity_included_layout: View
    get() = findViewById<View>(R.id.next_activity_included_layout)!!

val Fragment.next_activity_included_layout: View
    get() = requireView().findViewById<View>(R.id.next_activity_included_layout)!!

/**
 * ConstraintLayout is the androidx class imported above, so the view under next_activity_name_cl
 * must be that class or a subclass.
 */
val Activity.next_activity_name_cl: ConstraintLayout
    get() = findViewById<ConstraintLayout>(R.id.next_activity_name_cl)!!

val Dialog.next_activity_name_cl: ConstraintLayout
    get() = findViewById<ConstraintLayout>(R.id.next_activity_name_cl)!!

val Fragment.next_activity_name_cl: ConstraintLayout
    get() = requireView().findViewById<ConstraintLayout>(R.id.next_activity_name_cl)!!

/**
 * For a DialogFragment, the Fragment variant searches the view returned by onCreateView, while the
 * Dialog variant on its dialog searches the dialog's window. The two give the same view only when
 * the fragment's view has been placed in that dialog.
 */
val Activity.next_entity_tv: TextView
    get() = findViewById<TextView>(R.id.next_entity_tv)!!

val Dialog.next_entity_tv: TextView
    get() = findViewById<TextView>(R.id.next_entity_tv)!!

val Fragment.next_entity_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.next_entity_tv)!!

val Activity.notesTitleTv: TextView
    get() = findViewById<TextView>(R.id.notesTitleTv)!!

val Dialog.notesTitleTv: TextView
    get() = findViewById<TextView>(R.id.notesTitleTv)!!

val Fragment.notesTitleTv: TextView
    get() = requireView().findViewById<TextView>(R.id.notesTitleTv)!!

/**
 * Like the other counters, each read yields the current view or throws, with no default value when
 * the label is missing.
 */
val Activity.partial_correct_count_tv: TextView
    get() = findViewById<TextView>(R.id.partial_correct_count_tv)!!

val Dialog.partial_correct_count_tv: TextView
    get() = findViewById<TextView>(R.id.partial_correct_count_tv)!!

val Fragment.partial_correct_count_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.partial_correct_count_tv)!!

val Activity.practiceTitleTv: TextView
    get() = findViewById<TextView>(R.id.practiceTitleTv)!!

val Dialog.practiceTitleTv: TextView
    get() = findViewById<TextView>(R.id.practiceTitleTv)!!

val Fragment.practiceTitleTv: TextView
    get() = requireView().findViewById<TextView>(R.id.practiceTitleTv)!!

val Activity.practiceTitleTvWithoutQuestions: TextView
    get() = findViewById<TextView>(R.id.practiceTitleTvWithoutQuestions)!!

val Dialog.practiceTitleTvWithoutQuestions: TextView
    get() = findViewById<TextView>(R.id.practiceTitleTvWithoutQuestions)!!

val Fragment.practiceTitleTvWithoutQuestions: TextView
    get() = requireView().findViewById<TextView>(R.id.practiceTitleTvWithoutQuestions)!!

val Activity.practticeQstnCountTv: TextView
    get() = findViewById<TextView>(R.id.practticeQstnCountTv)!!

val Dialog.practticeQstnCountTv: TextView
    get() = findViewById<TextView>(R.id.practticeQstnCountTv)!!

val Fragment.practticeQstnCountTv: TextView
    get() = requireView().findViewById<TextView>(R.id.practticeQstnCountTv)!!

/**
 * quizQstnCountTv, testQstnCountTv and practticeQstnCountTv are separate ids, so each count label
 * is looked up on its own, and one missing label does not affect reading the others.
 */
val Activity.quizQstnCountTv: TextView
    get() = findViewById<TextView>(R.id.quizQstnCountTv)!!

val Dialog.quizQstnCountTv: TextView
    get() = findViewById<TextView>(R.id.quizQstnCountTv)!!

val Fragment.quizQstnCountTv: TextView
    get() = requireView().findViewById<TextView>(R.id.quizQstnCountTv)!!

val Activity.quizTitleTv: TextView
    get() = findViewById<TextView>(R.id.quizTitleTv)!!

val Dialog.quizTitleTv: TextView
    get() = findViewById<TextView>(R.id.quizTitleTv)!!

val Fragment.quizTitleTv: TextView
    get() = requireView().findViewById<TextView>(R.id.quizTitleTv)!!

val Activity.quizTotalTimeTv: TextView
    get() = findViewById<TextView>(R.id.quizTotalTimeTv)!!

val Dialog.quizTotalTimeTv: TextView
    get() = findViewById<TextView>(R.id.quizTotalTimeTv)!!

val Fragment.quizTotalTimeTv: TextView
    get() = requireView().findViewById<TextView>(R.id.quizTotalTimeTv)!!

val Activity.rank_cl: ConstraintLayout
    get() = findViewById<ConstraintLayout>(R.id.rank_cl)!!

val Dialog.rank_cl: ConstraintLayout
    get() = findViewById<ConstraintLayout>(R.id.rank_cl)!!

val Fragment.rank_cl: ConstraintLayout
    get() = requireView().findViewById<ConstraintLayout>(R.id.rank_cl)!!

val Activity.skipped_count_tv: TextView
    get() = findViewById<TextView>(R.id.skipped_count_tv)!!

val Dialog.skipped_count_tv: TextView
    get() = findViewById<TextView>(R.id.skipped_count_tv)!!

val Fragment.skipped_count_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.skipped_count_tv)!!

val Activity.starts_on_tv: TextView
    get() = findViewById<TextView>(R.id.starts_on_tv)!!

val Dialog.starts_on_tv: TextView
    get() = findViewById<TextView>(R.id.starts_on_tv)!!

val Fragment.starts_on_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.starts_on_tv)!!

val Activity.stats_cl: ConstraintLayout
    get() = findViewById<ConstraintLayout>(R.id.stats_cl)!!

val Dialog.stats_cl: ConstraintLayout
    get() = findViewById<ConstraintLayout>(R.id.stats_cl)!!

val Fragment.stats_cl: ConstraintLayout
    get() = requireView().findViewById<ConstraintLayout>(R.id.stats_cl)!!

val Activity.testMarksTv: TextView
    get() = findViewById<TextView>(R.id.testMarksTv)!!

val Dialog.testMarksTv: TextView
    get() = findViewById<TextView>(R.id.testMarksTv)!!

val Fragment.testMarksTv: TextView
    get() = requireView().findViewById<TextView>(R.id.testMarksTv)!!

val Activity.testQstnCountTv: TextView
    get() = findViewById<TextView>(R.id.testQstnCountTv)!!

val Dialog.testQstnCountTv: TextView
    get() = findViewById<TextView>(R.id.testQstnCountTv)!!

val Fragment.testQstnCountTv: TextView
    get() = requireView().findViewById<TextView>(R.id.testQstnCountTv)!!

val Activity.testTimeTv: TextView
    get() = findViewById<TextView>(R.id.testTimeTv)!!

val Dialog.testTimeTv: TextView
    get() = findViewById<TextView>(R.id.testTimeTv)!!

val Fragment.testTimeTv: TextView
    get() = requireView().findViewById<TextView>(R.id.testTimeTv)!!

val Activity.testTitleTv: TextView
    get() = findViewById<TextView>(R.id.testTitleTv)!!

val Dialog.testTitleTv: TextView
    get() = findViewById<TextView>(R.id.testTitleTv)!!

val Fragment.testTitleTv: TextView
    get() = requireView().findViewById<TextView>(R.id.testTitleTv)!!

/**
 * total_students_tv is searched from the receiver's root, not from stats_cl or rank_cl, so the
 * first view with this id anywhere in that hierarchy is returned.
 */
val Activity.total_students_tv: TextView
    get() = findViewById<TextView>(R.id.total_students_tv)!!

val Dialog.total_students_tv: TextView
    get() = findViewById<TextView>(R.id.total_students_tv)!!

val Fragment.total_students_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.total_students_tv)!!

/**
 * A click listener set through this accessor stays on that instance, so after a fragment view is
 * recreated it must be set again on the new one.
 */
val Activity.viewCourseTv: TextView
    get() = findViewById<TextView>(R.id.viewCourseTv)!!

val Dialog.viewCourseTv: TextView
    get() = findViewById<TextView>(R.id.viewCourseTv)!!

val Fragment.viewCourseTv: TextView
    get() = requireView().findViewById<TextView>(R.id.viewCourseTv)!!

val Activity.your_rank_quiz_tv: TextView
    get() = findViewById<TextView>(R.id.your_rank_quiz_tv)!!

val Dialog.your_rank_quiz_tv: TextView
    get() = findViewById<TextView>(R.id.your_rank_quiz_tv)!!

val Fragment.your_rank_quiz_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.your_rank_quiz_tv)!!
