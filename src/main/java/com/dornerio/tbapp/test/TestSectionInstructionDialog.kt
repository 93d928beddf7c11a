/*
 * Shows a fixed-size popup with a heading, a vertical list of instruction strings and an OK button
 * that closes it. The static show method builds the dialog around the given extras and shows it
 * under the tag sectionInfoDialog. onCreateView inflates the layout and fills it from those
 * extras, and onResume then sizes the window from two dimension resources.
 */
package com.dornerio.tbapp.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.test.InstructionAdapter

class TestSectionInstructionDialog(
    supportFragmentManager: FragmentManager,
    private var extras: TestSectionInstructionExtras
) : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.test_section_instruction_dialog, container, false)
        bindViews(view)
        return view
    }

    override fun onResume() {
        super.onResume()
        // The size is applied here, once the dialog and its window exist, so the popup takes these
        // pixel sizes rather than the size from its layout.
        val width = resources.getDimensionPixelSize(com.dornerio.tbapp.resource_module.R.dimen.instruction_popup_width)
        val height = resources.getDimensionPixelSize(com.dornerio.tbapp.resource_module.R.dimen.instruction_popup_height)

        dialog?.window?.setLayout(width, height)
    }

    private fun bindViews(view: View) {
        view.findViewById<TextView>(R.id.instructions_heading_tv).text = extras.heading
        view.findViewById<TextView>(R.id.ok_tv).setOnClickListener { dismissDialog() }
        bindInstructions(view, extras.instructions)
    }
    private fun bindInstructions(view: View, instructions: ArrayList<String>?) {
        // A null or empty list leaves the RecyclerView with no adapter or layout manager, so it
        // shows nothing.
        if (instructions != null && instructions.size > 0) {
            val instructionAdapter = InstructionAdapter(instructions)

            view.findViewById<RecyclerView>(R.id.instruction_list_rv).apply {
                layoutManager =
                    LinearLayoutManager(this@TestSectionInstructionDialog.context, RecyclerView.VERTICAL, false)
                adapter = instructionAdapter
            }

        }
    }

    private fun dismissDialog() {
        dismiss()
    }

    companion object {
        fun show(
            fragmentManager: androidx.fragment.app.FragmentManager,
            extras: TestSectionInstructionExtras
        ) {
            TestSectionInstructionDialog(fragmentManager, extras).show(fragmentManager, "sectionInfoDialog")

        }
    }
}
