package app.testbook.instructions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ButtonContainerBaseBinding
import app.binding3.EmptyStateBaseBinding
import app.databinding4.OptionBinding
import app.databinding4.SectionListBinding
import com.google.android.material.button.MaterialButton

// The test instructions screen's bound views under the layout ids TestInstructionsFragment reads
// them by.

val SectionListBinding.agreeAndContinueMb: MaterialButton get() = primaryButton
val SectionListBinding.availableOnButton: MaterialButton get() = secondaryButton
val SectionListBinding.instructionsRv: RecyclerView get() = listView
val SectionListBinding.optionalSectionsRv: RecyclerView get() = secondList
val SectionListBinding.selectLanguageCv: ConstraintLayout get() = rootLayout
val SectionListBinding.selectedLanguageTv: TextView get() = titleText

/** The included states: shimmer while loading, no network, and the error state. */
val SectionListBinding.loadingState: OptionBinding get() = summaryView
val SectionListBinding.noNetworkState: ButtonContainerBaseBinding get() = navigationBar
val SectionListBinding.emptyStateError: EmptyStateBaseBinding get() = actionBar

/** The header bar: its root, the close icon and the PDF button. */
class InstructionsHeader(val root: View, val closeButton: ImageView, val pdfButton: MaterialButton)

val SectionListBinding.header: InstructionsHeader
    get() = InstructionsHeader(progressOverlay.root, closeIcon, progressOverlay.pdfButton)
