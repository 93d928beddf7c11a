/*
 * Hosts the add-comment screen. start packs an AddCommentBundle into the intent, and onCreate
 * hands it to an AddCommentFragment placed in the container. A view model built by
 * AddCommentViewModelFactory decides on back press whether typed content exists. If it does, a
 * confirmation dialog stands between the user and leaving, and onConfirm from that dialog closes
 * the activity.
 */
package com.dornerio.tbapp.doubt.addComment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import addComment.AddCommentFragment
import addComment.AddCommentViewModel
import addComment.AddCommentViewModelFactory
import app.toast.FragmentUtils
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.R.id as ViewIds
import com.dornerio.tbapp.doubt.common.CustomAlertDialog
import com.dornerio.tbapp.resource_module.R

class AddCommentActivity : BaseActivity(), CustomAlertDialog.DialogListener {

    companion object {
        /**
         * The extra key must match the one read in getReplyBundle, or the fragment receives null.
         */
        fun start(context: Context, addCommentBundle: AddCommentBundle) {
            val intent = Intent(context, AddCommentActivity::class.java)
            intent.putExtra("reply_answer_bundle", addCommentBundle)
            context.startActivity(intent)
        }
    }

    lateinit var viewModel: AddCommentViewModel

    /**
     * Yields null when the activity is launched without that extra; the null is passed on
     * unchanged to the fragment.
     */
    private fun getReplyBundle(): AddCommentBundle? {
        return intent.getParcelableExtra("reply_answer_bundle")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.doubt.R.layout.reply_answer_activity)
        FragmentUtils.replaceFragment(
            this,
            ViewIds.container,
            AddCommentFragment.newInstance(getReplyBundle())
        )
        // viewModel is lateinit and read in onBackPressed, so it must be assigned here before any
        // back press.
        initViewModel()
    }

    /**
     * Kept so a later back press can dismiss the dialog that is already open instead of stacking
     * another.
     */
    private var alertDialog: CustomAlertDialog? = null

    private fun showExitDialog() {
        val customAlertDialogExtras = CustomAlertDialog.CustomAlertDialogExtras(
            title = getString(R.string.exit_doubt),
            description = getString(R.string.all_doubt_will_be_lost),
            positiveButton = getString(R.string.exit),
            negativeButton = getString(R.string.cancel)
        )

        // The activity passes itself as listener, so this dialog's confirmation reaches onConfirm
        // below.
        alertDialog = CustomAlertDialog(this, customAlertDialogExtras, this)
        alertDialog?.show()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this, AddCommentViewModelFactory()).get(AddCommentViewModel::class.java)
    }

    override fun onConfirm() {
        alertDialog?.dismiss()
        finish()
    }

    /**
     * With content, presses alternate. If a dialog is showing, it is dismissed; if none exists or
     * it is hidden, a new one is shown.
     */
    override fun onBackPressed() {
        if (!viewModel.hasContent()) {
            super.onBackPressed()
        } else {
            alertDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                } else {
                    showExitDialog()
                }
            } ?: showExitDialog()
        }
    }
}
