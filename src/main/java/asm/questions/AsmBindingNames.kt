package asm.questions

import android.widget.LinearLayout
import app.binding3.ButtonContainerBaseBinding
import app.binding3.EmptyStateBaseBinding
import app.databinding4.StateRetryBinding
import app.databinding4.TestQuestionsBaseBinding
import com.google.android.material.button.MaterialButton

// The ASM question screens' bound views under the layout ids they read them by.

val TestQuestionsBaseBinding.saveAndNextMb: MaterialButton get() = saveAndNextButton

/** The included state layouts: their container and retry button. */
val StateRetryBinding.stateContainer: LinearLayout get() = container
val EmptyStateBaseBinding.stateView: LinearLayout get() = rootLayout
val EmptyStateBaseBinding.retry: MaterialButton get() = retryButton
val ButtonContainerBaseBinding.stateView: LinearLayout get() = rootLayout
val ButtonContainerBaseBinding.retry: MaterialButton get() = actionButton
