/*
 * Looks up the toolbar views that the attempt screens drive, once when an instance is built, and
 * holds them as properties. The toolbar extension wraps the binding's root in a fresh instance on
 * every read, so each read repeats every lookup.
 */
package testattempt.ui

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.databinding4.TestQuizBaseBinding
import com.dornerio.tbapp.test.R

/**
 * The views of the included test toolbar (layout toolbar_test_quiz) that the attempt screens
 * drive, found by id under the screen's root.
 */
class TestQuizToolbar(root: View) {
    /**
     * A missing id makes construction throw, because findViewById's result is stored in a non-null
     * property.
     */
    val progressContainer: View = root.findViewById(R.id.progress_ll)
    /**
     * This is the same view as progressContainer under a second name; toolbarTitle likewise shares
     * testNameTv.
     */
    val timerContainer: View = progressContainer
    val progressPb: ProgressBar = root.findViewById(R.id.progress_pb)
    val pauseIv: ImageView = root.findViewById(R.id.pause_iv)
    val timerTv: TextView = root.findViewById(R.id.test_timer_tv)
    val testNameTv: TextView = root.findViewById(R.id.test_name_tv)
    val toolbarTitle: TextView = testNameTv
    val subtitleTv: TextView = root.findViewById(R.id.subtitle_tv)
    val taqCountCvToolbar: CardView = root.findViewById(R.id.taq_count_cv_toolbar)
    val taqCountTvToolbar: TextView = root.findViewById(R.id.taq_count_tv_toolbar)
    val calculatorIcon: ImageView = root.findViewById(R.id.calculator_icon)
    val changeLangIcon: ImageView = root.findViewById(R.id.change_lang_icon)
    val submitQuizBtn: TextView = root.findViewById(R.id.submit_quiz_btn)
    val sideNavigationIv: ImageView = root.findViewById(R.id.side_navigation_iv)
}

/** The attempt screen's toolbar views. */
val TestQuizBaseBinding.toolbar: TestQuizToolbar
    get() = TestQuizToolbar(root)

