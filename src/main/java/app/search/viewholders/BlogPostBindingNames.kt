package app.search.viewholders

import android.widget.ImageView
import android.widget.ProgressBar
import app.databinding5.ProgressListBinding

// The blog post row's share progress and share icon under the names BlogPostViewHolder reads them
// by.

val ProgressListBinding.progress2: ProgressBar get() = shareProgress
val ProgressListBinding.icon2: ImageView get() = blogShareImage
