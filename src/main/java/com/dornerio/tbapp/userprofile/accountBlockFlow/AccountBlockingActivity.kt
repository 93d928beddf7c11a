/*
 * Shows a blocked-account notice and can end the app when its view model reports that. A caller
 * uses a companion start overload, which puts the notice details into Intent extras and opens this
 * screen in a fresh task. In onCreate, lazy properties read those extras, and every value is
 * repacked as a String into a Bundle. That Bundle feeds the BlockedUserFragment placed in
 * fragment_container. The view model is then created and its appClosed signal observed, so the
 * signal can finish the screen and stop the process.
 */
package com.dornerio.tbapp.userprofile.accountBlockFlow

import accountblock.AccountBlockViewModel
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.blocking.dialogs.BlockedUserFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.userprofile.R
import fragments.replaceFragment
import kotlin.system.exitProcess

class AccountBlockingActivity : BaseActivity() {

    lateinit var viewModel: AccountBlockViewModel

    companion object {
        /**
         * Passes each argument through as an extra, null ones included, so the screen decides
         * defaults when it reads them back.
         */
        fun start(
            context: Context,
            selfUnblockAt: String?,
            firstTimeBlock: Boolean?,
            id: String?,
            title: String?,
            type: String?,
            icon: String?,
            description: String?,
            submitText: String?
        ) {
            val accountBlockingActivity = Intent(context, AccountBlockingActivity::class.java).apply {
                putExtra("self_unblock_at", selfUnblockAt)
                putExtra("first_time_block", firstTimeBlock)
                putExtra("id", id)
                putExtra("title", title)
                putExtra("type", type)
                putExtra("icon", icon)
                putExtra("description", description)
                putExtra("submit_text", submitText)
                // CLEAR_TASK with NEW_TASK clears any existing task for this activity before
                // starting it, so Back cannot return to earlier screens.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(accountBlockingActivity)
        }

        /**
         * Opens the screen for the notice that a reset-block reply names: no unblock time and no
         * first block. The conversation id and the web-view flag are not read by the screen.
         */
        fun start(
            context: Context,
            conversationId: String,
            isWebView: Boolean,
            itemId: String?,
            title: String?,
            type: String?,
            icon: String?,
            description: String?,
            submitText: String?
        ) {
            start(context, null, false, itemId, title, type, icon, description, submitText)
        }
    }

    /**
     * Throws IllegalArgumentException on first access if the id extra is missing or blank; that
     * first access happens while onCreate builds the Bundle.
     */
    private val id: String by lazy {
        val id = intent.getStringExtra("id")
        require(!(id == null || id.isBlank())) { "user id cannot be null" }
        id
    }

    /**
     * This and the other detail properties turn a missing extra into "", so the fragment never
     * receives null for them.
     */
    private val selfUnblockAt: String by lazy {
        intent.getStringExtra("self_unblock_at").orEmpty()
    }

    private val firstTimeBlock: String by lazy {
        intent.extras?.get("first_time_block")?.toString().orEmpty()
    }

    private val type: String by lazy {
        intent.getStringExtra("type").orEmpty()
    }

    private val blockTitle: String by lazy {
        intent.getStringExtra("title").orEmpty()
    }

    private val description: String by lazy {
        intent.getStringExtra("description").orEmpty()
    }


    private val icon: String by lazy {
        intent.getStringExtra("icon").orEmpty()
    }

    private val submitText: String by lazy {
        intent.getStringExtra("submit_text").orEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_blocking)


        // Every value, the flag included, is handed on as a String under the same key it had in
        // the Intent.
        val bundle = Bundle().apply {
            putString("self_unblock_at", selfUnblockAt)
            putString("first_time_block", firstTimeBlock)
            putString("id", id)
            putString("title", blockTitle)
            putString("icon", icon)
            putString("type", type)
            putString("description", description)
            putString("submit_text", submitText)
        }

        replaceFragment(
            containerId = R.id.fragment_container,
            fragment = BlockedUserFragment.newInstance(bundle),
            tag = "BlockedAccountFragment"
        )
        // initViewModel must run before observeBlockState, because viewModel is lateinit and
        // reading it first throws UninitializedPropertyAccessException.
        initViewModel()
        observeBlockState()

    }

    private fun initViewModel() {
        // ViewModelProvider(this) scopes the view model to this activity, so it survives
        // configuration changes.
        viewModel = ViewModelProvider(this).get(AccountBlockViewModel::class.java)
    }

    private fun observeBlockState() {
        // Observing with this activity as lifecycle owner delivers values only while the activity
        // is started, and each value goes to exitIfBlocked.
        viewModel.appClosed.observe(this, {
            exitIfBlocked(this, it)
        })
    }

    /**
     * A true value finishes the activity and then calls exitProcess(0), which ends the whole
     * process; a false value does nothing.
     */
    private fun exitIfBlocked(activity: Activity, isAppExitNeeded: Boolean) {
        if (isAppExitNeeded) {
            activity.finish()
            exitProcess(0)
        }
    }
}
