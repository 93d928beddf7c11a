/*
 * Opens a screen that hosts a live quizzes fragment built from three intent extras. The companion
 * start writes "TEST_ID", "TYPE" and "IS_FROM_SHARED". onCreate inflates the layout, and
 * setupFragment then reads those extras back under the same keys.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.liveQuizzes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.BasePaymentActivity
import app.toast.FragmentUtils
import live.quizzes.LiveQuizzesFragment

class LiveQuizzesActivity: BasePaymentActivity() {

    private var quizFragment: LiveQuizzesFragment? = null

    companion object LiveQuizzesLauncher {
        fun start(context: Context, testId: String, type: String, isFromShared: Boolean) {
            val intent = Intent(context, LiveQuizzesActivity::class.java).apply {
                putExtra("TEST_ID", testId)
                putExtra("TYPE", type)
                putExtra("IS_FROM_SHARED", isFromShared)
            }
            context.startActivity(intent)
        }
    }

    private fun setupFragment() {
        // The fragment is created only when both the test id and the type extras are present; if
        // either is null, quizFragment stays null and nothing is added to root_view_fl.
        quizFragment = readTestId()?.let { testId ->
            readType()?.let { type ->
                LiveQuizzesFragment.newInstance(
                    testId,
                    type,
                    readIsFromShared(),
                )
            }
        }
        quizFragment?.let {
            FragmentUtils.addFragment(
                this,
                R.id.root_view_fl,
                it
            )
        }
    }

    /**
     * This defaults to false when the launching intent lacks the flag.
     */
    private fun readIsFromShared(): Boolean =
        intent.getBooleanExtra("IS_FROM_SHARED", false)

    private fun readTestId(): String? =
        intent.getStringExtra("TEST_ID")

    private fun readType(): String? =
        intent.getStringExtra("TYPE")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout comes first so that root_view_fl exists when the fragment is added.
        setContentView(R.layout.activity_start_live_quizzes)
        setupFragment()
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {

    }
}
