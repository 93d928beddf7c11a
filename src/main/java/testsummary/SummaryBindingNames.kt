package testsummary

import android.widget.LinearLayout
import app.binding3.ButtonContainerBaseBinding
import app.binding3.EmptyStateBaseBinding
import com.google.android.material.button.MaterialButton

// The sections summary's included state layouts: their content and retry button, under the ids
// TestSectionsSummaryDialog reads them by.

val EmptyStateBaseBinding.content: LinearLayout get() = rootLayout
val EmptyStateBaseBinding.retry: MaterialButton get() = retryButton
val ButtonContainerBaseBinding.content: LinearLayout get() = rootLayout
val ButtonContainerBaseBinding.retry: MaterialButton get() = actionButton
