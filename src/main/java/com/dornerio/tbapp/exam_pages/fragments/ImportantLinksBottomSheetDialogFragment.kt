/*
 * Shows a bottom sheet that lists an exam's child pages, read from a view model shared with the
 * hosting activity. newInstance packs a slug and a title into the arguments, onCreate applies the
 * sheet theme, and onCreateView inflates a layout and fills its ComposeView with the list. Picking
 * a row reports the page to the view model, closes the sheet and pops the parent's back stack. The
 * sheet is shown through a transaction that still goes ahead after state is saved.
 */
package com.dornerio.tbapp.exam_pages.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.exam_pages.R
import components.ButtonPrimary
import examoverview.ExamContentHeader
import examoverview.ExamContentRow
import app.theme.AppTheme
import viewmodel.ExamPagesViewModel

class ImportantLinksBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Scoped to the activity, so this sheet reads the same exam data as other fragments of that
     * activity; first access before the fragment is attached throws from requireActivity.
     */
    val viewModel: ExamPagesViewModel by viewModels(ownerProducer = { requireActivity() })

    companion object {

        // TARGET_SLUG and TITLE are the same keys that readArguments looks up.
        fun newInstance(targetSlug: String, title: String): ImportantLinksBottomSheetDialogFragment {
            val args = Bundle()
            args.putString("TARGET_SLUG", targetSlug)
            args.putString("TITLE", title)
            val frag = ImportantLinksBottomSheetDialogFragment()
            frag.arguments = args
            return frag
        }
    }

    fun readArguments() {
        arguments?.getString("TARGET_SLUG")
        arguments?.getString("TITLE")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate because a DialogFragment style has to be set before its dialog is
        // built.
        setStyle(STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.MyBottomSheetDialogTheme)
        readArguments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A transparent window background means only the inflated layout draws behind the content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view: View = inflater.inflate(R.layout.important_links_bottomsheet_dialogfragment, container, false)

        val composeView = view.findViewById<ComposeView>(R.id.compose_view)
        composeView.setContent {
            AppTheme {
                ButtonPrimary({
                    Content()
                }, {})
            }
        }
        return view
    }

    @Composable
    private fun Content() {
        // Stays null until the LiveData first emits, and the column recomposes with each new
        // value.
        val pageData = viewModel.getExamInfoData().observeAsState().value

        LazyColumn(
            modifier = Modifier.wrapContentHeight().fillMaxWidth(),
            contentPadding = PaddingValues(16.dp),
            content = {
                pageData?.childPages?.let { childPages ->
                    if (childPages.isNotEmpty()) {
                        // The header appears only when there is at least one child page, so a null
                        // or empty list leaves the column blank.
                        item { ExamContentHeader() }
                        items(childPages.size) { index ->

                            val data = childPages[index]
                            // The view model is told first, then the sheet closes, allowing state
                            // loss so it still closes after state is saved, then the parent's back
                            // stack is popped.
                            ExamContentRow(
                                data,
                                onItemSelected = {
                                    viewModel.onChildPageSelected(it)
                                    dismissAllowingStateLoss()
                                    parentFragmentManager.popBackStack()
                                }
                            )

                            // The 8dp gap also follows the last row.
                            Spacer(Modifier.height(8.dp))
                        }
                    }
                }
            }
        )
    }

    /**
     * Committing with state loss lets the sheet appear after onSaveInstanceState, but it is not
     * restored if that state is later reloaded.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (ise: IllegalStateException) {
            // Showing after the state was saved is silently skipped
        }
    }
}
