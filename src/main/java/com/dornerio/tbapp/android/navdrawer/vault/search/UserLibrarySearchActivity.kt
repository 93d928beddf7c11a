/*
 * Shows a UserLibrarySearchFragment in the container and hands back presses to it. Each onCreate
 * creates and attaches a new fragment, and start() launches the activity with no extras.
 */
package com.dornerio.tbapp.android.navdrawer.vault.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import app.librarysearch.UserLibrarySearchFragment
import studysearch.GalveVanSearchFragment
import app.toast.FragmentUtils

class UserLibrarySearchActivity : BaseActivity() {
    private lateinit var fragment: UserLibrarySearchFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_library_search_activity)
        init()
    }

    private fun init() {
        attachFragment()
    }

    private fun attachFragment() {
        fragment = UserLibrarySearchFragment.newInstance()
        // The tag is the simple name of GalveVanSearchFragment, so lookups by that tag find this
        // fragment.
        FragmentUtils.showFragmentWithTag(
            this, R.id.container, fragment,
            GalveVanSearchFragment::class.java.simpleName
        )
    }

    override fun onBackPressed() {
        // Once the fragment is set, back calls its closeScreen instead of the default. The check
        // only guards the lateinit before attachFragment has run.
        if (::fragment.isInitialized) fragment.closeScreen() else super.onBackPressed()
    }

    companion object {
        fun start(context: Context) {
            Intent(context, UserLibrarySearchActivity::class.java).also { intent ->
                context.startActivity(intent)
            }
        }
    }
}
