/*
 * Hosts an ASM test. It reads the language and test id from its start intent into the
 * activity-scoped AsmTestSharedViewModel, adds AsmTestFragment to the container, and keeps the
 * screen on with the system bars hidden. The current pager page's entry in
 * sharedViewModel.viewPagerFragments drives two behaviours. Back shows a resume-confirmation
 * dialog for that section, and onPause posts a sync for it in sectional mode. onRestart resumes
 * the test unless time is up.
 */
package com.dornerio.tbapp.test.asm.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import databinding.ActivityAsmTestQuestionLayoutBinding
import app.test.AsmTestSharedViewModel
import app.test.CountDownTimerViewModel
import asm.questions.AsmTestFragment
import asm.resume.AsmResumeConfirmDialog
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMViewPagerFragmentDetails
import com.dornerio.tbapp.test.R

class ASMTestQuestionActivity : BaseActivity() {

    private var binding: ActivityAsmTestQuestionLayoutBinding? = null
    private lateinit var sharedViewModel: AsmTestSharedViewModel
    private var viewPagerFragment: AsmTestFragment? = null


    companion object {
        /**
         * Stores the extras under the keys readIntentExtras reads back. FLAG_ACTIVITY_NEW_TASK
         * lets a non-activity context start it.
         */
        fun start(
            context: Context,
            testId: String,
            selectedLang: String
        ) {
            val intent = Intent(context, ASMTestQuestionActivity::class.java)
            val bundle = Bundle()
            bundle.putString("selected_lang", selectedLang)
            bundle.putString("test_id", testId)
            intent.putExtras(bundle)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Maps the pager's current index to the same index in viewPagerFragments. Returns null when
     * the fragment, its binding or the pager is absent, or when the list is empty, and a non-empty
     * list is assumed to cover every page index.
     */
    private fun getCurrentDetails(): ASMViewPagerFragmentDetails? {
        return viewPagerFragment?.binding?.viewPager?.let {
            val position = it.currentItem
            if (sharedViewModel.viewPagerFragments.size > 0)
                sharedViewModel.viewPagerFragments[position]
            else null
        }
    }

    /**
     * A missing extra leaves the view model's current value in place.
     */
    private fun readIntentExtras() {
        this.intent?.extras?.let {
            val language = it.getString("selected_lang")
            if (language != null) {
                sharedViewModel.language = language
            }
        }
        this.intent?.extras?.let {
            val testId = it.getString("test_id")
            if (testId != null) {
                sharedViewModel.testId = testId
            }
        }

    }

    private fun hideSystemUi() {
        binding?.root?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN

        // Re-hide the system bars whenever they become visible again
        window.decorView.setOnSystemUiVisibilityChangeListener {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    /**
     * initViewModel must run first, because readIntentExtras writes into sharedViewModel.
     */
    private fun init() {
        initViewModel()
        readIntentExtras()
        initFragment()
        hideSystemUi()
    }

    /**
     * The transaction runs only when binding is set, so onCreate must set the content view before
     * calling init.
     */
    private fun initFragment() {
        viewPagerFragment = AsmTestFragment.newInstance()
        if (binding != null && viewPagerFragment != null) {
            supportFragmentManager.beginTransaction()
                .add(
                    binding!!.fragmentContainer.id,
                    viewPagerFragment!!,
                    "ASMTestQuestionViewPagerFragment"
                )
                .commit()
        }
    }

    /**
     * Both view models are scoped to this activity. get creates the timer view model now, even
     * though no reference to it is kept here.
     */
    private fun initViewModel() {
        sharedViewModel = ViewModelProvider(this).get(AsmTestSharedViewModel::class.java)
        val timerViewModel = ViewModelProvider(this).get(CountDownTimerViewModel::class.java)
    }

    /**
     * While a question page is current, back opens the dialog for that page's section instead of
     * the default back handling.
     */
    override fun onBackPressed() {
        if (getCurrentDetails() == null) {
            super.onBackPressed()
        } else {
            getCurrentDetails()?.let {
                val sectionNumber = it.sectionNumber
                AsmResumeConfirmDialog.newInstance(sectionNumber)
                    .show(
                        supportFragmentManager,
                        "ASMPauseTestConfirmationDialogFragment"
                    )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_asm_test_question_layout
        )
        // Keeps the screen on while this activity's window is shown.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        init()

    }

    override fun onPause() {
        super.onPause()
        // A sync is posted only in sectional mode, when the test is neither submitted nor out of
        // time. An instruction page skips the sync until the test is active.
        getCurrentDetails()?.let {
            if (sharedViewModel.sectionalMode) {
                // Nothing to sync while the instructions are shown before the test starts
                if (it.isInstructionFragment)
                    if (!sharedViewModel.isTestActive)
                        return

                if (!sharedViewModel.submitted) {
                    if (!sharedViewModel.timeUp)
                        sharedViewModel.postSectionalOrTestSubmit(
                            sharedViewModel.buildQuestionResponseBody(
                                it.sectionNumber,
                                "sync"
                            )
                        )
                }
            }
        }
    }

    /**
     * Runs when the activity returns from being stopped, not on first launch, and a test whose
     * time is up is not resumed.
     */
    override fun onRestart() {
        super.onRestart()
        if (sharedViewModel.timeUp)
            return
        sharedViewModel.resumeTest()
    }
}
