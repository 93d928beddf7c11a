package com.dornerio.tbapp.ca_module

import android.os.Bundle
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import app.bookmarks.SavedNewsFragment
import currentaffairs.CardActionListener

/**
 * Lists the news cards the student saved, in SavedNewsFragment; the fragment needs its host to be
 * this activity (its adapter takes it as context) and a CardActionListener.
 */
class SavedNewsActivity : BaseActivity(), CardActionListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a configuration change the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SavedNewsFragment.newInstance())
                .commit()
        }
    }

    /** The saved list has no swipe-to-next-card; nothing to do. */
    override fun onSwipeLeft() {
    }

    /** Saved cards open in BookmarkViewActivity, not by expanding in place; nothing to do. */
    override fun onCardExpand() {
    }
}
