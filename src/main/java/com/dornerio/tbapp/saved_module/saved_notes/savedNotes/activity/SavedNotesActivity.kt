/*
 * Shows the saved notes: onCreate sets the layout, adds SavedNotesFragment to its container under
 * the tag "SavedNotesFragment", and sets the toolbar title. The toolbar back arrow finishes the
 * activity.
 */
package com.dornerio.tbapp.saved_module.saved_notes.savedNotes.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.saved_module.R
import app.toast.FragmentUtils
import app.savednotes.SavedNotesFragment
import com.dornerio.tbapp.ui.R as UiR

class SavedNotesActivity: BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saved_notes)
        initFragment()
        setupToolbar()
    }


    private fun setupToolbar() {
        findViewById<TextView>(UiR.id.title_tv).text = "Saved Notes"
        findViewById<ImageView>(UiR.id.back_arrow_iv).setOnClickListener {
            finish()
        }
    }

    fun initFragment() {
        // The tag string passed here is the one this fragment is added under.
        FragmentUtils.addFragment(this ,R.id.saved_notes_fragment_container , SavedNotesFragment.create() ,"SavedNotesFragment")
    }

}
