/*
 * Hosts the user-library screen: onCreate reads an optional UserLibraryBundle from the intent,
 * sets up a back toolbar and shows a VaultFragment in the container. While started, the activity
 * is registered on the greenrobot EventBus, so a posted delete click opens a removal dialog. Back
 * either emits a legacy dashboard action or falls back to the default, depending on a boolean
 * intent extra.
 */
package com.dornerio.tbapp.android.navdrawer.vault

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.dornerio.tbapp.LegacyModule
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.bundles.UserLibraryBundle
import com.dornerio.tbapp.models.events.vault.EventSavedSavedItem
import com.dornerio.tbapp.models.savedItems.DeleteItemData
import de.greenrobot.event.EventBus
import kotlin.Triple as IntentEvent
import app.saved.remove.DialogFactory as RemoveSavedItemDialogFragment
import app.image.UiUtils
import app.toast.FragmentUtils
import vault.VaultFragment

class VaultActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vault_activity)
        init()
    }

    private fun init() {
        applyPageBundle()
        setupToolbar()
        initFragment()
    }

    private fun applyPageBundle() {
        // The key must match the one startWithBundle writes; plain start() sets no extras, so the
        // let block is skipped.
        val bundle = intent.getParcelableExtra<UserLibraryBundle>("pageBundle")
        bundle?.let {
            setType(bundle.type)
        }
    }

    private fun setupToolbar() {
        val toolBar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        // The toolbar's back click goes through onBackPressed, so the dashboard-navigation rule
        // applies there too.
        UiUtils.setupBackToolbar(
            toolBar,
            getString(com.dornerio.tbapp.resource_module.R.string.user_library_page_title),
            ""
        ).setOnClickListener { onBackPressed() }
        setSupportActionBar(toolBar)
    }

    private fun initFragment() {
        (supportFragmentManager.findFragmentById(R.id.fragment_container_fl) as VaultFragment?)?.run {
            return
        }
        VaultFragment.newInstance().also { fragment ->
            FragmentUtils.showFragment(this, R.id.fragment_container_fl, fragment)
        }
    }

    // The type is accepted but not kept.
    fun setType(type: String) {
    }

    override fun onStart() {
        // Registered here and unregistered in onStop, so events reach this activity only while it
        // is started.
        EventBus.getDefault().register(this@VaultActivity)
        super.onStart()
    }

    override fun onBackPressed() {
        val isRestrictedHamburger =
            intent?.getBooleanExtra("dashboard_navigation", false)

        // When the extra is true, back does not close the screen normally. Instead, a Triple of
        // this activity, a string and the restricted-hamburger action goes to
        // LegacyModule.emitAction.
        if (isRestrictedHamburger!!) {
            val i = IntentEvent(
                this,
                "",
                LegacyModule.ACTIONS.START_DASHBOARD_ACTIVITY_FOR_RESTRICT_HAMBURGER
            )
            LegacyModule.emitAction(i)
        } else
            super.onBackPressed()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this@VaultActivity)
    }

    @SuppressWarnings("unused")
    fun onEventMainThread(event: EventSavedSavedItem.OnDeleteClick) {
        val data: DeleteItemData = event.data
        RemoveSavedItemDialogFragment.newInstance(
            data.id, data.subjectIdsList,
            data.type, true
        ).show(supportFragmentManager, "RemoveSavedItemDialogFragment")
    }

    companion object {
        fun startWithBundle(context: Context, userLibraryBundle: UserLibraryBundle) {
            val bundle = Bundle()
            bundle.putParcelable("pageBundle", userLibraryBundle)

            val intent = Intent(context, VaultActivity::class.java).apply {
                putExtras(bundle)
            }
            ContextCompat.startActivity(context, intent, null)
        }

        fun start(context: Context) {
            val intent = Intent(context, VaultActivity::class.java)
            ContextCompat.startActivity(context, intent, null)
        }
    }
}
