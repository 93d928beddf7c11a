// Generated-style view accessors for layout appreciation_layout (what the Kotlin Android Extensions plugin used to provide).
package kotlinx.android.synthetic.main.appreciation_layout

import com.dornerio.tbapp.R
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView

/**
 * The result is cast to LottieAnimationView inside the getter; a layout that gives this id to
 * another class fails with ClassCastException on the first read.
 */
val Activity.appreciationAnimation: LottieAnimationView
    get() = findViewById<LottieAnimationView>(R.id.appreciationAnimation)!!

/**
 * For a dialog the search goes through its window's views, so a read before the content view is
 * set ends in NullPointerException from !!.
 */
val Dialog.appreciationAnimation: LottieAnimationView
    get() = findViewById<LottieAnimationView>(R.id.appreciationAnimation)!!

val Fragment.appreciationAnimation: LottieAnimationView
    get() = requireView().findViewById<LottieAnimationView>(R.id.appreciationAnimation)!!

/**
 * closeDialog and solveSimilarDoubts come back as plain View: enough for click listeners and
 * visibility, but subclass methods need a cast.
 */
val Activity.closeDialog: View
    get() = findViewById<View>(R.id.closeDialog)!!

val Dialog.closeDialog: View
    get() = findViewById<View>(R.id.closeDialog)!!

val Fragment.closeDialog: View
    get() = requireView().findViewById<View>(R.id.closeDialog)!!

/**
 * Each TextView getter looks its id up again on every read; nothing here holds the views between
 * calls.
 */
val Activity.doubtAnsweredValue_tv: TextView
    get() = findViewById<TextView>(R.id.doubtAnsweredValue_tv)!!

val Dialog.doubtAnsweredValue_tv: TextView
    get() = findViewById<TextView>(R.id.doubtAnsweredValue_tv)!!

val Fragment.doubtAnsweredValue_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.doubtAnsweredValue_tv)!!

val Activity.doubtBestAnswerValue_tv: TextView
    get() = findViewById<TextView>(R.id.doubtBestAnswerValue_tv)!!

val Dialog.doubtBestAnswerValue_tv: TextView
    get() = findViewById<TextView>(R.id.doubtBestAnswerValue_tv)!!

val Fragment.doubtBestAnswerValue_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.doubtBestAnswerValue_tv)!!

val Activity.solveSimilarDoubts: View
    get() = findViewById<View>(R.id.solveSimilarDoubts)!!

val Dialog.solveSimilarDoubts: View
    get() = findViewById<View>(R.id.solveSimilarDoubts)!!

val Fragment.solveSimilarDoubts: View
    get() = requireView().findViewById<View>(R.id.solveSimilarDoubts)!!

val Activity.thankYouMessage_tv: TextView
    get() = findViewById<TextView>(R.id.thankYouMessage_tv)!!

val Dialog.thankYouMessage_tv: TextView
    get() = findViewById<TextView>(R.id.thankYouMessage_tv)!!

/**
 * Through requireView(), reading this from a fragment whose view is gone throws
 * IllegalStateException instead of returning null.
 */
val Fragment.thankYouMessage_tv: TextView
    get() = requireView().findViewById<TextView>(R.id.thankYouMessage_tv)!!
