/*
 * Hosts the screen for answering a doubt. start() puts a DoubtBundle into the intent under
 * "DOUBT_ID", and onCreate builds an AddAnswerFragment from it into the container before getting
 * the activity-scoped AddAnswerViewModel. Back presses ask the view model whether anything has
 * been entered: if so they open or close an exit confirmation dialog, otherwise they leave
 * normally. Confirming in that dialog dismisses it and finishes the activity.
 */
package com.dornerio.tbapp.doubt.answerDoubt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.doubt.answer.AddAnswerFragment
import app.doubt.answer.AddAnswerViewModel
import app.doubt.answer.AddAnswerViewModelFactory
import app.toast.FragmentUtils
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.common.CustomAlertDialog
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.exam.examScreen.StringUtil
import com.dornerio.tbapp.resource_module.R

class AddAnswerActivity : BaseActivity(), CustomAlertDialog.DialogListener{
    companion object Launcher {
        fun start(context: Context, doubtBundle: DoubtBundle) {
            val intent = Intent(context, AddAnswerActivity::class.java)
            intent.putExtra("DOUBT_ID", doubtBundle)
            context.startActivity(intent)
        }
    }
    private lateinit var alertDialog: CustomAlertDialog

    private lateinit var viewModel: AddAnswerViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.doubt.R.layout.answer_doubt_activity)
        // The !! throws if the activity was launched without a DOUBT_ID extra, so it should be
        // opened through start().
        FragmentUtils.replaceFragment(this, com.dornerio.tbapp.doubt.R.id.rooFL, AddAnswerFragment.newInstance(getDoubtBundle()!!))
        initViewModel()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this, AddAnswerViewModelFactory()).get(AddAnswerViewModel::class.java)
    }

    /**
     * The title and the positive button both take exit_doubt passed through stringSwitcher with
     * the bundle's isFromExamScreen flag. A missing bundle counts as false.
     */
    private fun showExitDialog() {
        val extras = CustomAlertDialog.CustomAlertDialogExtras(
            getString(StringUtil.stringSwitcher(R.string.exit_doubt, getDoubtBundle()?.isFromExamScreen ?: false)),
            getString(R.string.all_doubt_will_be_lost),
            getString(StringUtil.stringSwitcher(R.string.exit_doubt, getDoubtBundle()?.isFromExamScreen ?: false)),
            getString(R.string.cancel)
        )
        alertDialog = CustomAlertDialog(this, extras, this)
        alertDialog.show()
    }

    override fun onConfirm() {
        // The lateinit check stops a confirm that arrives before any dialog was built from
        // throwing on the uninitialized property.
        if (this::alertDialog.isInitialized && alertDialog.isShowing) {
            alertDialog.dismiss()
        }
        finish()
    }

    /**
     * When there is content, back shows the dialog if none exists yet or it is hidden, and
     * dismisses it if it is showing. Repeated presses therefore alternate between opening and
     * closing it. Only without content does the normal back behaviour run.
     */
    override fun onBackPressed() {
        if (viewModel.hasContent()) {
            if (!this::alertDialog.isInitialized) {
                showExitDialog()
            } else if (this::alertDialog.isInitialized && alertDialog.isShowing) {
                alertDialog.dismiss()
            } else {
                showExitDialog()
            }
        } else {
            super.onBackPressed()
        }
    }

    private fun getDoubtBundle(): DoubtBundle? {
        return intent.getParcelableExtra("DOUBT_ID")
    }
}
